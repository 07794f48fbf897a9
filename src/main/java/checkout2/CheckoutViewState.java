/*
 * Forwards each call on the checkout view interface to attached views and records it in the Moxy
 * command queue, so catalog, cart, delivery and bonus state can be rebuilt when a view reattaches.
 * Each method builds a nested command from its arguments and passes it through the queue. It then
 * calls the same method on each attached view and tells the queue it ran. Catalog, categories,
 * stories, orders, cart, delivery info, bonuses, shimmer and connection error keep only their
 * latest command for replay. Dialogs, scrolls, story screens and the location bubble are queued
 * until they run once. Error messages and the delivery info dialog are never queued.
 */
package checkout2;

import model.CartInfo;
import model.DeliveryInfo.DeliveryType;
import model.Order;
import model.OrderRating;
import model.Story;

import bonuses.BonusesInfo;
import catalog.CatalogItem;
import catalog.CategoryItem;
import stoplist.StopList.StopListItem;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * The Moxy base class supplies the attached views set and the viewCommands queue used by every
 * method below.
 */
public class CheckoutViewState extends MvpViewState<CheckoutView> implements CheckoutView {

    @Override
    public void submitCurrentOrders(List<Order> orders) {

        CheckoutViewState.SubmitCurrentOrdersCommand command = new CheckoutViewState.SubmitCurrentOrdersCommand(orders);
        // Offered to the queue first, so the orders are remembered even with no attached view.
        viewCommands.beforeApply(command);

        // Returning here skips both the direct view calls and afterApply, and the queued command
        // is delivered through replay instead.
        if (hasNotView()) return;

        for (CheckoutView view : views) {
            // Each attached view receives the same list instance.
            view.submitCurrentOrders(orders);
        }

        // afterApply follows only a real delivery, which is what lets one-shot strategies remove
        // their command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showGiftForRegistrationDialog(int bonusId, int gift) {

        CheckoutViewState.ShowGiftForRegistrationDialogCommand command = new CheckoutViewState.ShowGiftForRegistrationDialogCommand(bonusId, gift);
        // The gift dialog command is one-execution: with no view it waits in the queue, and once
        // shown, afterApply removes it.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showGiftForRegistrationDialog(bonusId, gift);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitCatalog(List<CatalogItem> catalog) {

        // Catalog updates replace each other in the queue, so several refreshes while detached
        // leave a single command to replay.
        CheckoutViewState.SubmitCatalogCommand command = new CheckoutViewState.SubmitCatalogCommand(catalog);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.submitCatalog(catalog);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInitialScroll(Integer position, Integer offset) {

        // Example: a call with position 3 and offset 40 while detached waits in the queue. The
        // first view to attach scrolls there once, and later reattaches do not scroll again.
        CheckoutViewState.ShowInitialScrollCommand command = new CheckoutViewState.ShowInitialScrollCommand(position, offset);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showInitialScroll(position, offset);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initDeliveryInfo(DeliveryType type, Date fromDate, Integer minutes, String timeText) {

        // Delivery info uses the replace-latest strategy, so after two calls only the second type,
        // date, minutes and text are restored on attach.
        CheckoutViewState.InitDeliveryInfoCommand command = new CheckoutViewState.InitDeliveryInfoCommand(type, fromDate, minutes, timeText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.initDeliveryInfo(type, fromDate, minutes, timeText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStorieFragment(int storieId, int[] storiesIds) {

        // The story id and the id array travel in one command, which waits in the queue until a
        // view has shown it once.
        CheckoutViewState.ShowStorieFragmentCommand command = new CheckoutViewState.ShowStorieFragmentCommand(storieId, storiesIds);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showStorieFragment(storieId, storiesIds);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable) {

        CheckoutViewState.ShowThrowErrorCommand command = new CheckoutViewState.ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showThrowError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {

        // The skip strategy discards this command in the queue, so it serves only to consult the
        // strategy.
        CheckoutViewState.ShowErrorCommand command = new CheckoutViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRateLastOrderDialog(OrderRating order) {

        CheckoutViewState.ShowRateLastOrderDialogCommand command = new CheckoutViewState.ShowRateLastOrderDialogCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showRateLastOrderDialog(order);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeliveryInfoDialog(DeliveryType type, Date fromDate, Integer minutes, String timeText) {

        // Uses the skip strategy, unlike initDeliveryInfo, which takes the same arguments, so this
        // dialog opens only if a view is attached at call time.
        CheckoutViewState.ShowDeliveryInfoDialogCommand command = new CheckoutViewState.ShowDeliveryInfoDialogCommand(type, fromDate, minutes, timeText);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showDeliveryInfoDialog(type, fromDate, minutes, timeText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateBonusesView(BonusesInfo bonuses) {

        // Bonus updates pass through the queue before delivery, so the newest bonuses info can be
        // restored on attach.
        CheckoutViewState.UpdateBonusesViewCommand command = new CheckoutViewState.UpdateBonusesViewCommand(bonuses);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.updateBonusesView(bonuses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddressCheckDialog(String address, boolean canEdit) {

        CheckoutViewState.ShowAddressCheckDialogCommand command = new CheckoutViewState.ShowAddressCheckDialogCommand(address, canEdit);
        // Each call queues its own dialog command, so two address checks issued while detached are
        // both shown, in order, when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showAddressCheckDialog(address, canEdit);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitDeliveryAddress(String deliveryAddress, String comment) {

        // Address and comment are delivered together in one call, in this argument order.
        CheckoutViewState.SubmitDeliveryAddressCommand command = new CheckoutViewState.SubmitDeliveryAddressCommand(deliveryAddress, comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.submitDeliveryAddress(deliveryAddress, comment);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<StopListItem> stopListItems) {

        CheckoutViewState.ShowStopListDialogCommand command = new CheckoutViewState.ShowStopListDialogCommand(stopListItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showStopListDialog(stopListItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showShimmer(boolean show) {

        // Example: showShimmer(true) then showShimmer(false) while detached leaves only the false
        // command, so a reattached view does not show the shimmer.
        CheckoutViewState.ShowShimmerCommand command = new CheckoutViewState.ShowShimmerCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showShimmer(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean show) {

        CheckoutViewState.ShowConnectionErrorCommand command = new CheckoutViewState.ShowConnectionErrorCommand(show);
        // Connection error visibility goes through the queue first, so its last value survives
        // detachment.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showConnectionError(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUpdateAppDialog() {

        // With no arguments to store, the command still enters the queue, so the prompt reaches a
        // view that attaches later.
        CheckoutViewState.ShowUpdateAppDialogCommand command = new CheckoutViewState.ShowUpdateAppDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showUpdateAppDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateCartInfo(CartInfo info) {

        // Cart info uses replace-latest, so the cart state shown after reattach is the last one
        // sent.
        CheckoutViewState.UpdateCartInfoCommand command = new CheckoutViewState.UpdateCartInfoCommand(info);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.updateCartInfo(info);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationBubble(boolean show) {

        // One-execution means a show and a following hide issued while detached are both replayed,
        // in that order, when a view attaches.
        CheckoutViewState.ShowLocationBubbleCommand command = new CheckoutViewState.ShowLocationBubbleCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.showLocationBubble(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitStories(List<Story> stories) {

        // Stories and categories follow the catalog's pattern, with one queued command each
        // holding the latest list.
        CheckoutViewState.SubmitStoriesCommand command = new CheckoutViewState.SubmitStoriesCommand(stories);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.submitStories(stories);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void submitCategories(List<CategoryItem> categories) {

        CheckoutViewState.SubmitCategoriesCommand command = new CheckoutViewState.SubmitCategoriesCommand(categories);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CheckoutView view : views) {
            view.submitCategories(categories);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDeliveryInfoDialogCommand extends ViewCommand<CheckoutView> {
        public final DeliveryType type;
        public final Date fromDate;
        public final Integer minutes;
        public final String timeText;

        ShowDeliveryInfoDialogCommand(DeliveryType type, Date fromDate, Integer minutes, String timeText) {
            // The skip strategy leaves the queue untouched, so replay never runs this apply.
            super("showDeliveryInfoDialog", SkipStrategy.class);
            this.type = type;
            this.fromDate = fromDate;
            this.minutes = minutes;
            this.timeText = timeText;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showDeliveryInfoDialog(type, fromDate, minutes, timeText);
        }
    }

    public class ShowAddressCheckDialogCommand extends ViewCommand<CheckoutView> {
        public final String address;
        public final boolean canEdit;

        ShowAddressCheckDialogCommand(String address, boolean canEdit) {
            // Removed from the queue after the dialog has been shown once, so a reattach does not
            // reopen it.
            super("showAddressCheckDialog", OneExecutionStateStrategy.class);
            this.address = address;
            this.canEdit = canEdit;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showAddressCheckDialog(address, canEdit);
        }
    }

    public class ShowUpdateAppDialogCommand extends ViewCommand<CheckoutView> {

        ShowUpdateAppDialogCommand() {
            // Carries no data, and one-execution shows the update prompt at most once per call,
            // even across reattaches.
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showUpdateAppDialog();
        }
    }

    public class ShowRateLastOrderDialogCommand extends ViewCommand<CheckoutView> {
        public final OrderRating order;

        ShowRateLastOrderDialogCommand(OrderRating order) {
            super("showRateLastOrderDialog", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showRateLastOrderDialog(order);
        }
    }

    public class ShowStorieFragmentCommand extends ViewCommand<CheckoutView> {
        public final int storieId;
        /**
         * The array is held by reference, so later writes to it by the caller change what a replay
         * passes to the view.
         */
        public final int[] storiesIds;

        ShowStorieFragmentCommand(int storieId, int[] storiesIds) {
            super("showStorieFragment", OneExecutionStateStrategy.class);
            this.storieId = storieId;
            this.storiesIds = storiesIds;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showStorieFragment(storieId, storiesIds);
        }
    }

    public class ShowGiftForRegistrationDialogCommand extends ViewCommand<CheckoutView> {
        public final int bonusId;
        public final int gift;

        ShowGiftForRegistrationDialogCommand(int bonusId, int gift) {
            super("showGiftForRegistrationDialog", OneExecutionStateStrategy.class);
            this.bonusId = bonusId;
            this.gift = gift;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showGiftForRegistrationDialog(bonusId, gift);
        }
    }

    public class UpdateBonusesViewCommand extends ViewCommand<CheckoutView> {
        public final BonusesInfo bonuses;

        UpdateBonusesViewCommand(BonusesInfo bonuses) {
            // Only the newest bonuses info stays queued, and earlier updates are discarded when a
            // new one arrives.
            super("updateBonusesView", AddToEndSingleStrategy.class);
            this.bonuses = bonuses;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.updateBonusesView(bonuses);
        }
    }

    public class ShowInitialScrollCommand extends ViewCommand<CheckoutView> {
        public final Integer position;
        public final Integer offset;

        ShowInitialScrollCommand(Integer position, Integer offset) {
            // The boxed Integer fields reach the view unchanged, so a null position or offset
            // arrives as null.
            super("showInitialScroll", OneExecutionStateStrategy.class);
            this.position = position;
            this.offset = offset;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showInitialScroll(position, offset);
        }
    }

    public class SubmitCatalogCommand extends ViewCommand<CheckoutView> {
        public final List<CatalogItem> catalog;

        SubmitCatalogCommand(List<CatalogItem> catalog) {
            // The catalog list is held by reference, so a replay hands the view whatever the list
            // contains by then.
            super("submitCatalog", AddToEndSingleStrategy.class);
            this.catalog = catalog;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submitCatalog(catalog);
        }
    }

    public class SubmitCategoriesCommand extends ViewCommand<CheckoutView> {
        public final List<CategoryItem> categories;

        SubmitCategoriesCommand(List<CategoryItem> categories) {
            super("submitCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submitCategories(categories);
        }
    }

    public class SubmitStoriesCommand extends ViewCommand<CheckoutView> {
        public final List<Story> stories;

        SubmitStoriesCommand(List<Story> stories) {
            // Replace-latest keeps the stories list as restorable screen state.
            super("submitStories", AddToEndSingleStrategy.class);
            this.stories = stories;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submitStories(stories);
        }
    }

    public class SubmitCurrentOrdersCommand extends ViewCommand<CheckoutView> {
        public final List<Order> orders;

        SubmitCurrentOrdersCommand(List<Order> orders) {
            // Each new call replaces this command, so a reattached view sees only the most recent
            // orders list.
            super("submitCurrentOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submitCurrentOrders(orders);
        }
    }

    public class UpdateCartInfoCommand extends ViewCommand<CheckoutView> {
        /**
         * The field is named cartInfo though the interface parameter is info, and it holds the
         * same object passed to updateCartInfo.
         */
        public final CartInfo cartInfo;

        UpdateCartInfoCommand(CartInfo cartInfo) {
            super("updateCartInfo", AddToEndSingleStrategy.class);
            this.cartInfo = cartInfo;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.updateCartInfo(cartInfo);
        }
    }

    public class InitDeliveryInfoCommand extends ViewCommand<CheckoutView> {
        public final DeliveryType type;
        public final Date fromDate;
        public final Integer minutes;
        public final String timeText;

        InitDeliveryInfoCommand(DeliveryType type, Date fromDate, Integer minutes, String timeText) {
            super("initDeliveryInfo", AddToEndSingleStrategy.class);
            this.type = type;
            this.fromDate = fromDate;
            this.minutes = minutes;
            this.timeText = timeText;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            // Replay passes the stored arguments back in the interface method's order.
            mvpView.initDeliveryInfo(type, fromDate, minutes, timeText);
        }
    }

    public class ShowStopListDialogCommand extends ViewCommand<CheckoutView> {
        public final List<StopListItem> stopListItems;

        ShowStopListDialogCommand(List<StopListItem> stopListItems) {
            // Queued until shown once, so a stop list reported while detached still reaches the
            // view on attach and is not shown again afterwards.
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopListItems = stopListItems;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showStopListDialog(stopListItems);
        }
    }

    public class SubmitDeliveryAddressCommand extends ViewCommand<CheckoutView> {
        public final String deliveryAddress;
        public final String comment;

        SubmitDeliveryAddressCommand(String deliveryAddress, String comment) {
            // Address and comment are replaced together as one command, so a replay never mixes
            // values from different calls.
            super("submitDeliveryAddress", AddToEndSingleStrategy.class);
            this.deliveryAddress = deliveryAddress;
            this.comment = comment;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.submitDeliveryAddress(deliveryAddress, comment);
        }
    }

    public class ShowLocationBubbleCommand extends ViewCommand<CheckoutView> {
        public final boolean show;

        ShowLocationBubbleCommand(boolean show) {
            // Each show or hide request is a separate queued entry until executed, unlike the
            // shimmer below, which keeps only the last.
            super("showLocationBubble", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showLocationBubble(show);
        }
    }

    public class ShowShimmerCommand extends ViewCommand<CheckoutView> {
        public final boolean show;

        ShowShimmerCommand(boolean show) {
            super("showShimmer", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showShimmer(show);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<CheckoutView> {
        public final boolean show;

        ShowConnectionErrorCommand(boolean show) {
            // Replace-latest: a connection error shown and then cleared while detached replays
            // only the cleared state.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showConnectionError(show);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CheckoutView> {
        public final String message;

        ShowErrorCommand(String message) {
            // The error text is not kept, so a message sent while no view is attached is lost.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<CheckoutView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            // Handled like the text error: the throwable reaches only views attached at call time.
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CheckoutView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }
}
