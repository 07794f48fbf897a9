/*
 * Moxy view contract for a stop list: the presenter renders the StopListItem list plainly,
 * together with an ingredient, or with filter, sort and group names, shows loading or errors, and
 * closes with a result.
 */
package app.cart.view;

import catalog.Ingredient;
import stoplist.StopList.StopListItem;

import java.util.List;

import moxy.MvpView;

public interface StopListView extends MvpView {
    void renderChangeIngredient(List<StopListItem> stopList, Ingredient ingredient);
    void renderStopListByArgs(List<StopListItem> stopList, String filterName, String sortName, String groupName);
    void showThrowError(Throwable error);
    void close(boolean result);
    void showDefaultError();
    void showLoading(boolean loading);
    void renderStopList(List<StopListItem> stopList);
}
