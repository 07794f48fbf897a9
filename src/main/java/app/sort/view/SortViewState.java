/*
 * Forwards the sort screen's view calls through the library command queue so a re-attached view
 * gets the sort list back. Each method wraps its arguments in a nested command, runs beforeApply,
 * returns early if no view is attached, else calls every view and then afterApply. The sort list
 * is kept as latest state. The success signal runs once, and error messages are not stored.
 */
package app.sort.view;

import model.SortItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SortViewState extends MvpViewState<SortView> implements SortView {

    @Override
    public void onSuccessSendSort(){
        // Queued until a view has handled it once, then removed by afterApply.
        SortViewState.OnSuccessSendSortCommand command = new SortViewState.OnSuccessSendSortCommand();
        viewCommands.beforeApply(command);

        // Returning early leaves the list or success command queued for the next view; an error
        // command is lost.
        if (hasNotView()) return;

        for (SortView view : views) {
            view.onSuccessSendSort();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message){
        SortViewState.ShowErrorCommand command = new SortViewState.ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SortView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSortList(List<SortItem> sortList, SortItem selectedItem){
        // The list and the selected item are stored together, so replay restores the same
        // selection.
        SortViewState.ShowSortListCommand command = new SortViewState.ShowSortListCommand(sortList, selectedItem);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SortView view : views) {
            view.showSortList(sortList, selectedItem);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot signal; returning to the screen after it was handled does not repeat it.
     */
    public class OnSuccessSendSortCommand extends ViewCommand<SortView>{

        OnSuccessSendSortCommand(){
            super("onSuccessSendSort", OneExecutionStateStrategy.class); }

        @Override
        public void apply(SortView view){
            view.onSuccessSendSort();
        }
    }

    /**
     * Newest list and selection only; earlier calls are dropped from the queue.
     */
    public class ShowSortListCommand extends ViewCommand<SortView>{
        public final List<SortItem> sortList;
        public final SortItem selectedItem;

        ShowSortListCommand(List<SortItem> sortList, SortItem selectedItem){
            super("showSortList", AddToEndSingleStrategy.class);
            this.sortList = sortList;
            this.selectedItem = selectedItem;
        }

        @Override
        public void apply(SortView view){
            view.showSortList(sortList, selectedItem);
        }
    }

    /**
     * Never queued, so the message is shown only on views attached when it is sent.
     */
    public class ShowErrorCommand extends ViewCommand<SortView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SortView mvpView) {
            mvpView.showError(message);
        }
    }

}
