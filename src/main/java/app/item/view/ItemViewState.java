/*
 * Records and forwards every call the item screen's presenter makes to its view, so a view that
 * attaches later, or comes back after a configuration change, can be brought to the current state.
 * Each public method wraps its arguments in a matching nested command and hands it to the
 * inherited viewCommands queue through beforeApply. It then calls the same method on each attached
 * view and reports completion through afterApply. The strategy class each command passes to its
 * superclass decides how long it stays queued. Latest-state calls keep only their newest copy.
 * One-shot calls leave once run, and error messages are never stored.
 */
package app.item.view;

import model.CartInfo;
import catalog.CatalogItem;
import catalog.CatalogItem.CatalogItemModifier;
import catalog.CatalogItem.CatalogItemVariant;
import catalog.ComboItem;
import catalog.Ingredient;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import ru.obterel.android.feature.catalog.screens.item.ItemView;

/**
 * Shares the inherited views set and viewCommands queue with the superclass; all methods here
 * follow the same three steps, so changing the order in one of them changes what a re-attached
 * view replays.
 */
public class ItemViewState extends MvpViewState<ItemView> implements ItemView {

    @Override
    public void updateCartCount(CatalogItem item) {
        // The command is built before checking for views so the strategy can store it even when
        // nothing is attached; its fields are replayed later in place of the arguments.
        UpdateCartCountCommand command = new UpdateCartCountCommand(item);
        // Runs the command's strategy on the queue first, so an AddToEndSingleStrategy command
        // drops its older copy before the new one is delivered.
        viewCommands.beforeApply(command);

        // With no view attached the call stops here: the queued command waits for the next view,
        // while a SkipStrategy command is simply lost.
        if (hasNotView()) return;

        for(ItemView view: views)
            view.updateCartCount(item);
        // Reached only after at least one view has been called, which lets a one-shot strategy
        // remove its command so it is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFormattedError(int resId, Object... formatArgs){
        // The varargs array is kept by reference in the command, so changing it after this call
        // also changes what a re-attached view receives.
        ShowFormattedErrorCommand command = new ShowFormattedErrorCommand(resId, formatArgs);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showFormattedError(resId, formatArgs);
        viewCommands.afterApply(command);
    }

