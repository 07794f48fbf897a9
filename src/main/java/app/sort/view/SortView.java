/*
 * Moxy view contract that shows sort items with the selected one, and reports a successful send or
 * an error.
 */
package app.sort.view;

import model.SortItem;

import java.util.List;

import moxy.MvpView;

public interface SortView extends MvpView {
    void onSuccessSendSort();
    void showError(String message);
    void showSortList(List<SortItem> sortList, SortItem selectedItem);
}
