/*
 * Declares what a Moxy presenter can tell the city-selection view: the City list to show,
 * search-field visibility, loading and error states, two int ids, a location check and a
 * navigation flag.
 */
package delivery;

import entity.City;

import java.util.List;

import moxy.MvpView;

public interface DeliverySelectView extends MvpView {
    void submitCities(List<City> cities);
    void setVisibilitySearchField(boolean visible);
    void showThrowError(Throwable throwable);
    void sendResultToSelectDelivery(int id);
    void showConnectionError(boolean throwError);
    void setAdapterCurrentCityId(int id);
    void showLoading(boolean loading);
    void checkIfLocationEnabled();
    void navigateToSelectDelivery(boolean navigate);
}
