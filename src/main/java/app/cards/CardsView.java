/*
 * Moxy view contract that lists BonusModels cards, enables a save button, shows loading or errors,
 * and navigates back.
 */
package app.cards;

import model.BonusModels;

import java.util.List;

import moxy.MvpView;

public interface CardsView extends MvpView {
    void navigateBack();
    void showThrowError(Throwable error);
    void activateSaveButton(boolean canSave);
    void showLoading(boolean show);
    void showCards(List<BonusModels.Card> cards);
}
