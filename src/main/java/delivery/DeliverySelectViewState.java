/*
 * Records every call made on the delivery-selection view so that Moxy can forward it to each
 * attached view now and replay it to views that attach later. Each interface method wraps its
 * arguments in a matching inner command and passes it to viewCommands.beforeApply, which lets the
 * command's strategy update the queue. It then calls the same method on every attached view and
 * finishes with afterApply. The inner command classes carry the arguments and the strategy class,
 * and their apply method repeats the same view call when the queue is replayed.
 */
package delivery;

import entity.City;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DeliverySelectViewState extends MvpViewState<DeliverySelectView> implements DeliverySelectView {

    @Override
    public void submitCities(List<City> cities) {
        SubmitCitiesCommand command = new SubmitCitiesCommand(cities);
        // beforeApply runs before the attachment check, so the strategy records the command even
        // while no view is attached; that queued command is what a later view receives.
        viewCommands.beforeApply(command);
        // With no view attached the method returns here and afterApply is skipped, so a
        // one-execution command stays queued until it is delivered on replay.
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the call directly here, not through the command object.
        for (DeliverySelectView viewCallback : views) {
            viewCallback.submitCities(cities);
        }
        // afterApply lets the strategy drop commands meant to run only once, such as
        // OneExecutionStateStrategy ones, after they have reached the views.
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilitySearchField(boolean visible) {
        // The visibility change uses a one-execution strategy, so it reaches a view once and is
        // not replayed after that.
        SetVisibilitySearchFieldCommand command = new SetVisibilitySearchFieldCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.setVisibilitySearchField(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(throwable);
        // Because its command uses SkipStrategy, nothing is queued: an error raised while no view
        // is attached is lost rather than shown later.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.showThrowError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void sendResultToSelectDelivery(int id) {
        // The selected id is delivered once; a view that attaches after delivery does not receive
        // it again.
        SendResultToSelectDeliveryCommand command = new SendResultToSelectDeliveryCommand(id);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.sendResultToSelectDelivery(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean throwError) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(throwError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.showConnectionError(throwError);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setAdapterCurrentCityId(int id) {
        // AddToEndSingleStrategy keeps only the latest current-city id in the queue; for example,
        // calls with 3 then 7 leave just the command for 7 to be replayed.
        SetAdapterCurrentCityIdCommand command = new SetAdapterCurrentCityIdCommand(id);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.setAdapterCurrentCityId(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.showLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void checkIfLocationEnabled() {
        // The command carries no arguments; with its one-execution strategy, a newly attached view
        // runs the check only if the call was still pending.
        CheckIfLocationEnabledCommand command = new CheckIfLocationEnabledCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.checkIfLocationEnabled();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToSelectDelivery(boolean navigate) {
        NavigateToSelectDeliveryCommand command = new NavigateToSelectDeliveryCommand(navigate);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliverySelectView viewCallback : views) {
            viewCallback.navigateToSelectDelivery(navigate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the list reference passed in, not a copy, so changes made to that list after the call
     * are visible when the command is replayed.
     */
    public class SubmitCitiesCommand extends ViewCommand<DeliverySelectView> {
        public final List<City> cities;

        SubmitCitiesCommand(List<City> cities) {
            // The tag names the view method; AddToEndSingleStrategy replaces an earlier queued
            // submitCities command, so a replay shows only the last list.
            super("submitCities", AddToEndSingleStrategy.class);
            this.cities = cities;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.submitCities(cities);
        }
    }

    public class SetVisibilitySearchFieldCommand extends ViewCommand<DeliverySelectView> {
        public final boolean visible;

        SetVisibilitySearchFieldCommand(boolean visible) {
            super("setVisibilitySearchField", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.setVisibilitySearchField(visible);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<DeliverySelectView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }

    public class SendResultToSelectDeliveryCommand extends ViewCommand<DeliverySelectView> {
        public final int id;

        SendResultToSelectDeliveryCommand(int id) {
            super("sendResultToSelectDelivery", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.sendResultToSelectDelivery(id);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<DeliverySelectView> {
        public final boolean throwError;

        ShowConnectionErrorCommand(boolean throwError) {
            // Only the last connection-error flag stays queued, so a reattached view is restored
            // to the last value passed.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.throwError = throwError;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.showConnectionError(throwError);
        }
    }

    public class SetAdapterCurrentCityIdCommand extends ViewCommand<DeliverySelectView> {
        public final int id;

        SetAdapterCurrentCityIdCommand(int id) {
            super("setAdapterCurrentCityId", AddToEndSingleStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.setAdapterCurrentCityId(id);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DeliverySelectView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // The loading flag is replayed with its last value only; true then false leaves just
            // the false command queued.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class CheckIfLocationEnabledCommand extends ViewCommand<DeliverySelectView> {
        CheckIfLocationEnabledCommand() {
            super("checkIfLocationEnabled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.checkIfLocationEnabled();
        }
    }

    public class NavigateToSelectDeliveryCommand extends ViewCommand<DeliverySelectView> {
        public final boolean navigate;

        NavigateToSelectDeliveryCommand(boolean navigate) {
            // Navigation is one-execution, so a view attached after delivery does not receive the
            // navigation call again.
            super("navigateToSelectDelivery", OneExecutionStateStrategy.class);
            this.navigate = navigate;
        }

        @Override
        public void apply(DeliverySelectView mvpView) {
            mvpView.navigateToSelectDelivery(navigate);
        }
    }
}
