/*
 * Mirrors each OrdersListView call into Moxy's command queue and then to every attached view, so a
 * view that attaches later is rebuilt from the queue. Commands that describe screen state keep
 * only their latest instance: orders, empty state, loading, pagination progress, connection error,
 * scroll listener and rating completion. Exit and the stop-list dialog stay queued until a view
 * runs them once. Thrown errors reach only the views present at the time. Every method follows the
 * same order: build the command, call beforeApply, stop if there is no view, call the views, then
 * call afterApply.
 */
package app.orders.list;

import model.Order;
import stoplist.StopList;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrdersListViewState extends MvpViewState<OrdersListView> implements OrdersListView {
    @Override
    public void showThrowError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
        // SkipStrategy leaves the queue untouched, so with no view the error is discarded at the
        // return below.
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showThrowError(e);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        // With no view attached, ExitCommand stays queued under OneExecutionStateStrategy and runs
        // when a view next attaches.
        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.exit();
        }

        // afterApply removes the executed exit command, so a re-attached view is not closed a
        // second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<StopList.StopListItem> stopList) {
        // The stop list is shown once: it is queued if no view is attached and removed after a
        // view has displayed it.
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showStopListDialog(stopList);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean show) {
        // The latest connection state replaces any earlier one, so replay shows the current flag
        // only.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(show);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showConnectionError(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrders(List<Order> orders) {
        // Each new list replaces the earlier ShowOrdersCommand in the queue, so replay shows only
        // the last list passed here, not a sequence of pages.
        ShowOrdersCommand command = new ShowOrdersCommand(orders);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showOrders(orders);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderEmpty() {
        // renderEmpty and showOrders are separate command classes, so AddToEndSingleStrategy keeps
        // one of each. Both can sit in the queue and replay in the order they were last called.
        RenderEmptyCommand command = new RenderEmptyCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.renderEmpty();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRatingCompletion(int selectedRating) {
        // The selected rating is kept as the single latest ShowRatingCompletionCommand and is
        // shown again on every re-attach.
        ShowRatingCompletionCommand command = new ShowRatingCompletionCommand(selectedRating);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showRatingCompletion(selectedRating);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaginationProgress(boolean show) {
        // For example, showPaginationProgress(true) then showPaginationProgress(false) leaves one
        // command holding false, so replay does not restore a finished pagination spinner.
        ShowPaginationProgressCommand command = new ShowPaginationProgressCommand(show);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showPaginationProgress(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean show) {
        // Same replace-latest rule as pagination progress, applied to the main loading indicator.
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void addScrollListener(boolean add) {
        // The add flag is stored as the command's enabled field, and its latest value is what a
        // re-attached view receives.
        AddScrollListenerCommand command = new AddScrollListenerCommand(add);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (OrdersListView view : this.views) {
            view.addScrollListener(add);
        }

        viewCommands.afterApply(command);
    }

    public class ShowOrdersCommand extends ViewCommand<OrdersListView> {

        /**
         * Holds the list reference as passed in, and replay hands that same list to the view.
         */
        public final List<Order> orders;

        ShowOrdersCommand(List<Order> orders) {
            super("showOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showOrders(orders);
        }
    }

    public class ShowRatingCompletionCommand extends ViewCommand<OrdersListView> {

        public final int rating;

        ShowRatingCompletionCommand(int rating) {
            super("showRatingCompletion", AddToEndSingleStrategy.class);
            this.rating = rating;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showRatingCompletion(rating);
        }
    }

    public class ShowPaginationProgressCommand extends ViewCommand<OrdersListView> {

        public final boolean inProgress;

        ShowPaginationProgressCommand(boolean inProgress) {
            super("showPaginationProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showPaginationProgress(inProgress);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<OrdersListView> {

        /**
         * Stops are applied once and then removed from the queue by afterApply.
         */
        public final List<StopList.StopListItem> stops;

        ShowStopListDialogCommand(List<StopList.StopListItem> stops) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stops = stops;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showStopListDialog(stops);
        }
    }

    public class ExitCommand extends ViewCommand<OrdersListView> {

        /**
         * Carries no data; its one-shot strategy makes replay close the screen once at most.
         */
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.exit();
        }
    }

    public class AddScrollListenerCommand extends ViewCommand<OrdersListView> {

        public final boolean enabled;

        AddScrollListenerCommand(boolean add) {
            super("addScrollListener", AddToEndSingleStrategy.class);
            this.enabled = add;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.addScrollListener(enabled);
        }
    }

    public class RenderEmptyCommand extends ViewCommand<OrdersListView> {

        /**
         * Carries no data; replay just calls renderEmpty.
         */
        RenderEmptyCommand() {
            super("renderEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.renderEmpty();
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<OrdersListView> {

        /**
         * Used only for immediate delivery because SkipStrategy never queues it.
         */
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<OrdersListView> {

        /**
         * True or false is replayed as given; the newest call wins.
         */
        public final boolean connectionLost;

        ShowConnectionErrorCommand(boolean connectionLost) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.connectionLost = connectionLost;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showConnectionError(connectionLost);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrdersListView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Replaced by each newer ShowLoadingCommand, so only the last flag reaches a
            // re-attached view.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(OrdersListView mvpView) {
            mvpView.showLoading(loading);
        }
    }
}
