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

public final class DialogSelectGenderBinding {
    private final LinearLayout rootView;

    public final Button buttonMale;
    public final Button buttonFemale;

    /**
     * Private, so instances come only from bind.
     */
    private DialogSelectGenderBinding(LinearLayout rootView, Button buttonMale, Button buttonFemale) {
        this.rootView = rootView;
        this.buttonMale = buttonMale;
        this.buttonFemale = buttonFemale;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout; for a missing id findViewById
     * returns null, which is stored in the field unchecked.
     */
    public static DialogSelectGenderBinding bind(View rootView) {
        return new DialogSelectGenderBinding(
                (LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.button_male),
                (Button) rootView.findViewById(R.id.button_female));
    }
}
