package cartcard;

import card.CardInfo;
import ru.obterel.android.feature.cart.confirmation.dialog.card.CardInputError;

import moxy.MvpView;

public interface CardSubmitView extends MvpView {
    void submitCard(CardInfo arg0);
    void showAmountCart(float arg0);
    void showInputError(CardInputError error);
    void showDefaultError();
}
