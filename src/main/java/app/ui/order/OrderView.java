/*
 * Moxy view contract for one order: the presenter renders the order with its products, gifts,
 * additional products, statuses and amounts, shows a cafe and a route on a map, and shows
 * notifications and dialogs for stop lists or an app update. It can also navigate to tips, cancel
 * the order, disable the self car-arrived button and exit.
 */
package app.ui.order;

import delivery.Cafes.Cafe;
import delivery.Route;
import delivery.Route.RoutePoint;
import model.AdditionalProduct;
import model.Notification;
import model.Order;
import model.Order.OrderStatus;
import model.Order.TipsInfo;
import model.OrderItem;
import stoplist.StopList.StopListItem;

import java.util.List;

import moxy.MvpView;

public interface OrderView extends MvpView {
    void showCafeOnMap(Cafe cafe, RoutePoint point);
    void showRoute(Route route, List<RoutePoint> points, Cafe cafe);
    void showNotification(Notification notification);
    void cancelOrder();
    void showMap(boolean show);
    void renderOrder(Order order, List<OrderItem> products, boolean isProductListAnimationEnabled);
    void renderToolbarTitle(String title);
    void showPushNotificationEnabled();
    void showThrowError(Throwable error);
    void showError(String message);
    void exit();
    void showStopListDialog(List<StopListItem> stopList);
    void navigateToTips(TipsInfo tips);
    void showLostPopUp(boolean show);
    void showUpdateAppDialog();
    void showDefaultError();
    void showLoading(boolean show);
    void renderStatuses(String title, int toolbarLogoId, List<OrderStatus> statuses);
    void renderAdditionalProduct(List<AdditionalProduct> additionalProducts);
    void disableSelfCarArrivedButton();
    void renderGifts(List<OrderItem> gifts);
    /**
     * cost and discount are boxed Floats, so either may be null.
     */
    void updateAmountInfo(Float cost, Float discount, Order order);
}
