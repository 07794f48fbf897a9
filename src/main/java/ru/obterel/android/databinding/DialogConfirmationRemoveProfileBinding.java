/*
 * Holds typed references to a dialog's root LinearLayout and its confirm and cancel buttons, all
 * looked up once in bind.
 */
package ru.obterel.android.databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import ru.obterel.android.R;

public final class DialogConfirmationRemoveProfileBinding {
    /**
     * Private, and exposed only through getRoot, which returns the exact view given to bind.
     */
    private final LinearLayout rootView;

    public final Button confirm;
    public final Button cancel;

    private DialogConfirmationRemoveProfileBinding(LinearLayout rootView, Button confirm, Button cancel) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Casts the given view itself to LinearLayout, so it must be the layout's root or the cast
     * throws. findViewById returns null for an id it cannot find, which would leave that button
     * field null.
     */
    public static DialogConfirmationRemoveProfileBinding bind(View rootView) {
        return new DialogConfirmationRemoveProfileBinding(
                (LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.confirm),
                (Button) rootView.findViewById(R.id.cancel));
    }
}
