/*
 * Holds a layout's root LinearLayout and its two buttons, each looked up by id once in bind, so
 * later reads cost no further lookups.
 */
package databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import ru.obterel.android.R;

public final class DialogSelectAddressBinding {
    private final LinearLayout rootView;

    public final Button buttonSelect;
    public final Button buttonCancel;

    /**
     * Private, so instances come only from bind.
     */
    private DialogSelectAddressBinding(LinearLayout rootView, Button buttonSelect, Button buttonCancel) {
        this.rootView = rootView;
        this.buttonSelect = buttonSelect;
        this.buttonCancel = buttonCancel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout; for a missing id findViewById
     * returns null, and that null is stored in the field unchecked.
     */
    public static DialogSelectAddressBinding bind(View rootView) {
        return new DialogSelectAddressBinding(
                (LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.button_select),
                (Button) rootView.findViewById(R.id.button_cancel));
    }
}
