/*
 * Moxy view that lists PaymentItem entries, toggles a shimmer, shows error text, and opens a
 * payment page with its return and cancel URLs.
 */
package payment;

import billing.PaymentItem;

import java.util.List;

import moxy.MvpView;

public interface PaymentView extends MvpView {
    void showError(String message);
    void submitList(List<PaymentItem> list);
    void showShimmer(boolean visible);
    void showPaymentActivity(String url, String returnUrl, String cancelUrl, String orderId);
}
