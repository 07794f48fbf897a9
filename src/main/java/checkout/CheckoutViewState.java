/*
 * Mirrors CheckoutView calls onto all attached checkout screens while keeping Moxy's command queue
 * in step, so a recreated screen can be restored mid-checkout. Payment types and the loading flag
 * are stored as the newest value only. The submit request stays queued until a view runs it once,
 * and thrown errors go only to views present at the time. Each method builds the command, calls
 * beforeApply, delivers it if a view exists, then calls afterApply.
 */
package checkout;

import model.DeliveryInfo;

import domain.DeliveryType;

import domain.PaymentType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CheckoutViewState extends MvpViewState<CheckoutView> implements CheckoutView {
    @Override
    public void updatePaymentTypes(List<? extends PaymentType> paymentTypes, List<Integer> systems) {
        PaymentTypesCommand command = new PaymentTypesCommand(paymentTypes, systems);
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves a one-shot command queued for the next
        // view; for replace-style commands the queue already holds the newest value from
        // beforeApply.
        if (hasNotView()) return;


        for (CheckoutView checkoutView : views) {
            checkoutView.updatePaymentTypes(paymentTypes, systems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submit(DeliveryType deliveryType, DeliveryInfo.DeliveryType courierType) {
        // deliveryType and courierType are different types, domain.DeliveryType and the nested
        // DeliveryInfo.DeliveryType, and both are kept in SubmitCommand so a replayed submit uses
        // the same pair.
        SubmitCommand command = new SubmitCommand(deliveryType, courierType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (CheckoutView checkoutView : views) {
            checkoutView.submit(deliveryType, courierType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable) {
        ThrowErrorCommand command = new ThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (CheckoutView checkoutView : views) {
            checkoutView.showThrowError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean visible) {
        LoadingCommand command = new LoadingCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (CheckoutView checkoutView : views) {
            checkoutView.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    public class PaymentTypesCommand extends ViewCommand<CheckoutView> {
        /**
         * The wildcard list is stored and forwarded as is, so the view receives the very list
         * instance the caller passed, together with the systems list from the same call.
         */
        public final List<? extends PaymentType> paymentTypes;
        public final List<Integer> systems;

        PaymentTypesCommand(List<? extends PaymentType> paymentTypes, List<Integer> systems){
            super("updatePaymentTypes", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
            this.systems = systems;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.updatePaymentTypes(paymentTypes, systems);
        }
    }

    public class SubmitCommand extends ViewCommand<CheckoutView> {
        public final DeliveryType deliveryType;
        public final DeliveryInfo.DeliveryType courierType;

        SubmitCommand(DeliveryType deliveryType, DeliveryInfo.DeliveryType courierType){
            super("submit", OneExecutionStateStrategy.class);
            this.deliveryType = deliveryType;
            this.courierType = courierType;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submit(deliveryType, courierType);
        }
    }

    public class LoadingCommand extends ViewCommand<CheckoutView> {
        public final boolean visible;

        LoadingCommand(boolean visible){
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    public class ThrowErrorCommand extends ViewCommand<CheckoutView> {
        public final Throwable error;

        ThrowErrorCommand(Throwable error){
            // SkipStrategy keeps the throwable out of the queue, so an error raised while no view
            // is attached is dropped rather than shown on the next attach.
            super("showThrowError", SkipStrategy.class);
            this.error=error;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showThrowError(error);
        }
    }

}
