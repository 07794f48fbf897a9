/*
 * Records each BonusInfoView call as a Moxy command before forwarding it to every attached view,
 * so the command queue decides what a newly attached view receives. showBonusInfo keeps its latest
 * command for replay, while showError reaches only the views attached at that moment.
 */
package app.bonus.info;

import app.bonus.models.BonusInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BonusInfoViewState extends MvpViewState<BonusInfoView> implements BonusInfoView {
    @Override
    public void showBonusInfo(BonusInfo info) {
        ShowBonusInfoCommand command = new ShowBonusInfoCommand(info);
        viewCommands.beforeApply(command);

        // With no attached view the method returns before afterApply, after beforeApply has
        // already queued or dropped the command according to its strategy.
        if (this.hasNotView())
            return;

        for (BonusInfoView view : this.views) {
            view.showBonusInfo(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (BonusInfoView view : this.views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowBonusInfoCommand extends ViewCommand<BonusInfoView> {

        public final BonusInfo bonusInfo;

        ShowBonusInfoCommand(BonusInfo bonusInfo) {
            // AddToEndSingleStrategy removes any earlier ShowBonusInfoCommand from the queue
            // before adding this one, so a re-attached view gets only the newest info.
            super("showBonusInfo", AddToEndSingleStrategy.class);
            this.bonusInfo = bonusInfo;
        }

        @Override
        public void apply(BonusInfoView mvpView) {
            mvpView.showBonusInfo(bonusInfo);
        }
    }

    public class ShowErrorCommand extends ViewCommand<BonusInfoView> {

        public final String message;

        ShowErrorCommand(String message) {
            // SkipStrategy stores nothing, so an error reported while no view is attached is never
            // shown later.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BonusInfoView mvpView) {
            mvpView.showError(message);
        }
    }
}
