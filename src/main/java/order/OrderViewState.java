/*
 * Buffers calls from an order presenter and passes them to OrderView instances, keeping in
 * viewCommands what a view that attaches later must still see. Every method follows one pattern:
 * build a command holding its arguments, call beforeApply so the command's strategy can update the
 * queue, stop if no view is attached, otherwise call each attached view and then afterApply. The
 * order, its gift products, the additionals, the canceled banner and the loading flag each keep
 * one latest command per tag. Dialogs, the rating screen and exit run once, and thrown errors are
 * not kept.
 */
package order;

import model.AdditionalProduct;

import model.OrderItem;

import model.Order;

import stoplist.StopList;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderViewState extends MvpViewState<OrderView> implements OrderView {

    public class SubmitAdditionalsCommand extends ViewCommand<OrderView> {

        /**
         * The list reference is stored as given, so any change made to that list before a replay
         * is what the view receives.
         */
        public final List<AdditionalProduct> additionals;

        SubmitAdditionalsCommand(List<AdditionalProduct> additionals) {
            // The tag "submitAdditionals" replaces any earlier queued list, so only the newest
            // additionals reach a view that attaches later.
            super("submitAdditionals", AddToEndSingleStrategy.class);
            this.additionals = additionals;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.submitAdditionals(additionals);
        }
    }

    @Override
    public void submitAdditionals(List<AdditionalProduct> additionals) {
        SubmitAdditionalsCommand command = new SubmitAdditionalsCommand(additionals);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.submitAdditionals(additionals);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCanceledOrderInfoCommand extends ViewCommand<OrderView> {

        ShowCanceledOrderInfoCommand() {
            // Carries no data; with AddToEndSingleStrategy repeated calls still leave a single
            // queued command, so the canceled info is replayed once per attaching view.
            super("showCanceledOrderInfo", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showCanceledOrderInfo();
        }
    }

    @Override
    public void showCanceledOrderInfo() {
        ShowCanceledOrderInfoCommand command = new ShowCanceledOrderInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.showCanceledOrderInfo();
        }

        viewCommands.afterApply(command);
    }

    public class RenderOrderCommand extends ViewCommand<OrderView> {

        public final Order order;
        public final List<OrderItem> items;

        RenderOrderCommand(Order order, List<OrderItem> items) {
            // The order and its items travel in one command, so a replay shows them together and a
            // newer renderOrder replaces both at once.
            super("renderOrder", AddToEndSingleStrategy.class);
            this.order = order;
            this.items = items;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderOrder(order, items);
        }
    }

    @Override
    public void renderOrder(Order order, List<OrderItem> items) {
        RenderOrderCommand command = new RenderOrderCommand(order, items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.renderOrder(order, items);
        }

        viewCommands.afterApply(command);
    }

    public class ShowThrowErrorCommand extends ViewCommand<OrderView> {

        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            // SkipStrategy: the Throwable is passed only to views attached at call time and is
            // never queued for replay.
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.showThrowError(error);
        }

        viewCommands.afterApply(command);
    }

    public class ExitCommand extends ViewCommand<OrderView> {

        ExitCommand() {
            // Exit runs once. If no view is attached the command waits in the queue, and once it
            // has been applied afterApply removes it, so a recreated view does not exit again.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.exit();
        }

        viewCommands.afterApply(command);
    }

    public class ShowStopListDialogCommand extends ViewCommand<OrderView> {

        public final List<StopList.StopListItem> stopList;

        ShowStopListDialogCommand(List<StopList.StopListItem> stopList) {
            // A stop list dialog requested while detached is shown to the next view, then dropped
            // after that one showing.
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showStopListDialog(stopList);
        }
    }

    @Override
    public void showStopListDialog(List<StopList.StopListItem> stopList) {
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.showStopListDialog(stopList);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRatingOrderFragmentCommand extends ViewCommand<OrderView> {

        public final int orderId;
        public final float rating;

        ShowRatingOrderFragmentCommand(int orderId, float rating) {
            // Example: showRatingOrderFragment(42, 4.5f) while detached is queued; the first view
            // to attach opens the rating screen for order 42 with 4.5, and it is not repeated.
            super("showRatingOrderFragment", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.rating = rating;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showRatingOrderFragment(orderId, rating);
        }
    }

    @Override
    public void showRatingOrderFragment(int orderId, float rating) {
        ShowRatingOrderFragmentCommand command = new ShowRatingOrderFragmentCommand(orderId, rating);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.showRatingOrderFragment(orderId, rating);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<OrderView> {

        public final boolean visible;

        ShowLoadingCommand(boolean visible) {
            // Keeps only the last loading flag under its tag, so a late view gets the current
            // spinner state.
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView mvpView) {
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

        for (OrderView mvpView : views) {
            mvpView.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCancelDialogFinishMessageCommand extends ViewCommand<OrderView> {

        public final int orderId;
        public final float refund;
        public final String message;
        public final boolean finish;

        /**
         * All four values are captured together so the one-time replay shows the same refund,
         * message and finish flag that were passed.
         */
        ShowCancelDialogFinishMessageCommand(int orderId, float refund, String message, boolean finish) {
            super("showCancelDialogFinishMessage", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.refund = refund;
            this.message = message;
            this.finish = finish;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showCancelDialogFinishMessage(orderId, refund, message, finish);
        }
    }

    @Override
    public void showCancelDialogFinishMessage(int orderId, float refund, String message, boolean finish) {
        ShowCancelDialogFinishMessageCommand command = new ShowCancelDialogFinishMessageCommand(orderId, refund, message, finish);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.showCancelDialogFinishMessage(orderId, refund, message, finish);
        }

        viewCommands.afterApply(command);
    }

    public class RenderGiftProductsCommand extends ViewCommand<OrderView> {

        public final List<OrderItem> items;

        RenderGiftProductsCommand(List<OrderItem> items) {
            // The gift list has its own tag, so replacing it does not drop the queued renderOrder
            // command.
            super("renderGiftProducts", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderGiftProducts(items);
        }
    }

    @Override
    public void renderGiftProducts(List<OrderItem> items) {
        RenderGiftProductsCommand command = new RenderGiftProductsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OrderView mvpView : views) {
            mvpView.renderGiftProducts(items);
        }

        viewCommands.afterApply(command);
    }
}
