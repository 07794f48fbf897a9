/*
 * Passes each PaymentView call to every attached view and keeps Moxy's command queue in step with
 * it. Each method builds the matching inner command from its arguments and lets
 * viewCommands.beforeApply apply that command's strategy to the queue. It calls the same method on
 * each view only when at least one is attached, then calls afterApply so strategies that act after
 * delivery can remove the command. The inner commands hold the arguments in final fields and
 * replay them through apply.
 */
package payment;

import billing.PaymentItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * View state for PaymentView. The list and shimmer are replayed, the payment screen runs once,
 * and errors reach only the views attached right now.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void showError(String message) {
        ErrorCommand command = new ErrorCommand(message);
        // With SkipStrategy, beforeApply leaves the queue untouched, so if no view is attached the
        // message is neither shown nor stored.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView paymentView : views) {
            paymentView.showError(message);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void submitList(List<PaymentItem> list) {
        // Each call replaces any earlier queued submitList command: calls with lists of three and
        // then five items leave only the five-item list for a reattached view.
        SubmitListCommand command = new SubmitListCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView paymentView : views) {
            paymentView.submitList(list);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showShimmer(boolean visible) {
        ShimmerCommand command = new ShimmerCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView paymentView : views) {
            paymentView.showShimmer(visible);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void showPaymentActivity(String url, String returnUrl, String cancelUrl, String orderId) {
        ShowPaymentActivityCommand command = new ShowPaymentActivityCommand(url, returnUrl, cancelUrl, orderId);
        viewCommands.beforeApply(command);

        // An early return here leaves the command queued with all four arguments, so the payment
        // screen opens once a view attaches; afterApply then removes it so it does not open a
        // second time.
        if (hasNotView()) return;

        for (PaymentView paymentView : views) {
            paymentView.showPaymentActivity(url, returnUrl, cancelUrl, orderId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The four strings are held together so a replay opens the payment screen with the url, return
     * url, cancel url and order id from the same call.
     */
    public class ShowPaymentActivityCommand extends ViewCommand<PaymentView> {
        public final String url;
        public final String returnUrl;
        public final String cancelUrl;
        public final String orderId;

        ShowPaymentActivityCommand(String url, String returnUrl, String cancelUrl, String orderId){
            super("showPaymentActivity", OneExecutionStateStrategy.class);
            this.url=url;
            this.returnUrl=returnUrl;
            this.cancelUrl=cancelUrl;
            this.orderId=orderId;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showPaymentActivity(url,returnUrl,cancelUrl,orderId);
        }
    }

    public class SubmitListCommand extends ViewCommand<PaymentView> {
        public final List<PaymentItem> items;

        SubmitListCommand(List<PaymentItem> items){
            super("submitList", AddToEndSingleStrategy.class);
            this.items=items;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.submitList(items);
        }
    }

    public class ShimmerCommand extends ViewCommand<PaymentView> {
        public final boolean visible;

        ShimmerCommand(boolean visible){
            // Like the loading flags elsewhere, the newest shimmer state is replayed to a
            // reattached view.
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showShimmer(visible);
        }
    }

    public class ErrorCommand extends ViewCommand<PaymentView> {
        public final String message;

        ErrorCommand(String message){
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showError(message);
        }
    }
}
