/*
 * Moxy view contract that lists payment types with an Integer list of systems, submits a domain
 * DeliveryType with a courier type, and shows loading or errors.
 */
package checkout;

import domain.DeliveryType;
import domain.PaymentType;
import model.DeliveryInfo;

import java.util.List;

import moxy.MvpView;

public interface CheckoutView extends MvpView {
    void updatePaymentTypes(List<? extends PaymentType> paymentTypes, List<Integer> systems);
    void submit(DeliveryType deliveryType, DeliveryInfo.DeliveryType courierType);
    void showThrowError(Throwable throwable);
    void showLoading(boolean visible);
}
