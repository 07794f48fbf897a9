/*
 * Moxy view contract for a cart: it renders items and recommended products, updates the additional
 * items and one recommended product by position, shows delivery info, dialogs for clearing,
 * confirming and delivery terms, loading, an empty message, and errors.
 */
package cart;

import catalog.CatalogItem;
import model.CartInfo;
import order.CartItem;

import java.util.List;

import moxy.MvpView;

public interface CartView extends MvpView {
    void showClearCartDialog();
    /**
     * Object... is varargs, so any number of values, including none, may follow the code.
     */
    void showFormattedError(int code, Object... items);
    void updateAdditionalItems(List<CartItem> items);
    void showEmptyCartMessage(boolean visible);
    void updateDeliveryInfoPanel(CartInfo cartInfo);
    void showThrowError(Throwable throwable);
    void navigateToConfirmation();
    void renderRecommendedProducts(List<CatalogItem> catalogItems);
    void showDeliveryTermsDialog(CartInfo delivery);
    void renderItems(List<?> items, Integer position);
    void showDefaultError();
    void showCartConfirmationDialog();
    void showLoading(boolean visible);
    void updateRecommendedProduct(int itemPosition);
    void showErrorCode(int code);
}
