/*
 * Records each call a presenter makes on the login-type selection view, forwards it to every
 * attached view, and keeps a Moxy command queue that is replayed when a view attaches. Each public
 * method first wraps its arguments in a command and hands it to viewCommands, then returns early
 * if no view is attached, otherwise calls the same method on each view and reports completion to
 * the queue. The inner command classes hold the arguments and name the strategy that decides how
 * long the queue keeps them.
 */
package app.login;

import java.util.List;

import country.Country;
import model.LoginType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class LoginSelectViewState extends MvpViewState<LoginSelectView> implements LoginSelectView {

    @Override
    public void showLoginTypes(List<LoginType> loginTypes) {
        // The command is built and passed to beforeApply before the view check, so the call is
        // queued under its strategy even when nothing is attached to receive it now.
        ShowLoginTypesCommand command = new ShowLoginTypesCommand(loginTypes);
        viewCommands.beforeApply(command);

        // With no view attached the method stops after queueing; the stored command is applied
        // later when a view attaches, and afterApply is not reached for this call.
        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.showLoginTypes(loginTypes);
        }

        // afterApply runs only once real views got the call, which lets a strategy such as
        // OneExecutionStateStrategy drop the command now that it has executed.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.showThrowError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToConfirmAuth(String phone, Country country) {
        NavigateToConfirmAuthCommand command = new NavigateToConfirmAuthCommand(phone, country);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.navigateToConfirmAuth(phone, country);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableButton(boolean enabled) {
        EnableButtonCommand command = new EnableButtonCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.enableButton(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean connectionError) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(connectionError);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.showConnectionError(connectionError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unselectLastLoginType(LoginType loginType) {
        UnselectLastLoginTypeCommand command = new UnselectLastLoginTypeCommand(loginType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.unselectLastLoginType(loginType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoginSelectView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps at most one command of this class in the queue, so a newer list
     * replaces an older one and a reattached view receives only the latest list.
     */
    public class ShowLoginTypesCommand extends ViewCommand<LoginSelectView> {
        /**
         * Stores the list reference as passed, so a replay shows whatever that list holds at
         * replay time.
         */
        public final List<LoginType> loginTypes;

        ShowLoginTypesCommand(List<LoginType> loginTypes) {
            super("showLoginTypes", AddToEndSingleStrategy.class);
            this.loginTypes = loginTypes;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.showLoginTypes(loginTypes);
        }
    }

    /**
     * SkipStrategy never stores this command, so an error raised while no view is attached is lost
     * and a reattached view is not shown an old error again.
     */
    public class ShowThrowErrorCommand extends ViewCommand<LoginSelectView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the navigation queued until a view runs it, then removes it,
     * so reattaching does not navigate a second time.
     */
    public class NavigateToConfirmAuthCommand extends ViewCommand<LoginSelectView> {
        public final String phone;
        public final Country country;

        NavigateToConfirmAuthCommand(String phone, Country country) {
            super("navigateToConfirmAuth", OneExecutionStateStrategy.class);
            this.phone = phone;
            this.country = country;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.navigateToConfirmAuth(phone, country);
        }
    }

    /**
     * Only the last enabled value survives in the queue; calling enableButton(false) then
     * enableButton(true) with no view attached replays just true.
     */
    public class EnableButtonCommand extends ViewCommand<LoginSelectView> {
        public final boolean enabled;

        EnableButtonCommand(boolean enabled) {
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.enableButton(enabled);
        }
    }

    /**
     * Replaced on each call like the other single-value state commands, so a reattached view sees
     * only the latest connection-error flag.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<LoginSelectView> {
        public final boolean connectionError;

        ShowConnectionErrorCommand(boolean connectionError) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.connectionError = connectionError;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.showConnectionError(connectionError);
        }
    }

    /**
     * Also single-instance in the queue: two calls with different login types while detached
     * replay only the second one.
     */
    public class UnselectLastLoginTypeCommand extends ViewCommand<LoginSelectView> {
        public final LoginType loginType;

        UnselectLastLoginTypeCommand(LoginType loginType) {
            super("unselectLastLoginType", AddToEndSingleStrategy.class);
            this.loginType = loginType;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.unselectLastLoginType(loginType);
        }
    }

    /**
     * showLoading(true) followed by showLoading(false) while detached leaves only the false
     * command, so a reattached view does not show a stale spinner.
     */
    public class ShowLoadingCommand extends ViewCommand<LoginSelectView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(LoginSelectView mvpView) {
            mvpView.showLoading(loading);
        }
    }
}
