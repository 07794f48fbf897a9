/*
 * Moxy view contract for bonuses: it loads a card code for a BonusCard, shows bonus info and
 * rules, navigates to program info by index, and shows errors or a toast.
 */
package bonus;

import moxy.MvpView;

public interface BonusView extends MvpView {
    void loadBonusCardCode(String cardCode, cards.CardModels.BonusCard card);
    void showError(String message);
    void showBonusInfo(model.BonusModels.BonusInfo info, model.BonusInfo program);
    void navigateToBonusesProgramInfo(model.BonusInfo program, int index);
    void showBonusesRule(int ruleId);
    void showToastBeforeRegistration(String message);
}
