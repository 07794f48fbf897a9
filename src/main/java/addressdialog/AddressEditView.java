package addressdialog;

import locale.AppLocale;
import model.AddressInfo;
import ru.obterel.android.feature.burger.address.dialog.edit.AddressInputError;

import moxy.MvpView;

public interface AddressEditView extends MvpView {
    void clearState();
    void showThrowError(Throwable arg0);
    void updateAddressesInfo(AddressInfo arg0);
    void successUpdateDeliveryInfo();
    void showInputError(AddressInputError error);
    void initLocaleApp(AppLocale arg0);
}
