/*
 * Records the calls a presenter makes on StartupView, which are all one-time actions: an update
 * dialog or navigation to another screen. Each public method wraps the call in a command,
 * registers it with viewCommands, returns if no view is attached, otherwise invokes the method on
 * every view and reports completion. Every command uses OneExecutionStateStrategy, so a call made
 * before any view attaches still runs once when one does, and is then removed.
 */
package app.startup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StartupViewState extends MvpViewState<StartupView> implements StartupView {

    @Override
    public void showUpdateDialog() {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand();
        // Queued before the view check so the dialog request is not lost when the presenter acts
        // before a view attaches.
        viewCommands.beforeApply(command);

        // Without a view the command stays queued; attaching a view later applies it and then
        // removes it.
        if (hasNotView()) return;

        for (StartupView view : views) {
            view.showUpdateDialog();
        }

        // Reporting completion here removes the executed command, which stops the dialog from
        // showing again after a reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToSelectDelivery() {
        NavigateToSelectDeliveryCommand command = new NavigateToSelectDeliveryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.navigateToSelectDelivery();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToTutorial(boolean showTutorial, boolean skipIntro) {
        // Both flags are captured in the command so a delayed replay passes the same values the
        // presenter gave.
        NavigateToTutorialCommand command = new NavigateToTutorialCommand(showTutorial, skipIntro);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.navigateToTutorial(showTutorial, skipIntro);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToMain() {
        NavigateToMainCommand command = new NavigateToMainCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (StartupView view : views) {
            view.navigateToMain();
        }

        viewCommands.afterApply(command);
    }

    public class ShowUpdateDialogCommand extends ViewCommand<StartupView> {
        ShowUpdateDialogCommand() {
            super("showUpdateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.showUpdateDialog();
        }
    }

    public class NavigateToSelectDeliveryCommand extends ViewCommand<StartupView> {
        NavigateToSelectDeliveryCommand() {
            super("navigateToSelectDelivery", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.navigateToSelectDelivery();
        }
    }

    /**
     * Stores the two flags for a possible deferred run; like its sibling commands it is removed
     * after its single execution.
     */
    public class NavigateToTutorialCommand extends ViewCommand<StartupView> {
        public final boolean showTutorial;
        public final boolean skipIntro;

        NavigateToTutorialCommand(boolean showTutorial, boolean skipIntro) {
            super("navigateToTutorial", OneExecutionStateStrategy.class);
            this.showTutorial = showTutorial;
            this.skipIntro = skipIntro;
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.navigateToTutorial(showTutorial, skipIntro);
        }
    }

    /**
     * Queued once and removed after it runs, so leaving and returning to the view does not repeat
     * the navigation to the main screen.
     */
    public class NavigateToMainCommand extends ViewCommand<StartupView> {
        NavigateToMainCommand() {
            super("navigateToMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StartupView mvpView) {
            mvpView.navigateToMain();
        }
    }
}
