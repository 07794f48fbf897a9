/*
 * Mirrors every OrderView call into Moxy's command queue and forwards it to the attached order
 * screens, so a screen that attaches later is rebuilt by replaying the queue. Each public method
 * builds its matching inner command, lets viewCommands.beforeApply run that command's strategy on
 * the queue, returns early when no view is attached, calls every attached view, then calls
 * afterApply. The strategy named in each command's constructor decides what a late screen sees.
 * AddToEndSingleStrategy keeps only the newest command of its type, OneExecutionStateStrategy
 * keeps a command until it has run once, and SkipStrategy never stores it.
 */
package app.ui.order;

import delivery.Cafes.Cafe;
import model.Order;
import model.Order.OrderStatus;
import model.Order.TipsInfo;
import delivery.Route;
import delivery.Route.RoutePoint;
import model.AdditionalProduct;
import model.Notification;
import model.OrderItem;
import stoplist.StopList.StopListItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderViewState extends MvpViewState<OrderView> implements OrderView {
    @Override
    public void showCafeOnMap(Cafe cafe, RoutePoint point) {
        OrderViewState.ShowCafeOnMapCommand command =
                new OrderViewState.ShowCafeOnMapCommand(cafe, point);
        // The queue is updated before the view check, so a state command such as this map position
        // is kept while no screen is attached and reaches the next one.
        this.viewCommands.beforeApply(command);
        // Returning here also skips afterApply; the queue keeps whatever beforeApply left in it,
        // and those commands are applied when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showCafeOnMap(cafe, point);
        }
        // afterApply comes only after every attached view has handled the call, so a strategy that
        // clears a command afterwards never clears it before delivery.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showRoute(Route route, List<RoutePoint> points, Cafe cafe) {
        // The route, its point list and the cafe go into one command, so a replay draws them
        // together, and a newer showRoute call replaces this one rather than adding a second
        // route.
        OrderViewState.ShowRouteCommand command = new OrderViewState.ShowRouteCommand(route, points, cafe);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showRoute(route, points, cafe);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNotification(Notification notification) {
        // Because ShowNotificationCommand uses AddToEndSingleStrategy, only the latest
        // notification survives in the queue; two calls made while no screen is attached replay
        // just the second.
        OrderViewState.ShowNotificationCommand command = new OrderViewState.ShowNotificationCommand(notification);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showNotification(notification);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void cancelOrder() {
        // Cancelling is kept as state, not as a one-off: AddToEndSingleStrategy leaves the command
        // queued, so every screen that attaches afterwards receives cancelOrder again.
        OrderViewState.CancelOrderCommand command = new OrderViewState.CancelOrderCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.cancelOrder();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMap(boolean show) {
        // Only the last value is replayed: showMap(true) followed by showMap(false) while detached
        // leaves one ShowMapCommand holding false.
        OrderViewState.ShowMapCommand command = new OrderViewState.ShowMapCommand(show);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showMap(show);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void renderOrder(Order order, List<OrderItem> products, boolean isProductListAnimationEnabled) {
        // The products list is stored by reference, so if the caller changes it after this call, a
        // later replay renders the changed contents.
        OrderViewState.RenderOrderCommand command = new OrderViewState.RenderOrderCommand(order, products, isProductListAnimationEnabled);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.renderOrder(order, products, isProductListAnimationEnabled);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void renderToolbarTitle(String title) {
        OrderViewState.RenderToolbarTitleCommand command = new OrderViewState.RenderToolbarTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.renderToolbarTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPushNotificationEnabled() {
        // Queued with OneExecutionStateStrategy, so a screen that attaches after an earlier
        // delivery does not receive this call again.
        OrderViewState.ShowPushNotificationEnabledCommand command = new OrderViewState.ShowPushNotificationEnabledCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showPushNotificationEnabled();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable error) {
        // SkipStrategy stores nothing, so an error raised while no screen is attached is lost
        // rather than shown on the next one.
        OrderViewState.ShowThrowErrorCommand command = new OrderViewState.ShowThrowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showThrowError(error);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // The message is delivered only to views attached now; with none attached, this call has
        // no visible effect.
        OrderViewState.ShowOrderErrorCommand command = new OrderViewState.ShowOrderErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        // Exit is a one-off: if no screen is attached it waits in the queue, runs on the next
        // screen that attaches, and afterApply then removes it so it never runs twice.
        OrderViewState.ExitCommand command = new OrderViewState.ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.exit();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<StopListItem> stopList) {
        // The stop list dialog is a one-off per call; a screen that reattaches after the dialog
        // was delivered does not get it again.
        OrderViewState.ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showStopListDialog(stopList);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void navigateToTips(TipsInfo tips) {
        // Navigation to tips runs once; without an attached view it is held until one attaches, so
        // the navigation is not lost in between.
        OrderViewState.NavigateToTipsCommand command = new OrderViewState.NavigateToTipsCommand(tips);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.navigateToTips(tips);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLostPopUp(boolean show) {
        // Like showMap, repeated calls collapse into one command holding the latest flag, so the
        // popup's last requested visibility is what a reattaching screen receives.
        OrderViewState.ShowLostPopUpCommand command = new OrderViewState.ShowLostPopUpCommand(show);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showLostPopUp(show);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showUpdateAppDialog() {
        OrderViewState.ShowUpdateAppDialogCommand command = new OrderViewState.ShowUpdateAppDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showUpdateAppDialog();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        // Carries no data and is never queued, so it only reaches screens attached at the moment
        // of the call.
        OrderViewState.ShowDefaultErrorCommand command = new OrderViewState.ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean show) {
        // showLoading(true) followed by showLoading(false) while detached replays only false, so a
        // returning screen receives just showLoading(false).
        OrderViewState.ShowLoadingCommand command = new OrderViewState.ShowLoadingCommand(show);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.showLoading(show);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void renderStatuses(String title, int toolbarLogoId, List<OrderStatus> statuses) {
        // The title, logo id and statuses are replaced as a group; a later call with a different
        // title discards the whole earlier command, not just its title.
        OrderViewState.RenderStatusesCommand command = new OrderViewState.RenderStatusesCommand(title, toolbarLogoId, statuses);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.renderStatuses(title, toolbarLogoId, statuses);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void renderAdditionalProduct(List<AdditionalProduct> additionalProducts) {
        // Unlike the other render methods this one is a one-off, so the additional products reach
        // a screen once and are not replayed after it reattaches.
        OrderViewState.RenderAdditionalProductCommand command =
                new OrderViewState.RenderAdditionalProductCommand(additionalProducts);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.renderAdditionalProduct(additionalProducts);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void disableSelfCarArrivedButton() {
        // Kept with AddToEndSingleStrategy, so a recreated screen receives the disable call again
        // when it attaches.
        OrderViewState.DisableSelfCarArrivedButtonCommand command =
                new OrderViewState.DisableSelfCarArrivedButtonCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.disableSelfCarArrivedButton();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void renderGifts(List<OrderItem> gifts) {
        OrderViewState.RenderGiftsCommand command = new OrderViewState.RenderGiftsCommand(gifts);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.renderGifts(gifts);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateAmountInfo(Float cost, Float discount, Order order) {
        // cost and discount are boxed Floats passed through unchanged, so a null reaches the views
        // and the replayed command as null.
        OrderViewState.UpdateAmountInfoCommand command = new OrderViewState.UpdateAmountInfoCommand(cost,
                discount, order);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (OrderView view : this.views) {
            view.updateAmountInfo(cost, discount, order);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one renderOrder call in public final fields so apply can repeat it
     * exactly on a view that attaches later.
     */
    public class RenderOrderCommand extends ViewCommand<OrderView> {
        public final Order order;
        public final List<OrderItem> products;
        /**
         * Holds the isProductListAnimationEnabled argument under a shorter name.
         */
        public final boolean isEnabled;

        RenderOrderCommand(Order order, List<OrderItem> products, boolean isEnabled) {
            // The first argument is the command's tag and the second the strategy class that
            // beforeApply and afterApply consult for this command.
            super("renderOrder", AddToEndSingleStrategy.class);
            this.order = order;
            this.products = products;
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(OrderView view) {
            view.renderOrder(this.order, this.products, this.isEnabled);
        }
    }

    /**
     * Stores gifts apart from renderOrder's products, so each has its own queue entry and neither
     * call replaces the other.
     */
    public class RenderGiftsCommand extends ViewCommand<OrderView> {
        public final List<OrderItem> gifts;

        RenderGiftsCommand(List<OrderItem> gifts) {
            super("renderGifts", AddToEndSingleStrategy.class);
            this.gifts = gifts;
        }

        @Override
        public void apply(OrderView view) {
            view.renderGifts(this.gifts);
        }
    }

    public class RenderStatusesCommand extends ViewCommand<OrderView> {
        public final String title;
        /**
         * Kept as the int given by the caller; nothing here checks it.
         */
        public final int toolbarLogoId;
        public final List<OrderStatus> statuses;

        RenderStatusesCommand(String title, int toolbarLogoId, List<OrderStatus> statuses) {
            super("renderStatuses", AddToEndSingleStrategy.class);
            this.title = title;
            this.toolbarLogoId = toolbarLogoId;
            this.statuses = statuses;
        }

        @Override
        public void apply(OrderView view) {
            view.renderStatuses(this.title, this.toolbarLogoId, this.statuses);
        }
    }

    public class NavigateToTipsCommand extends ViewCommand<OrderView> {
        public final TipsInfo tips;

        NavigateToTipsCommand(TipsInfo tips) {
            super("navigateToTips", OneExecutionStateStrategy.class);
            this.tips = tips;
        }

        @Override
        public void apply(OrderView view) {
            view.navigateToTips(this.tips);
        }
    }

    /**
     * A parameterless command; as its type is its only content, AddToEndSingleStrategy keeps at
     * most one in the queue.
     */
    public class CancelOrderCommand extends ViewCommand<OrderView> {
        CancelOrderCommand() {
            super("cancelOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.cancelOrder();
        }
    }

    public class DisableSelfCarArrivedButtonCommand extends ViewCommand<OrderView> {
        DisableSelfCarArrivedButtonCommand() {
            super("disableSelfCarArrivedButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.disableSelfCarArrivedButton();
        }
    }

    public class ShowNotificationCommand extends ViewCommand<OrderView> {
        public final Notification notification;

        ShowNotificationCommand(Notification notification) {
            super("showNotification", AddToEndSingleStrategy.class);
            this.notification = notification;
        }

        @Override
        public void apply(OrderView view) {
            view.showNotification(this.notification);
        }
    }

    /**
     * One-off prompt: it waits for a view if none is attached and leaves the queue once it has
     * run.
     */
    public class ShowUpdateAppDialogCommand extends ViewCommand<OrderView> {
        ShowUpdateAppDialogCommand() {
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showUpdateAppDialog();
        }
    }

    public class RenderAdditionalProductCommand extends ViewCommand<OrderView> {
        public final List<AdditionalProduct> additionalProducts;

        RenderAdditionalProductCommand(List<AdditionalProduct> additionalProducts) {
            super("renderAdditionalProduct", OneExecutionStateStrategy.class);
            this.additionalProducts = additionalProducts;
        }

        @Override
        public void apply(OrderView view) {
            view.renderAdditionalProduct(this.additionalProducts);
        }
    }

    /**
     * Keeps its own reference to the order beside RenderOrderCommand's, so the two commands are
     * replaced and replayed independently.
     */
    public class UpdateAmountInfoCommand extends ViewCommand<OrderView> {
        public final Float cost;
        public final Float discount;
        public final Order order;

        UpdateAmountInfoCommand(Float cost, Float discount, Order order) {
            super("updateAmountInfo", AddToEndSingleStrategy.class);
            this.cost = cost;
            this.discount = discount;
            this.order = order;
        }

        @Override
        public void apply(OrderView view) {
            view.updateAmountInfo(this.cost, this.discount, this.order);
        }
    }

    public class ShowPushNotificationEnabledCommand extends ViewCommand<OrderView> {
        ShowPushNotificationEnabledCommand() {
            super("showPushNotificationEnabled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showPushNotificationEnabled();
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<OrderView> {
        public final List<StopListItem> stopList;

        ShowStopListDialogCommand(List<StopListItem> stopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(OrderView view) {
            view.showStopListDialog(this.stopList);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        /**
         * isLoading holds the show argument of showLoading.
         */
        public final boolean isLoading;

        ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(OrderView view) {
            view.showLoading(this.isLoading);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<OrderView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showDefaultError();
        }
    }

    /**
     * Named differently from the showError method it replays; the tag passed below still reads
     * "showError".
     */
    public class ShowOrderErrorCommand extends ViewCommand<OrderView> {
        public final String message;

        ShowOrderErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView view) {
            view.showError(this.message);
        }
    }

    /**
     * Keeps the Throwable itself rather than a message, so the views receive the original error
     * object.
     */
    public class ShowThrowErrorCommand extends ViewCommand<OrderView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderView view) {
            view.showThrowError(this.error);
        }
    }

    public class ShowRouteCommand extends ViewCommand<OrderView> {
        public final Route route;
        public final List<RoutePoint> points;
        public final Cafe cafe;

        ShowRouteCommand(Route route, List<RoutePoint> points, Cafe cafe) {
            super("showRoute", AddToEndSingleStrategy.class);
            this.route = route;
            this.points = points;
            this.cafe = cafe;
        }

        @Override
        public void apply(OrderView view) {
            view.showRoute(this.route, this.points, this.cafe);
        }
    }

    /**
     * Pairs the cafe with a RoutePoint; a later showCafeOnMap replaces this command, while a
     * ShowRouteCommand, being another type, stays queued beside it.
     */
    public class ShowCafeOnMapCommand extends ViewCommand<OrderView> {
        public final Cafe cafe;
        public final RoutePoint point;

        ShowCafeOnMapCommand(Cafe cafe, RoutePoint point) {
            super("showCafeOnMap", AddToEndSingleStrategy.class);
            this.cafe = cafe;
            this.point = point;
        }

        @Override
        public void apply(OrderView view) {
            view.showCafeOnMap(this.cafe, this.point);
        }
    }

    public class ShowLostPopUpCommand extends ViewCommand<OrderView> {
        public final boolean show;

        ShowLostPopUpCommand(boolean show) {
            super("showLostPopUp", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrderView view) {
            view.showLostPopUp(this.show);
        }
    }

    public class ShowMapCommand extends ViewCommand<OrderView> {
        public final boolean show;

        ShowMapCommand(boolean show) {
            super("showMap", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(OrderView view) {
            view.showMap(this.show);
        }
    }

    /**
     * Carries no arguments; OneExecutionStateStrategy makes exit a single event rather than
     * lasting state.
     */
    public class ExitCommand extends ViewCommand<OrderView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.exit();
        }
    }

    /**
     * Separate from RenderStatusesCommand's title, so renderToolbarTitle and renderStatuses each
     * keep their own latest entry in the queue.
     */
    public class RenderToolbarTitleCommand extends ViewCommand<OrderView> {
        public final String title;

        RenderToolbarTitleCommand(String title) {
            super("renderToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(OrderView view) {
            view.renderToolbarTitle(this.title);
        }
    }
}
