/*
 * Moxy view contract for promo codes and bonuses: the presenter shows a promo confirmation or a
 * promo-event dialog, marks the input stroke on error, sets the bonus and promo-code checks
 * together or apart, lists promo events, opens a partial bonus payment dialog with its options,
 * updates the partial bonus view, and reports loading, errors and a successful apply.
 */
package app.cart.view;

import entity.PromoEvent;
import payment.PartialBonuses;
import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;

import java.util.List;

import moxy.MvpView;

public interface PromoView extends MvpView {
    void showPromoConfirmation(int promoId, int confirmationId);
    void updateInputStroke(boolean inputError);
    void showDialogPromoEvent(PromoEvent promoEvent, boolean cancelable);
    void showError(String message);
    void showToastSuccessApplyPromo();
    void setBonusesChecked(boolean checked);
    void showLoading(boolean loading);
    void setBonusesAndPromocodesChecked(boolean bonusesChecked, boolean promocodesChecked);
    void updatePromoevents(List<PromoEvent> promoevents);
    void showBonusesPartialPaymentDialog(PartialPaymentDialog.Options options);
    void updatePartialBonusesView(PartialBonuses partialBonuses);
}
