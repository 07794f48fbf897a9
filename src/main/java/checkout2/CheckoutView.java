/*
 * Moxy view contract through which a presenter submits catalog items, categories, stories, current
 * orders and a delivery address, sets up delivery info, and updates the cart and bonuses. It also
 * scrolls to an initial position, toggles shimmer, the location bubble and a connection error, and
 * opens dialogs for a registration gift, a rating, delivery info, an address check, stop lists,
 * stories and an app update.
 */
package checkout2;

import bonuses.BonusesInfo;
import catalog.CatalogItem;
import catalog.CategoryItem;
import model.CartInfo;
import model.DeliveryInfo.DeliveryType;
import model.Order;
import model.OrderRating;
import model.Story;
import stoplist.StopList.StopListItem;

import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface CheckoutView extends MvpView {
    void submitCurrentOrders(List<Order> orders);
    void showGiftForRegistrationDialog(int bonusId, int gift);
    void submitCatalog(List<CatalogItem> catalog);
    /**
     * position and offset are boxed Integers, so either may be null.
     */
    void showInitialScroll(Integer position, Integer offset);
    /**
     * Takes the same arguments as showDeliveryInfoDialog; minutes is a boxed Integer and may be
     * null.
     */
    void initDeliveryInfo(DeliveryType type, Date fromDate, Integer minutes, String timeText);
    void showStorieFragment(int storieId, int[] storiesIds);
    void showThrowError(Throwable throwable);
    void showError(String message);
    void showRateLastOrderDialog(OrderRating order);
    void showDeliveryInfoDialog(DeliveryType type, Date fromDate, Integer minutes, String timeText);
    void updateBonusesView(BonusesInfo bonuses);
    void showAddressCheckDialog(String address, boolean canEdit);
    void submitDeliveryAddress(String deliveryAddress, String comment);
    void showStopListDialog(List<StopListItem> stopListItems);
    void showShimmer(boolean show);
    void showConnectionError(boolean show);
    void showUpdateAppDialog();
    void updateCartInfo(CartInfo info);
    void showLocationBubble(boolean show);
    void submitStories(List<Story> stories);
    void submitCategories(List<CategoryItem> categories);
}
