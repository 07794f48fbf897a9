/*
 * Moxy view contract through which a presenter pushes a list of Bonus items, a float price,
 * loading and error states, the clear button's enabled state and a success result to a screen.
 */
package additional;

import additionalitems.Bonus;

import java.util.List;

import moxy.MvpView;

public interface AdditionalView extends MvpView {
    void updateAdditionalPrice(float newPrice);
    void showThrowError(Throwable t);
    void renderAdditional(List<Bonus> additionalItems);
    void showLoading(boolean isShow);
    void sendSuccessResult();
    void enableClearButton(boolean isEnable);
}
