/*
 * Holds typed references to a dialog's root LinearLayout, its confirm and cancel buttons, and the
 * DismissView under dismiss_view.
 */
package ru.obterel.android.databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import ru.obterel.android.view.component.DismissView;
import ru.obterel.android.R;

public final class DialogRemoveAddressBinding {
    private final LinearLayout rootView;

    public final Button confirm;
    public final Button cancel;
    /**
     * DialogsTest clicks this view by dismiss_view and expects the dialog to close without posting
     * a result.
     */
    public final DismissView dismissView;

    private DialogRemoveAddressBinding(LinearLayout rootView, Button confirm, Button cancel, DismissView dismissView) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.cancel = cancel;
        this.dismissView = dismissView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be the LinearLayout or the cast throws. An id missing from the layout
     * leaves its field null, because findViewById returns null.
     */
    public static DialogRemoveAddressBinding bind(View rootView) {
        return new DialogRemoveAddressBinding(
                (LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.confirm),
                (Button) rootView.findViewById(R.id.cancel),
                (DismissView) rootView.findViewById(R.id.dismiss_view));
    }
}
