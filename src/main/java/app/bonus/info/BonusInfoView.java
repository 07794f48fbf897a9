/*
 * Moxy view contract that shows a BonusInfo or an error message.
 */
package app.bonus.info;

import app.bonus.models.BonusInfo;

import moxy.MvpView;

public interface BonusInfoView extends MvpView {
    void showBonusInfo(BonusInfo info);
    void showError(String message);
}
