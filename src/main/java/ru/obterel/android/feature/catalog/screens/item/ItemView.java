/*
 * Moxy view for one catalog item. It renders the item, a chosen variant, its modifiers and
 * excluded ingredients, and updates the cart count or reacts to CartInfo. It can scroll to or
 * update modifier groups, open a set-product dialog or combo items with a price, and show loading,
 * connection and error states, one of them built from a string resource id and format arguments.
 */
package ru.obterel.android.feature.catalog.screens.item;

import catalog.CatalogItem;
import catalog.CatalogItem.CatalogItemModifier;
import catalog.CatalogItem.CatalogItemVariant;
import catalog.ComboItem;
import catalog.Ingredient;
import model.CartInfo;

import java.util.List;

import moxy.MvpView;

public interface ItemView extends MvpView {
    void updateCartCount(CatalogItem item);
    void showFormattedError(int resId, Object... formatArgs);
    void renderItem(CatalogItem item);
    void showThrowError(Throwable throwable);
    void showError(String message);
    void renderItemVariant(CatalogItemVariant item);
    void showConnectionErrorView(boolean show);
    void renderModifiers(CatalogItem item);
    void doOnCartUpdate(CartInfo update);
    void showDefaultError();
    void showSetProductDialog(CatalogItemModifier replacementModifier);
    void showLoading(boolean show);
    void scrollToReplacementModifierGroup();
    void updateGroup(int index, boolean scroll);
    void renderExcludedIngredients(List<Ingredient> list);
    void navigateToComboItems(List<ComboItem> list, String comboPrice);
}
