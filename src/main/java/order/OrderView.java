/*
 * Moxy view for a single order. It renders an Order with its items and gift items, and receives
 * additional products. It shows stop-list, rating and cancellation dialogs and errors, toggles
 * loading, and can exit.
 */
package order;

import model.AdditionalProduct;
import model.Order;
import model.OrderItem;
import stoplist.StopList;

import java.util.List;

import moxy.MvpView;

public interface OrderView extends MvpView {
    void submitAdditionals(List<AdditionalProduct> additionals);
    void showCanceledOrderInfo();
    void renderOrder(Order order, List<OrderItem> items);
    void showThrowError(Throwable error);
    void exit();
    void showStopListDialog(List<StopList.StopListItem> stopList);
    void showRatingOrderFragment(int orderId, float rating);
    void showLoading(boolean visible);
    void showCancelDialogFinishMessage(int orderId, float refund, String message, boolean finish);
    void renderGiftProducts(List<OrderItem> items);
}
