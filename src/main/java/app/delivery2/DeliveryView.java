/*
 * Moxy view contract for choosing a delivery type and an address: the presenter lists types and
 * addresses, switches the type, shows the current city, an address and its location, and opens
 * search, city, terms and stop-list dialogs. It reports loading, address loading and errors in
 * several forms, and exits with a logout flag.
 */
package app.delivery2;

import app.location.Location;
import app.model.DeliveryTerms;
import location.Address;
import model.DeliveryInfo;
import stoplist.StopList;

import java.util.List;

import moxy.MvpView;

public interface DeliveryView extends MvpView {
    void showAddressInfo(Address address);
    void showAddressErrorCode(int code);
    void changeDeliveryType(DeliveryInfo.DeliveryType deliveryType);
    void showCurrentCityName(String cityName);
    /**
     * The wildcard lets a list of any DeliveryInfo.DeliveryType subtype be passed; showAddresses
     * does the same for Address.
     */
    void showDeliveryTypes(List<? extends DeliveryInfo.DeliveryType> deliveryTypes);
    void showAddressError(String errorMessage);
    void showSearchDialog(int radiusOfSearch, int daOfSearch, Location location);
    void showDeliveryTermsDialog(DeliveryTerms deliveryTerms);
    void showThrowError(Throwable t);
    void showAddressLoading(boolean isShow);
    void showError(String message);
    void showErrorCode(int code);
    void showStopListDialog(List<StopList.StopListItem> stopList);
    void showConnectionError(boolean isShow);
    void exit(boolean isLogout);
    void showSelectCityFragment(Integer selectedId);
    void showDefaultError();
    void showLoading(boolean isShow);
    void showAddresses(DeliveryInfo.DeliveryType deliveryType, List<? extends Address> addresses);
    void showAddressLocation(Location location);
}
