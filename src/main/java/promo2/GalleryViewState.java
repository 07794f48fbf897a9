/*
 * Turns gallery calls into queued commands and forwards them to every attached view, replaying the
 * queue to a view that attaches later. Both commands keep only their latest call in the queue.
 */
package promo2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class GalleryViewState extends MvpViewState<GalleryView> implements GalleryView {
    @Override
    public void navigateToPageByIndex(int index, boolean animated) {
        NavigateToPageCommand command = new NavigateToPageCommand(index, animated);
        // Queued before the no-view check, as in showItems, so a call made while detached still
        // reaches the next view to attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GalleryView view : views) {
            view.navigateToPageByIndex(index, animated);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(int[] itemIds) {
        ShowItemsCommand command = new ShowItemsCommand(itemIds);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GalleryView view : views) {
            view.showItems(itemIds);
        }

        viewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends ViewCommand<GalleryView> {
        public final int[] itemIds;

        ShowItemsCommand(int[] itemIds) {
            // AddToEndSingleStrategy removes any earlier showItems command before appending this
            // one, so a reattached view gets only the latest item array rather than every past
            // one.
            super("showItems", AddToEndSingleStrategy.class);
            // The array reference is stored as is, so changes the caller makes to that array later
            // also show up when the command is replayed.
            this.itemIds = itemIds;
        }

        @Override
        public void apply(GalleryView mvpView) {
            mvpView.showItems(itemIds);
        }
    }

    public class NavigateToPageCommand extends ViewCommand<GalleryView> {
        public final int index;
        public final boolean animated;

        NavigateToPageCommand(int index, boolean animated) {
            // Only the most recent page call is kept. For example, navigating to 2 and then to 5
            // leaves just index 5, with its animated flag, in the queue.
            super("navigateToPageByIndex", AddToEndSingleStrategy.class);
            this.index = index;
            this.animated = animated;
        }

        @Override
        public void apply(GalleryView mvpView) {
            mvpView.navigateToPageByIndex(index, animated);
        }
    }
}
