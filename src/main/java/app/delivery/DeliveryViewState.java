/*
 * Queues and forwards the delivery screen's view calls, so that a view attaching later is brought
 * up to date. Each method builds a command and updates the stored queue through beforeApply, then
 * calls every attached view and ends with afterApply. The loading and connection-error flags keep
 * only their latest value for replay. The two selection prompts are delivered once and then
 * dropped.
 */
package app.delivery;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeliveryViewState extends MvpViewState<DeliveryView> implements DeliveryView {

    @Override
    public void showSelectDelivery() {
        ShowSelectDeliveryCommand command = new ShowSelectDeliveryCommand();
        // Recorded before the view check, so a prompt requested while no view is attached waits
        // and is shown once on the next attach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which keeps the one-shot command pending until a view
        // receives it.
        if (hasNotView()) {
            return;
        }

        for (DeliveryView view : views) {
            view.showSelectDelivery();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean show) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeliveryView view : views) {
            view.showConnectionError(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSelectCity() {
        // afterApply removes this one-shot command after delivery, so a later reattach does not
        // reopen the city prompt.
        ShowSelectCityCommand command = new ShowSelectCityCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeliveryView view : views) {
            view.showSelectCity();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean show) {
        // Example: showLoading(true) then showLoading(false) with no view attached leaves only the
        // false command queued, and the attaching view receives just showLoading(false).
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DeliveryView view : views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; apply simply repeats the call on a view during replay.
     */
    public class ShowSelectDeliveryCommand extends ViewCommand<DeliveryView> {
        ShowSelectDeliveryCommand() {
            super("showSelectDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showSelectDelivery();
        }
    }

    public class ShowSelectCityCommand extends ViewCommand<DeliveryView> {
        ShowSelectCityCommand() {
            super("showSelectCity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showSelectCity();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DeliveryView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showLoading(show);
        }
    }

    /**
     * Holds the flag so a replay restores whether the error is shown; a newer flag replaces an
     * older queued one.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<DeliveryView> {
        public final boolean show;

        ShowConnectionErrorCommand(boolean show) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showConnectionError(show);
        }
    }
}
