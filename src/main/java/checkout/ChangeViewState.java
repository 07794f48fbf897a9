/*
 * Forwards ChangeView calls to every attached view and records them in the Moxy command queue with
 * the same create, beforeApply, deliver and afterApply sequence. The change amount and notes list
 * are kept as replayable state. The success signal is delivered once, and the default error
 * reaches only the views attached at the moment of the call.
 */
package checkout;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ChangeViewState extends MvpViewState<ChangeView> implements ChangeView {

    @Override
    public void showSuccess() {
        SuccessCommand command = new SuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChangeView changeView : views) {
            changeView.showSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChange(float amount, List<Integer> notes) {
        // AddToEndSingleStrategy keeps only the latest pair of amount and notes, so a view that
        // attaches after two showChange calls sees only the second.
        ChangeCommand command = new ChangeCommand(amount, notes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChangeView changeView : views) {
            changeView.showChange(amount, notes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        DefaultErrorCommand command = new DefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ChangeView changeView : views) {
            changeView.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    public class SuccessCommand extends ViewCommand<ChangeView> {
        SuccessCommand(){
            // OneExecutionStateStrategy removes this command from the queue after a view has run
            // it, so success is not shown again when a view reattaches.
            super("successSetChange", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeView mvpView) {
            mvpView.showSuccess();
        }
    }

    public class ChangeCommand extends ViewCommand<ChangeView> {
        public final float amount;
        public final List<Integer> notes;

        ChangeCommand(float amount, List<Integer> notes){
            super("showChange", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.notes = notes;
        }

        @Override
        public void apply(ChangeView mvpView) {
            mvpView.showChange(amount, notes);
        }
    }

    public class DefaultErrorCommand extends ViewCommand<ChangeView> {
        DefaultErrorCommand(){
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ChangeView mvpView) {
            mvpView.showDefaultError();
        }
    }
}
