/*
 * Moxy view contract for payment: it lists PaymentType values with the selected one, shows loading
 * or errors, and navigates to a receipt, a payment id or a Google payment URL.
 */
package app.payment;

import domain.PaymentType;

import java.util.List;

import moxy.MvpView;

public interface PaymentView extends MvpView {
    void navigateToReceipt(int receiptId);
    void showThrowError(Throwable error);
    void navigateToGooglePayment(String paymentUrl);
    void showLoading(boolean show);
    void navigateToPayment(String paymentId);
    void updatePaymentTypes(List<PaymentType> paymentTypes, PaymentType selectType);
}
