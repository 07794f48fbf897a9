/*
 * Moxy view contract that tells a screen about a successful address change, a thrown error, or an
 * AddressInputError.
 */
package address.edit;

import ru.obterel.android.feature.burger.address.dialog.edit.AddressInputError;

import moxy.MvpView;

public interface AddressEditView extends MvpView {
    void successChangeAddress();
    void showThrowError(Throwable error);
    void showInputError(AddressInputError inputError);
}
