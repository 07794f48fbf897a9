/*
 * Queues and forwards the search screen's view calls so that results, history and loading state
 * survive the view detaching and attaching again. Each public method builds a nested command from
 * its arguments and passes it to viewCommands.beforeApply. When no view is attached it returns
 * there, leaving the command for replay. Otherwise it calls each attached view and then
 * afterApply. Results, history, loading, cart and item updates keep only their newest copy.
 * Showing the view and opening an item card run once. Errors are skipped and never stored.
 */
package app.search.view;

import model.CartInfo;
import catalog.CatalogItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Extends the library view state, which owns the views set and the command queue used by every
 * method here.
 */
public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    @Override
    public void showView(){
        // Built first so the queue can hold it even if no view is attached yet.
        SearchViewState.ShowViewCommand showViewCommand = new SearchViewState.ShowViewCommand();
        viewCommands.beforeApply(showViewCommand);

        // Without a view the one-shot command stays queued and is shown on the next attach;
        // afterApply then removes it.
        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showView();
        }
        viewCommands.afterApply(showViewCommand);
    }

    @Override
    public void doOnCartUpdates(CartInfo update){
        // Only the newest cart update is kept for replay; older ones are replaced.
        SearchViewState.DoOnCartUpdatesCommand doOnCartUpdatesCommand = new SearchViewState.DoOnCartUpdatesCommand(update);
        viewCommands.beforeApply(doOnCartUpdatesCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.doOnCartUpdates(update);
        }
        viewCommands.afterApply(doOnCartUpdatesCommand);
    }

    @Override
    public void showCardCatalogItem(int position){
        // Opening a card is one-shot, so a view that re-attaches after the card was shown does not
        // open it again.
        SearchViewState.ShowCardCatalogItemCommand showCardCatalogItemCommand = new SearchViewState.ShowCardCatalogItemCommand(position);
        viewCommands.beforeApply(showCardCatalogItemCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showCardCatalogItem(position);
        }
        viewCommands.afterApply(showCardCatalogItemCommand);
    }

    @Override
    public void showThrowError(Throwable throwable){
        // Not queued; with no attached view this throwable is never delivered.
        SearchViewState.ShowThrowErrorCommand showThrowErrorCommand = new SearchViewState.ShowThrowErrorCommand(throwable);
        viewCommands.beforeApply(showThrowErrorCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showThrowError(throwable);
        }
        viewCommands.afterApply(showThrowErrorCommand);
    }

    @Override
    public void showError(String message){
        SearchViewState.ShowErrorCommand showErrorCommand = new SearchViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showSearchHistory(List<String> searchHistory){
        // Search history is latest-state; a new list replaces the stored one.
        SearchViewState.ShowSearchHistoryCommand showSearchHistoryCommand = new SearchViewState.ShowSearchHistoryCommand(searchHistory);
        viewCommands.beforeApply(showSearchHistoryCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showSearchHistory(searchHistory);
        }
        viewCommands.afterApply(showSearchHistoryCommand);
    }

    @Override
    public void updateCatalogItem(int position){
        // Only the last position is kept, so several updates while detached replay as a single
        // update of the final position.
        SearchViewState.UpdateCatalogItemCommand updateCatalogItemCommand = new SearchViewState.UpdateCatalogItemCommand(position);
        viewCommands.beforeApply(updateCatalogItemCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.updateCatalogItem(position);
        }
        viewCommands.afterApply(updateCatalogItemCommand);
    }

    @Override
    public void showLoading(boolean show){
        // Replays the last loading flag; a view that attaches mid-load sees the spinner.
        SearchViewState.ShowLoadingCommand showLoadingCommand = new SearchViewState.ShowLoadingCommand(show);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showLoading(show);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showResultSearch(List<CatalogItem> items, boolean hasMore){
        // Results and the hasMore flag are captured together so the view restores both
        // consistently from one call.
        SearchViewState.ShowResultSearchCommand showResultSearchCommand = new SearchViewState.ShowResultSearchCommand(items, hasMore);
        viewCommands.beforeApply(showResultSearchCommand);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showResultSearch(items, hasMore);
        }
        viewCommands.afterApply(showResultSearchCommand);
    }

    /**
     * Newest search page as a whole; replay gives the view exactly the list and flag of the last
     * call.
     */
    public class ShowResultSearchCommand extends ViewCommand<SearchView> {
        public final List<CatalogItem> results;
        public final boolean hasMore;

        ShowResultSearchCommand(List<CatalogItem> results, boolean hasMore) {
            super("showResultSearch", AddToEndSingleStrategy.class);
            this.results = results;
            this.hasMore = hasMore;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showResultSearch(results, hasMore);
        }
    }

    public class ShowSearchHistoryCommand extends ViewCommand<SearchView> {
        public final List<String> searchHistory;

        ShowSearchHistoryCommand(List<String> searchHistory) {
            super("showSearchHistory", AddToEndSingleStrategy.class);
            this.searchHistory = searchHistory;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showSearchHistory(searchHistory);
        }
    }

    /**
     * Carries no data and is removed after it has run on a view once.
     */
    public class ShowViewCommand extends ViewCommand<SearchView>{
        ShowViewCommand(){super("showView", OneExecutionStateStrategy.class); }

        @Override
        public void apply(SearchView view){
            view.showView();
        }
    }

    /**
     * Keeps the tapped position so a late-attaching view opens the same card.
     */
    public class ShowCardCatalogItemCommand extends ViewCommand<SearchView>{
        public final int position;

        ShowCardCatalogItemCommand(int position){
            super("showCardCatalogItem", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SearchView view){
            view.showCardCatalogItem(position);
        }
    }

    public class UpdateCatalogItemCommand extends ViewCommand<SearchView> {
        public final int position;

        UpdateCatalogItemCommand(int position) {
            super("updateCatalogItem", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.updateCatalogItem(position);
        }
    }

    public class DoOnCartUpdatesCommand extends ViewCommand<SearchView> {
        public final CartInfo update;

        DoOnCartUpdatesCommand(CartInfo update) {
            super("doOnCartUpdates", AddToEndSingleStrategy.class);
            this.update = update;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.doOnCartUpdates(update);
        }
    }

    /**
     * SkipStrategy keeps the message out of the queue; it reaches only views attached at call
     * time.
     */
    public class ShowErrorCommand extends ViewCommand<SearchView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<SearchView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }

    /**
     * Latest-state loading flag; each call replaces the previous one in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<SearchView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchView mvpView) {
            mvpView.showLoading(show);
        }
    }
}