    @Override
    public void renderItem(CatalogItem item){
        // Item rendering is latest-state: a second call replaces the first in the queue, so a
        // re-attached view draws only the newest item.
        RenderItemCommand command = new RenderItemCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.renderItem(item);
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable){
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showThrowError(throwable);
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message){
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showError(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void renderItemVariant(CatalogItemVariant item) {
        // Delivered directly to each view and, when none is attached, kept for replay under the
        // AddToEndSingleStrategy of its command.
        RenderItemVariantCommand command = new RenderItemVariantCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.renderItemVariant(item);
        viewCommands.afterApply(command);

    }

    @Override
    public void showConnectionErrorView(boolean show){
        // The flag itself is stored, so a true followed by false leaves only the false in the
        // queue and a new view does not flash the error screen.
        ShowConnectionErrorViewCommand command = new ShowConnectionErrorViewCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ItemView view : views)
            view.showConnectionErrorView(show);
        viewCommands.afterApply(command);
    }

    @Override
    public void renderModifiers(CatalogItem item){
        RenderModifiersCommand command = new RenderModifiersCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.renderModifiers(item);
        viewCommands.afterApply(command);
    }

    @Override
    public void doOnCartUpdate(CartInfo update){
        // Keeps only the latest cart state for replay; earlier updates are not seen by a view that
        // attaches afterwards.
        DoOnCartUpdateCommand doOnCartUpdateCommand = new DoOnCartUpdateCommand(update);
        viewCommands.beforeApply(doOnCartUpdateCommand);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.doOnCartUpdate(update);
        viewCommands.afterApply(doOnCartUpdateCommand);
    }

    @Override
    public void showDefaultError(){
        // Uses SkipStrategy, so with no view attached this error is dropped rather than shown on
        // return.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showDefaultError();
        viewCommands.afterApply(command);
    }

    @Override
    public void showSetProductDialog(CatalogItemModifier replacementModifier){
        // A dialog must appear once: its OneExecutionStateStrategy keeps it queued only until some
        // view has shown it.
        ShowSetProductDialogCommand command = new ShowSetProductDialogCommand(replacementModifier);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showSetProductDialog(replacementModifier);
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean show){
        // Loading state is replayed as its last value, so show(true) then show(false) with no view
        // attached leaves a re-attached view not loading.
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.showLoading(show);
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToReplacementModifierGroup(){
        // A one-shot scroll; if no view is attached it stays queued and runs on the next attach,
        // then afterApply removes it.
        ScrollToReplacementModifierGroupCommand command = new ScrollToReplacementModifierGroupCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.scrollToReplacementModifierGroup();
        viewCommands.afterApply(command);
    }

    @Override
    public void updateGroup(int index, boolean scroll){
        // Each call is its own one-shot command, so two calls made with no view attached (index 1,
        // then index 3) are both replayed in that order.
        UpdateGroupCommand command = new UpdateGroupCommand(index, scroll);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.updateGroup(index, scroll);
        viewCommands.afterApply(command);
    }

    @Override
    public void renderExcludedIngredients(List<Ingredient> list){
        // The list is stored by reference; whatever it contains when a view re-attaches is what
        // gets rendered.
        RenderExcludedIngredientsCommand command = new RenderExcludedIngredientsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.renderExcludedIngredients(list);
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToComboItems(List<ComboItem> list, String comboPrice){
        // Navigation is one-shot so returning to this screen does not open the combo list again
        // once it has been shown.
        NavigateToComboItemsCommand command = new NavigateToComboItemsCommand(list, comboPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(ItemView view: views)
            view.navigateToComboItems(list, comboPrice);
        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one renderItem call; apply is what the queue invokes when replaying
     * to a newly attached view.
     */
    public class RenderItemCommand extends ViewCommand<ItemView> {
        public final CatalogItem item;

        RenderItemCommand(CatalogItem item) {
            super("renderItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.renderItem(item);
        }
    }

    /**
     * Same replay-as-latest behaviour as RenderItemCommand, but for a variant object and the
     * renderItemVariant method.
     */
    public class RenderItemVariantCommand extends ViewCommand<ItemView> {
        public final CatalogItemVariant item;

        RenderItemVariantCommand(CatalogItemVariant item) {
            super("renderItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.renderItemVariant(item);
        }
    }

    public class RenderModifiersCommand extends ViewCommand<ItemView> {
        public final CatalogItem item;

        RenderModifiersCommand(CatalogItem item) {
            super("renderModifiers", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.renderModifiers(item);
        }
    }

    /**
     * Both values are captured so a replay repeats exactly the update that was missed, including
     * whether to scroll.
     */
    public class UpdateGroupCommand extends ViewCommand<ItemView> {
        public final boolean scroll;
        public final int index;

        UpdateGroupCommand(int index, boolean scroll) {
            super("updateGroup", OneExecutionStateStrategy.class);
            this.index = index;
            this.scroll = scroll;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.updateGroup(index, scroll);
        }
    }

    /**
     * Replays the visibility flag for the connection error view; only the newest value survives in
     * the queue.
     */
    public class ShowConnectionErrorViewCommand extends ViewCommand<ItemView>{
        public final boolean show;

        ShowConnectionErrorViewCommand(boolean show){
            super("showConnectionErrorView", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ItemView mvpview){
            mvpview.showConnectionErrorView(show); }
    }

    /**
     * Stores the item whose cart count was last pushed, replaced by each later call.
     */
    public class UpdateCartCountCommand extends ViewCommand<ItemView> {
        public final CatalogItem item;

        UpdateCartCountCommand(CatalogItem item) {
            super("updateCartCount", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.updateCartCount(item);
        }
    }

    /**
     * Carries no data; the strategy alone decides that it runs once and is then removed.
     */
    public class ScrollToReplacementModifierGroupCommand extends ViewCommand<ItemView> {

        ScrollToReplacementModifierGroupCommand() {
            super("scrollToReplacementModifierGroup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.scrollToReplacementModifierGroup();
        }
    }

    /**
     * Items and price travel together so a delayed navigation opens with the same values the
     * presenter passed.
     */
    public class NavigateToComboItemsCommand extends ViewCommand<ItemView> {
        public final List<ComboItem> items;
        public final String comboPrice;

        NavigateToComboItemsCommand(List<ComboItem> items, String comboPrice) {
            super("navigateToComboItems", OneExecutionStateStrategy.class);
            this.items = items;
            this.comboPrice = comboPrice;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.navigateToComboItems(items, comboPrice);
        }
    }

    /**
     * Latest excluded-ingredient list for replay; an empty list also replaces an earlier non-empty
     * one.
     */
    public class RenderExcludedIngredientsCommand extends ViewCommand<ItemView> {
        public final List<Ingredient> ingredients;

        RenderExcludedIngredientsCommand(List<Ingredient> ingredients) {
            super("renderExcludedIngredients", AddToEndSingleStrategy.class);
            this.ingredients = ingredients;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.renderExcludedIngredients(ingredients);
        }
    }

    /**
     * The modifier is kept so a view that attaches late still opens the dialog for the right
     * replacement.
     */
    public class ShowSetProductDialogCommand extends ViewCommand<ItemView> {
        public final CatalogItemModifier replacementModifier;

        ShowSetProductDialogCommand(CatalogItemModifier replacementModifier) {
            super("showSetProductDialog", OneExecutionStateStrategy.class);
            this.replacementModifier = replacementModifier;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.showSetProductDialog(replacementModifier);
        }
    }

    /**
     * Wraps the latest cart update so it can be replayed as current state.
     */
    public class DoOnCartUpdateCommand extends ViewCommand<ItemView> {
        public final CartInfo update;

        DoOnCartUpdateCommand(CartInfo update) {
            super("doOnCartUpdate", AddToEndSingleStrategy.class);
            this.update = update;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.doOnCartUpdate(update);
        }
    }

    /**
     * Replayed as current state; the queue ends with whichever flag value was set last.
     */
    public class ShowLoadingCommand extends ViewCommand<ItemView> {
        public final boolean show;

        ShowLoadingCommand(boolean show){
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ItemView mvpView){
            mvpView.showLoading(show);
        }
    }

    /**
     * SkipStrategy means this command never enters the queue, so apply runs only when called
     * directly on a live view.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<ItemView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ItemView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Calls showFormattedError rather than showError on replay; with SkipStrategy it is never
     * queued, so it is delivered only to views already attached.
     */
    public class ShowFormattedErrorCommand extends ViewCommand<ItemView> {
        public final int code;
        public final Object[] args;

        ShowFormattedErrorCommand(int code, Object[] args) {
            super("showError", SkipStrategy.class);
            this.code = code;
            this.args = args;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.showFormattedError(code, args);
        }
    }

    /**
     * The throwable is passed straight to attached views and, under SkipStrategy, is not kept for
     * later ones.
     */
    public class ShowThrowErrorCommand extends ViewCommand<ItemView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ItemView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }
}
