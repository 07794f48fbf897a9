/*
 * Moxy view contract that shows a receipt string, loading, or an error view.
 */
package app.payment;

import moxy.MvpView;

public interface ReceiptView extends MvpView {
    void showErrorView();
    void showReceipt(String receipt);
    void showLoading(boolean show);
}
