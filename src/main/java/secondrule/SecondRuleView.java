/*
 * Moxy view taking a model.BonusInfo and showing a rule by id.
 */
package secondrule;

import moxy.MvpView;

public interface SecondRuleView extends MvpView {
    void submitInfo(model.BonusInfo info);
    void showSecondRule(int ruleId);
}
