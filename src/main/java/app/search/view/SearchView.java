/*
 * Moxy view contract for search: it shows the history, results with a flag for more, loading and
 * errors, updates or opens an item by position, and reacts to cart updates.
 */
package app.search.view;

import catalog.CatalogItem;
import model.CartInfo;

import java.util.List;

import moxy.MvpView;

public interface SearchView extends MvpView {
    void showView();
    void doOnCartUpdates(CartInfo update);
    void showCardCatalogItem(int position);
    void showThrowError(Throwable throwable);
    void showError(String message);
    void showSearchHistory(List<String> searchHistory);
    void updateCatalogItem(int position);
    void showLoading(boolean show);
    void showResultSearch(List<CatalogItem> items, boolean hasMore);
}
