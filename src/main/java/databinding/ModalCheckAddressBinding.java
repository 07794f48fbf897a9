/*
 * Holds a layout's root LinearLayout with two TextViews and two buttons, each looked up by id once
 * in bind, so later reads cost no further lookups.
 */
package databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.obterel.android.R;

public final class ModalCheckAddressBinding {
    /**
     * This is the very view passed to bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView textAddress;
    public final TextView textDeliveryType;
    public final Button buttonConfirm;
    public final Button buttonCancel;

    /**
     * Private, so instances come only from bind.
     */
    private ModalCheckAddressBinding(LinearLayout rootView, TextView textAddress, TextView textDeliveryType, Button buttonConfirm, Button buttonCancel) {
        this.rootView = rootView;
        this.textAddress = textAddress;
        this.textDeliveryType = textDeliveryType;
        this.buttonConfirm = buttonConfirm;
        this.buttonCancel = buttonCancel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout or a found view has the wrong
     * widget type; for a missing id findViewById returns null, which is stored unchecked.
     */
    public static ModalCheckAddressBinding bind(View rootView) {
        return new ModalCheckAddressBinding(
                (LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.text_address),
                (TextView) rootView.findViewById(R.id.text_delivery_type),
                (Button) rootView.findViewById(R.id.button_confirm),
                (Button) rootView.findViewById(R.id.button_cancel));
    }
}
