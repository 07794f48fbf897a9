/*
 * Moxy view contract through which a presenter clears the screen's state, shows an AddressInfo or
 * an AppLocale to set up, and reports a successful update, a thrown error or an AddressInputError.
 */
package addressdialog;

import locale.AppLocale;
import model.AddressInfo;
import ru.obterel.android.feature.burger.address.dialog.edit.AddressInputError;

import moxy.MvpView;

public interface AddressEditView extends MvpView {
    void clearState();
    void showThrowError(Throwable throwable);
    void updateAddressesInfo(AddressInfo info);
    void successUpdateDeliveryInfo();
    void showInputError(AddressInputError error);
    void initLocaleApp(AppLocale locale);
}
