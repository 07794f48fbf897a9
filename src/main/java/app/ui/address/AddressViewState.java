/*
 * Records each AddressView call as a Moxy view command before passing it to every attached address
 * screen, so a screen that attaches later can be brought up to date from the command queue. Only
 * the newest address list is kept as state, while error messages reach only the screens attached
 * at the moment of the call.
 */
package app.ui.address;

import location.Address;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddressViewState extends MvpViewState<AddressView> implements AddressView {
    @Override
    public void showError(String message) {
        AddressViewState.ShowErrorCommand command = new AddressViewState.ShowErrorCommand(message);
        // beforeApply updates the queue before the view check, so a list submitted while no screen
        // is attached is still kept and delivered when one attaches.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void submitAddressesList(List<? extends Address> addresses) {
        AddressViewState.SubmitAddressesListCommand command =
                new AddressViewState.SubmitAddressesListCommand(addresses);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (AddressView view : this.views) {
            view.submitAddressesList(addresses);
        }
        this.viewCommands.afterApply(command);
    }

    public class SubmitAddressesListCommand extends ViewCommand<AddressView> {
        public final List<? extends Address> addresses;

        SubmitAddressesListCommand(List<? extends Address> addresses) {
            // AddToEndSingleStrategy keeps a single list command, so a newer submission replaces
            // the older one in the queue.
            super("submitAddressesList", AddToEndSingleStrategy.class);
            this.addresses = addresses;
        }

        @Override
        public void apply(AddressView view) {
            view.submitAddressesList(this.addresses);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddressView> {
        public final String message;

        ShowErrorCommand(String message) {
            // SkipStrategy never stores the command, so an error sent while no screen is attached
            // is dropped.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddressView view) {
            view.showError(this.message);
        }
    }
}
