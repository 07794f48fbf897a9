/*
 * Queues and forwards FinalInfoView calls: each method wraps its arguments in a command, registers
 * it with viewCommands, calls the attached views directly if there are any, then calls afterApply.
 * The final information and finish requests run once, the loading flag keeps only its latest
 * value, and error codes are not stored.
 */
package finalinfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FinalInfoViewState extends MvpViewState<FinalInfoView> implements FinalInfoView {

    public class ShowFinalInformationCommand extends ViewCommand<FinalInfoView> {

        public final float amount;
        public final String message;

        ShowFinalInformationCommand(float amount, String message) {
            // OneExecutionStateStrategy holds the message until a view shows it, so it appears
            // once even if the view is recreated afterwards.
            super("showFinalInformation", OneExecutionStateStrategy.class);
            this.amount = amount;
            this.message = message;
        }

        @Override
        public void apply(FinalInfoView mvpView) {
            mvpView.showFinalInformation(amount, message);
        }
    }

    @Override
    public void showFinalInformation(float amount, String message) {
        ShowFinalInformationCommand command = new ShowFinalInformationCommand(amount, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FinalInfoView mvpView : views) {
            mvpView.showFinalInformation(amount, message);
        }

        viewCommands.afterApply(command);
    }

    public class FinishCommand extends ViewCommand<FinalInfoView> {

        FinishCommand() {
            // A finish requested while no view is attached stays queued and runs when the next
            // view attaches; afterApply removes it after it runs.
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinalInfoView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void finish() {
        FinishCommand command = new FinishCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FinalInfoView mvpView : views) {
            mvpView.finish();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<FinalInfoView> {

        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            // Example: showLoading(true) then showLoading(false) while detached leaves one
            // command, so a new view is told false and never sees the spinner turned on.
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FinalInfoView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FinalInfoView mvpView : views) {
            mvpView.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<FinalInfoView> {

        public final int code;

        ShowErrorCommand(int code) {
            // Error codes use SkipStrategy, so nothing is queued and an error raised with no
            // attached view is not shown later.
            super("showError", SkipStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(FinalInfoView mvpView) {
            mvpView.showError(code);
        }
    }

    @Override
    public void showError(int code) {
        ShowErrorCommand command = new ShowErrorCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FinalInfoView mvpView : views) {
            mvpView.showError(code);
        }

        viewCommands.afterApply(command);
    }
}
