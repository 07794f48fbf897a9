/*
 * Moxy view contract that receives a list of Address subtypes or an error message.
 */
package app.ui.address;

import location.Address;

import java.util.List;

import moxy.MvpView;

public interface AddressView extends MvpView {
    void showError(String message);
    void submitAddressesList(List<? extends Address> addresses);
}
