/*
 * Moxy view contract for card entry: it submits a CardInfo, and shows a cart amount, a
 * CardInputError or a default error.
 */
package cartcard;

import card.CardInfo;
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardInputError;

import moxy.MvpView;

public interface CardSubmitView extends MvpView {
    void submitCard(CardInfo cardInfo);
    void showAmountCart(float amount);
    void showInputError(CardInputError error);
    void showDefaultError();
}
