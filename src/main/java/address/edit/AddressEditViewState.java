/*
 * Records each call the presenter makes on the address edit screen as a Moxy command, forwards it
 * to every attached view, and lets the command's strategy decide whether it is kept for replay
 * when a view attaches later. Each overridden method builds its command and passes it to
 * viewCommands.beforeApply. It then returns early when no view is attached; otherwise it calls the
 * same method on each view and passes the command to afterApply. The three nested command classes
 * carry the arguments and repeat the call in apply during replay.
 */
package address.edit;

import ru.obterel.android.feature.burger.address.dialog.edit.AddressInputError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddressEditViewState extends MvpViewState<AddressEditView> implements AddressEditView {


    @Override
    public void successChangeAddress() {
        SuccessChangeAddressCommand successChangeAddressCommand
                = new SuccessChangeAddressCommand();
        // beforeApply comes first so the command is queued even when no view is attached; the
        // early return below then skips afterApply, leaving this one-execution command in the
        // queue to run when a view attaches.
        viewCommands.beforeApply( successChangeAddressCommand);

        if( hasNotView()) return;

        for( AddressEditView mvpView : views) {
            mvpView.successChangeAddress();
        }

        viewCommands.afterApply( successChangeAddressCommand);
    }

    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand showThrowErrorCommand
                = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply( showThrowErrorCommand);

        if( hasNotView()) return;

        for( AddressEditView mvpView : views) {
            mvpView.showThrowError(error);
        }

        viewCommands.afterApply( showThrowErrorCommand);
    }

    @Override
    public void showInputError(AddressInputError inputError) {
        ShowInputErrorCommand showInputErrorCommand
                = new ShowInputErrorCommand(inputError);
        viewCommands.beforeApply( showInputErrorCommand);

        if( hasNotView()) return;

        for( AddressEditView mvpView : views) {
            mvpView.showInputError(inputError);
        }

        viewCommands.afterApply( showInputErrorCommand);
    }

    public class SuccessChangeAddressCommand extends ViewCommand<AddressEditView> {
        SuccessChangeAddressCommand() {
            super("successChangeAddress", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply( AddressEditView mvpView) {
            mvpView.successChangeAddress();
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<AddressEditView> {
        public final Throwable error;

        ShowThrowErrorCommand( Throwable error) {
            // SkipStrategy never queues the error, so a view that attaches after this call never
            // sees it.
            super("showThrowError", SkipStrategy.class);

            this.error = error;
        }

        @Override
        public void apply( AddressEditView mvpView) {
            mvpView.showThrowError( error);
        }
    }

    public class ShowInputErrorCommand extends ViewCommand<AddressEditView> {
        public final AddressInputError inputError;

        ShowInputErrorCommand( AddressInputError inputError) {
            super("showInputError", OneExecutionStateStrategy.class);

            this.inputError = inputError;
        }

        @Override
        public void apply( AddressEditView mvpView) {
            mvpView.showInputError( inputError);
        }
    }
}
