/*
 * Moxy view contract that shows delivery or city selection, loading and a connection error.
 */
package app.delivery;

import moxy.MvpView;

public interface DeliveryView extends MvpView {
    void showSelectDelivery();
    void showConnectionError(boolean show);
    void showSelectCity();
    void showLoading(boolean show);
}
