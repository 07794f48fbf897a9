/*
 * Holds a layout's root LinearLayout with two TextViews and an OK button, each looked up by id
 * once in bind, so later reads cost no further lookups.
 */
package databinding;

// Written by hand in the form the Android build generates for view binding.

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.obterel.android.R;

public final class ModalDeliveryTimeBinding {
    /**
     * This is the very view passed to bind, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView textDeliveryTime;
    public final TextView textDescription;
    public final Button buttonOk;

    /**
     * Private, so instances come only from bind.
     */
    private ModalDeliveryTimeBinding(LinearLayout rootView, TextView textDeliveryTime, TextView textDescription, Button buttonOk) {
        this.rootView = rootView;
        this.textDeliveryTime = textDeliveryTime;
        this.textDescription = textDescription;
        this.buttonOk = buttonOk;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout; for a missing id findViewById
     * returns null, which is stored unchecked.
     */
    public static ModalDeliveryTimeBinding bind(View rootView) {
        return new ModalDeliveryTimeBinding(
                (LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.text_delivery_time),
                (TextView) rootView.findViewById(R.id.text_description),
                (Button) rootView.findViewById(R.id.button_ok));
    }
}
