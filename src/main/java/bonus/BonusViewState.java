/*
 * Records each call a presenter makes on a BonusView as a command object and forwards it to every
 * attached view. Each public method builds its command, hands it to the shared viewCommands queue
 * through beforeApply, returns early when no view is attached, and otherwise calls the views
 * directly before calling afterApply. The strategy class passed to each command decides what the
 * queue keeps. The latest card code, bonus info and rule stay for replay when a view attaches.
 * Navigation and the registration toast wait until they have run once, and errors are never kept.
 */
package bonus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BonusViewState extends MvpViewState<BonusView> implements BonusView {

    public class LoadBonusCardCodeCommand extends ViewCommand<BonusView> {

        public final String cardCode;
        public final cards.CardModels.BonusCard card;

        LoadBonusCardCodeCommand(String cardCode, cards.CardModels.BonusCard card) {
            // AddToEndSingleStrategy drops any earlier queued command with the tag
            // "loadBonusCardCode" before adding this one, so a view that attaches later sees only
            // the newest card code, not every past one.
            super("loadBonusCardCode", AddToEndSingleStrategy.class);
            this.cardCode = cardCode;
            this.card = card;
        }

        @Override
        public void apply(BonusView mvpView) {
            // Used when the command is replayed from the queue to a view that attaches after the
            // call; live calls go through the loop in the outer method instead.
            mvpView.loadBonusCardCode(cardCode, card);
        }
    }

    @Override
    public void loadBonusCardCode(String cardCode, cards.CardModels.BonusCard card) {
        LoadBonusCardCodeCommand command = new LoadBonusCardCodeCommand(cardCode, card);
        // Must run before the view check, because this is what stores the command for a later view
        // when none is attached now.
        viewCommands.beforeApply(command);

        // The early return matters: reaching afterApply with no view would drop a one-execution
        // command that no view has seen.
        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.loadBonusCardCode(cardCode, card);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BonusView> {

        public final String message;

        ShowErrorCommand(String message) {
            // SkipStrategy never queues the command, so an error raised while no view is attached
            // is lost rather than shown on reattach.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusInfoCommand extends ViewCommand<BonusView> {

        public final model.BonusModels.BonusInfo info;
        public final model.BonusInfo program;

        ShowBonusInfoCommand(model.BonusModels.BonusInfo info, model.BonusInfo program) {
            // Example: showBonusInfo(a, p1) then showBonusInfo(b, p2) with no view attached leaves
            // only the second command, and an attaching view receives (b, p2) once.
            super("showBonusInfo", AddToEndSingleStrategy.class);
            this.info = info;
            this.program = program;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showBonusInfo(info, program);
        }
    }

    @Override
    public void showBonusInfo(model.BonusModels.BonusInfo info, model.BonusInfo program) {
        ShowBonusInfoCommand command = new ShowBonusInfoCommand(info, program);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.showBonusInfo(info, program);
        }

        viewCommands.afterApply(command);
    }

    public class NavigateToBonusesProgramInfoCommand extends ViewCommand<BonusView> {

        public final model.BonusInfo program;
        public final int index;

        NavigateToBonusesProgramInfoCommand(model.BonusInfo program, int index) {
            // OneExecutionStateStrategy keeps the command until it has been applied; afterApply
            // then removes it, so recreating the view does not repeat the navigation.
            super("navigateToBonusesProgramInfo", OneExecutionStateStrategy.class);
            this.program = program;
            this.index = index;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.navigateToBonusesProgramInfo(program, index);
        }
    }

    @Override
    public void navigateToBonusesProgramInfo(model.BonusInfo program, int index) {
        NavigateToBonusesProgramInfoCommand command = new NavigateToBonusesProgramInfoCommand(program, index);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.navigateToBonusesProgramInfo(program, index);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusesRuleCommand extends ViewCommand<BonusView> {

        public final int ruleId;

        ShowBonusesRuleCommand(int ruleId) {
            // Only the latest rule id is kept; calling with 3 then 5 while detached replays just
            // 5.
            super("showBonusesRule", AddToEndSingleStrategy.class);
            this.ruleId = ruleId;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showBonusesRule(ruleId);
        }
    }

    @Override
    public void showBonusesRule(int ruleId) {
        ShowBonusesRuleCommand command = new ShowBonusesRuleCommand(ruleId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.showBonusesRule(ruleId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastBeforeRegistrationCommand extends ViewCommand<BonusView> {

        public final String message;

        ShowToastBeforeRegistrationCommand(String message) {
            // Queued like navigation: a toast requested while detached waits for the next view and
            // is shown once.
            super("showToastBeforeRegistration", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusView mvpView) {
            mvpView.showToastBeforeRegistration(message);
        }
    }

    @Override
    public void showToastBeforeRegistration(String message) {
        ShowToastBeforeRegistrationCommand command = new ShowToastBeforeRegistrationCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BonusView mvpView : views) {
            mvpView.showToastBeforeRegistration(message);
        }

        viewCommands.afterApply(command);
    }
}
