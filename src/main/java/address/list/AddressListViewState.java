/*
 * Mirrors the address list screen's view calls as queued Moxy commands, so a view that attaches or
 * reattaches is brought back to the latest list and loading state. Every override queues its
 * command with beforeApply, stops if no view is attached, forwards the call to each attached view
 * and finishes with afterApply. The strategy on each command sets what survives. List and loading
 * commands stay queued and replace their predecessor, the removal error runs once, and thrown
 * errors are shown only to views attached at that moment.
 */
package address.list;

import model.AddressInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddressListViewState extends MvpViewState<AddressListView> implements AddressListView {


    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand showThrowErrorCommand
                = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply( showThrowErrorCommand);

        if( hasNotView()) return;

        for( AddressListView mvpView : views) {
            mvpView.showThrowError(error);
        }

        viewCommands.afterApply( showThrowErrorCommand);
    }

    @Override
    public void removeAddressError(int index) {
        RemoveAddressErrorCommand removeAddressErrorCommand
                = new RemoveAddressErrorCommand(index);
        // With no view attached, the return below leaves this one-execution command queued, so the
        // error reaches the next attached view once and is then dropped by afterApply.
        viewCommands.beforeApply( removeAddressErrorCommand);

        if( hasNotView()) return;

        for( AddressListView mvpView : views) {
            mvpView.removeAddressError(index);
        }

        viewCommands.afterApply( removeAddressErrorCommand);
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand(show);
        viewCommands.beforeApply( showLoadingCommand);

        if( hasNotView()) return;

        for( AddressListView mvpView : views) {
            mvpView.showLoading(show);
        }

        viewCommands.afterApply( showLoadingCommand);
    }

    @Override
    public void showAddresses(List<AddressInfo> addressList, Integer itemPosition) {
        ShowAddressesCommand showAddressesCommand
                = new ShowAddressesCommand(addressList, itemPosition);
        viewCommands.beforeApply( showAddressesCommand);

        if( hasNotView()) return;

        for( AddressListView mvpView : views) {
            mvpView.showAddresses(addressList, itemPosition);
        }

        viewCommands.afterApply( showAddressesCommand);
    }

    public class ShowAddressesCommand extends ViewCommand<AddressListView> {
        public final List<AddressInfo> addresses;
        /**
         * selectedIndex is an Integer, so it may be null; it is passed to the view unchanged.
         */
        public final Integer selectedIndex;

        ShowAddressesCommand( List<AddressInfo> addresses, Integer selectedIndex) {
            // AddToEndSingleStrategy drops the previous showAddresses command from the queue and
            // appends this one, so replay shows only the newest list with its position; the list
            // reference is stored as given.
            super("showAddresses", AddToEndSingleStrategy.class);

            this.addresses = addresses;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void apply( AddressListView mvpView) {
            mvpView.showAddresses( addresses, selectedIndex);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<AddressListView> {
        public final Throwable error;

        ShowThrowErrorCommand( Throwable error) {
            super("showThrowError", SkipStrategy.class);

            this.error = error;
        }

        @Override
        public void apply( AddressListView mvpView) {
            mvpView.showThrowError( error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddressListView> {
        public final boolean loading;

        ShowLoadingCommand( boolean loading) {
            // Kept queued after applying, so a reattached view receives only the most recent show
            // or hide value for loading.
            super("showLoading", AddToEndSingleStrategy.class);

            this.loading = loading;
        }

        @Override
        public void apply( AddressListView mvpView) {
            mvpView.showLoading( loading);
        }
    }

    public class RemoveAddressErrorCommand extends ViewCommand<AddressListView> {
        /**
         * Holds the int passed to removeAddressError and hands it back unchanged in apply.
         */
        public final int errorCode;

        RemoveAddressErrorCommand( int errorCode) {
            super("removeAddressError", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply( AddressListView mvpView) {
            mvpView.removeAddressError( errorCode);
        }
    }
}
