/*
 * Wraps SecondRuleView calls into commands that go to the attached views at once and are kept in
 * viewCommands for views that attach later. Both methods use AddToEndSingleStrategy, so the queue
 * holds at most one info command and one rule command, each the most recent.
 */
package secondrule;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SecondRuleViewState extends MvpViewState<SecondRuleView> implements SecondRuleView {

    public class SubmitInfoCommand extends ViewCommand<SecondRuleView> {

        public final model.BonusInfo info;

        SubmitInfoCommand(model.BonusInfo info) {
            // Example: submitInfo(x) then submitInfo(y) while detached leaves only y queued, and a
            // new view receives y once.
            super("submitInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(SecondRuleView mvpView) {
            mvpView.submitInfo(info);
        }
    }

    @Override
    public void submitInfo(model.BonusInfo info) {
        SubmitInfoCommand command = new SubmitInfoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SecondRuleView mvpView : views) {
            mvpView.submitInfo(info);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSecondRuleCommand extends ViewCommand<SecondRuleView> {

        public final int ruleId;

        ShowSecondRuleCommand(int ruleId) {
            // Its tag differs from "submitInfo", so a rule id and an info object can both wait in
            // the queue at the same time.
            super("showSecondRule", AddToEndSingleStrategy.class);
            this.ruleId = ruleId;
        }

        @Override
        public void apply(SecondRuleView mvpView) {
            mvpView.showSecondRule(ruleId);
        }
    }

    @Override
    public void showSecondRule(int ruleId) {
        ShowSecondRuleCommand command = new ShowSecondRuleCommand(ruleId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SecondRuleView mvpView : views) {
            mvpView.showSecondRule(ruleId);
        }

        viewCommands.afterApply(command);
    }
}
