/*
 * Mirrors calls on the info-page view through Moxy's command queue: each method builds a command,
 * lets viewCommands.beforeApply update the queue, forwards the call to every attached view and
 * then calls afterApply. All three inner commands use AddToEndSingleStrategy, so a view that
 * attaches later receives only the latest page, loading flag and connection-error flag.
 */
package infopage;

import model.InfoPage;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class InfoPageViewState extends MvpViewState<InfoPageView> implements InfoPageView {

    @Override
    public void showInfoPage(InfoPage infoPage) {
        ShowInfoPageCommand command = new ShowInfoPageCommand(infoPage);
        // Queuing happens before the view check, so the page is stored even if no view is attached
        // and is shown once one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InfoPageView viewCallback : this.views) {
            viewCallback.showInfoPage(infoPage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean throwError) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(throwError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InfoPageView viewCallback : this.views) {
            viewCallback.showConnectionError(throwError);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (InfoPageView viewCallback : this.views) {
            viewCallback.showLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    public class ShowInfoPageCommand extends ViewCommand<InfoPageView> {
        public final InfoPage infoPage;

        ShowInfoPageCommand(InfoPage infoPage) {
            // A second showInfoPage call replaces the queued one, so replay never shows an
            // outdated page first. The field holds the reference passed in, not a copy.
            super("showInfoPage", AddToEndSingleStrategy.class);
            this.infoPage = infoPage;
        }

        @Override
        public void apply(InfoPageView mvpView) {
            mvpView.showInfoPage(infoPage);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<InfoPageView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(InfoPageView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<InfoPageView> {
        public final boolean throwError;

        ShowConnectionErrorCommand(boolean throwError) {
            // Only the latest boolean is kept for replay; for example, true then false leaves a
            // single command with false.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.throwError = throwError;
        }

        @Override
        public void apply(InfoPageView mvpView) {
            mvpView.showConnectionError(throwError);
        }
    }
}
