/*
 * Passes calls on the gifts view interface through the Moxy command queue, so the gift list can be
 * restored on reattach. Each method wraps its arguments in a command and lets the queue apply the
 * command's strategy. It then calls every attached view and reports completion with afterApply.
 */
package gifts;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GiftsViewState extends MvpViewState<GiftsView> implements GiftsView {

    @Override
    public void showGifts(List<Gift> gifts) {

        GiftsViewState.ShowGiftsCommand command = new GiftsViewState.ShowGiftsCommand(gifts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GiftsView view : views) {
            view.showGifts(gifts);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void successChangeQuantity() {

        GiftsViewState.SuccessChangeQuantityCommand command = new GiftsViewState.SuccessChangeQuantityCommand();
        viewCommands.beforeApply(command);

        // Without a view, the success command stays queued, since afterApply is what removes it.
        if (hasNotView()) return;

        for (GiftsView view : views) {
            view.successChangeQuantity();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String text) {

        GiftsViewState.ShowErrorCommand command = new GiftsViewState.ShowErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GiftsView view : views) {
            view.showError(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowGiftsCommand extends ViewCommand<GiftsView> {
        public final List<Gift> gifts;

        ShowGiftsCommand(List<Gift> gifts) {
            // Only the newest gift list stays queued, so a reattached view receives that list and
            // no older one.
            super("showGifts", AddToEndSingleStrategy.class);
            this.gifts = gifts;
        }

        @Override
        public void apply(GiftsView mvpView) {
            mvpView.showGifts(gifts);
        }
    }

    public class SuccessChangeQuantityCommand extends ViewCommand<GiftsView> {

        SuccessChangeQuantityCommand() {
            // Kept until executed once, so a quantity change confirmed while detached is reported
            // after attach but not repeated later.
            super("successChangeQuantity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GiftsView mvpView) {
            mvpView.successChangeQuantity();
        }
    }

    public class ShowErrorCommand extends ViewCommand<GiftsView> {
        public final String text;

        ShowErrorCommand(String text) {
            // Skip strategy: an error text sent with no attached view is lost.
            super("showError", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(GiftsView mvpView) {
            mvpView.showError(text);
        }
    }
}
