/*
 * Moxy view contract for an order list: it shows orders or an empty state, pagination and loading
 * progress, a connection error, a stop-list dialog and a rating completion, adds or removes a
 * scroll listener, and exits.
 */
package app.orders.list;

import model.Order;
import stoplist.StopList;

import java.util.List;

import moxy.MvpView;

public interface OrdersListView extends MvpView {
    void showThrowError(Throwable e);
    void exit();
    void showStopListDialog(List<StopList.StopListItem> stopList);
    void showConnectionError(boolean show);
    void showOrders(List<Order> orders);
    void renderEmpty();
    void showRatingCompletion(int selectedRating);
    void showPaginationProgress(boolean show);
    void showLoading(boolean show);
    void addScrollListener(boolean add);
}
