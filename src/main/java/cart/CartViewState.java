/*
 * Relays every CartView call made by the presenter to all attached cart screens, and records it in
 * Moxy's command queue so that a screen attaching later can be brought up to date. Each interface
 * method wraps its arguments in a matching inner ViewCommand and hands it to
 * viewCommands.beforeApply, so the command's strategy can reshape the queue. It then calls the
 * same method on each attached view and finally calls afterApply. The strategy named in each
 * command's constructor decides what survives: AddToEndSingleStrategy keeps only the newest
 * command of a tag, OneExecutionStateStrategy keeps a command until a view has run it, and
 * SkipStrategy keeps nothing.
 */
package cart;

import catalog.CatalogItem;

import model.CartInfo;

import order.CartItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Call order in each method matters: beforeApply runs before the views are called so the queue
 * already reflects the command, and afterApply runs only after delivery so one-shot commands are
 * removed only once a view has seen them.
 */
public class CartViewState extends MvpViewState<CartView> implements CartView {

    @Override
    public void showClearCartDialog() {
        ClearCartConfirmationDialogCommand command = new ClearCartConfirmationDialogCommand();
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply, so a
        // OneExecutionStateStrategy command such as this dialog stays queued and is shown when the
        // next view attaches and the queue is replayed.
        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showClearCartDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFormattedError(int code, Object... items) {
        // The varargs array is stored in ErrorCommand and forwarded unchanged; because that
        // command uses SkipStrategy, an error raised while no view is attached is never queued and
        // is not shown later.
        ErrorCommand command = new ErrorCommand(code, items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showFormattedError(code, items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateAdditionalItems(List<CartItem> items) {
        // AddToEndSingleStrategy drops any earlier updateAdditionalItems command before queuing
        // this one, so a reattached view receives only the latest list of additional items, not
        // each intermediate update.
        UpdateAdditionalItemsCommand command = new UpdateAdditionalItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.updateAdditionalItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyCartMessage(boolean visible) {
        // Only the newest flag is kept: calling with true and then false while detached leaves a
        // single false command to apply on reattach.
        EmptyCartMessageCommand command = new EmptyCartMessageCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showEmptyCartMessage(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateDeliveryInfoPanel(CartInfo cartInfo) {
        UpdateDeliveryInfoPanelCommand command = new UpdateDeliveryInfoPanelCommand(cartInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.updateDeliveryInfoPanel(cartInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable) {
        // ThrowErrorCommand uses SkipStrategy, so the throwable reaches only the views attached
        // right now and is not replayed.
        ThrowErrorCommand command = new ThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showThrowError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToConfirmation() {
        // Navigation is queued as a one-shot command: it waits in the queue while no view is
        // attached, and once a view runs it afterApply removes it, so a later reattach does not
        // navigate again.
        NavigateToConfirmationCommand command = new NavigateToConfirmationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.navigateToConfirmation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderRecommendedProducts(List<CatalogItem> catalogItems) {
        RenderRecommendedProductsCommand command = new RenderRecommendedProductsCommand(catalogItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.renderRecommendedProducts(catalogItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryTermsDialog(CartInfo delivery) {
        DeliveryTermsDialogCommand command = new DeliveryTermsDialogCommand(delivery);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            // The same CartInfo type also feeds updateDeliveryInfoPanel, but only that panel
            // update is kept as replayable state, while this dialog command is removed after one
            // delivery.
            cartView.showDeliveryTermsDialog(delivery );
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderItems(List<?> items, Integer position) {
        // items and position travel in one command, so the replayed state always pairs a list with
        // the position from the same call; a newer call discards the older list together with its
        // position.
        RenderItemsCommand command = new RenderItemsCommand(items, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.renderItems(items, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        DefaultErrorCommand command = new DefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCartConfirmationDialog() {
        CartConfirmationDialogCommand command = new CartConfirmationDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showCartConfirmationDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean visible) {
        LoadingCommand command = new LoadingCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showLoading(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateRecommendedProduct(int itemPosition) {
        // Only the most recent position survives in the queue: after updates for positions 2 and
        // then 5 while detached, a reattached view is told about position 5 alone.
        UpdateRecommendedProductCommand command = new UpdateRecommendedProductCommand(itemPosition);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.updateRecommendedProduct(itemPosition);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorCode(int code) {
        ErrorCodeCommand command = new ErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CartView cartView : views) {
            cartView.showErrorCode(code);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command copies its call's arguments into public final fields, and its apply
     * repeats the same view call, which is how a queued call is replayed on a view that attaches
     * later.
     */
    public class RenderItemsCommand extends ViewCommand<CartView> {
        public final List<?> items;
        public final Integer position;

        RenderItemsCommand(List<?> items, Integer position){
            // The string passed to super is the tag that AddToEndSingleStrategy matches when it
            // removes older commands, so commands sharing a tag replace each other in the queue.
            super("renderItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.renderItems(items, position);
        }
    }

    public class RenderRecommendedProductsCommand extends ViewCommand<CartView> {
        public final List<CatalogItem> products;

        RenderRecommendedProductsCommand(List<CatalogItem> products){
            super("renderRecommendedProducts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.renderRecommendedProducts(products);
        }
    }

    public class UpdateAdditionalItemsCommand extends ViewCommand<CartView> {
        public final List<CartItem> items;

        UpdateAdditionalItemsCommand(List<CartItem> items){
            super("updateAdditionalItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.updateAdditionalItems(items);
        }
    }

    public class UpdateRecommendedProductCommand extends ViewCommand<CartView> {
        public final int position;

        UpdateRecommendedProductCommand(int position){
            super("updateRecommendedProduct", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.updateRecommendedProduct(position);
        }
    }

    public class NavigateToConfirmationCommand extends ViewCommand<CartView> {
        NavigateToConfirmationCommand(){
            super("navigateToConfirmation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.navigateToConfirmation();
        }
    }

    public class EmptyCartMessageCommand extends ViewCommand<CartView> {
        public final boolean visible;

        EmptyCartMessageCommand(boolean visible){
            super("showEmptyCartMessage", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showEmptyCartMessage(visible);
        }
    }

    public class CartConfirmationDialogCommand extends ViewCommand<CartView> {
        CartConfirmationDialogCommand(){
            super("showCartConfirmationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showCartConfirmationDialog();
        }
    }

    public class ClearCartConfirmationDialogCommand extends ViewCommand<CartView> {
        ClearCartConfirmationDialogCommand(){
            super("showClearCartConfirmationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showClearCartDialog();
        }
    }

    public class UpdateDeliveryInfoPanelCommand extends ViewCommand<CartView> {
        public final CartInfo deliveryInfo;

        UpdateDeliveryInfoPanelCommand(CartInfo deliveryInfo){
            super("updateDeliveryInfoPanel", AddToEndSingleStrategy.class);
            this.deliveryInfo = deliveryInfo;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.updateDeliveryInfoPanel(deliveryInfo);
        }
    }

    public class DeliveryTermsDialogCommand extends ViewCommand<CartView> {

        public final  CartInfo delivery;
        DeliveryTermsDialogCommand(CartInfo delivery){
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
            this.delivery = delivery;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showDeliveryTermsDialog(delivery);
        }
    }

    public class LoadingCommand extends ViewCommand<CartView> {
        public final boolean visible;

        LoadingCommand(boolean visible){
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showLoading(visible);
        }
    }

    public class DefaultErrorCommand extends ViewCommand<CartView> {
        DefaultErrorCommand(){
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ErrorCodeCommand extends ViewCommand<CartView> {
        public final int code;

        ErrorCodeCommand(int code){
            // ErrorCodeCommand and ErrorCommand share the tag showError, but SkipStrategy never
            // keeps either in the queue, so the shared tag does not make one replace the other.
            super("showError", SkipStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showErrorCode(code);
        }
    }

    public class ErrorCommand extends ViewCommand<CartView> {
        public final int code;
        public final Object[] args;

        ErrorCommand(int code, Object[] args){
            super("showError", SkipStrategy.class);
            this.code = code;
            this.args = args;
        }

        @Override
        public void apply(CartView mvpView) {
            // args is passed back as the varargs array, so the view receives the same elements in
            // the same order as the original showFormattedError call.
            mvpView.showFormattedError(code, args);
        }
    }

    public class ThrowErrorCommand extends ViewCommand<CartView> {
        public final Throwable error;

        ThrowErrorCommand(Throwable error){
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CartView mvpView) {
            mvpView.showThrowError(error);
        }
    }
}
