/*
 * Moxy view contract for order checkout: the presenter refreshes the cart, delivery, address and
 * payment panels, shows the compensation layout and amounts, flags email, address and payment
 * errors, and enables the pay button. It also opens dialogs to confirm or change the time, to show
 * delivery terms, stop lists or an address confirmation, and to confirm an ingredient change. It
 * hands off to payment through the navigate methods. Errors reach the screen as a Throwable, a
 * message string, an int, or through the fixed show*Error calls.
 */
package app.checkout;

import model.AddressInfo;
import model.BonusModels;
import model.CartInfo;
import model.Compensation;
import model.DeliveryInfo;
import stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface CheckoutView extends MvpView {
    void showCreationError();
    void showConfirmTimeDialog(String ordinalNumber, DeliveryInfo.DeliveryType deliveryType, Date time, String deliverySlot, payment.CardInfo cardInfo, String delivery);
    void navigateToSberPay(String sberPayUrl, String orderSberPayId);
    void showCompensationLayout(boolean isNeedToShow);
    /**
     * Takes both DeliveryInfo.DeliveryType and payment.DeliveryType, two distinct types that a
     * caller must not mix up; updatePaymentTypePanel uses the second.
     */
    void enabledPayButton(boolean isValidated, DeliveryInfo.DeliveryType deliveryType, payment.DeliveryType oaDeliveryType);
    void showEmailError(boolean isError);
    void showTimeChangingDialog(Date minDate, Date maxDate, boolean isCurrentDay, boolean isEdit, String type);
    void showThrowError(Throwable error);
    void showError(String message);
    /**
     * Overloads showError(String); which one runs depends on the static type of the argument.
     */
    void showError(int message);
    void updateDeliveryInfoPanel(CartInfo order, DeliveryInfo.DeliveryType deliveryChoice);
    void showCompensationAmount(List<Compensation> list);
    void showAddressConfirmation(AddressInfo addressInfo);
    void updatePaymentTypePanel(payment.DeliveryType deliveryType, CartInfo order, List<BonusModels.Card> cardModels, String orderSberPayId);
    void successChangeTime();
    void showAddressError();
    void showPaymentError();
    void navigateToMenu();
    void showDeliveryTermsDialog(CartInfo order);
    void showSelfDelivery();
    void showStopListDialog(List<StopList.StopListItem> stopList, boolean navigateToMenu);
    void showDefaultError();
    void showCurrentOrder(Integer num);
    void showLoading(boolean show);
    void updateCartInfo(CartInfo cart);
    void navigateToCloudPayment(String orderId, String redirectUrl);
    void navigateToPayment(String currency, String orderId, String redirectUrl, String cardId);
    void showConfirmIngredientChangeDialog();
    void showShimmer(boolean show);
    /**
     * isHousePartOfStreet is a boxed Boolean and may be null, while isPickUpByAddress is a
     * primitive and cannot be.
     */
    void updateAddressInfo(String zoneId, String streetName, String houseNum, Boolean isHousePartOfStreet, boolean isPickUpByAddress);
}
