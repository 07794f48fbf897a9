/*
 * Records every call that the delivery screen's presenter makes on its view as a Moxy command, and
 * passes the call on to every view that is attached. Each public method builds its command and
 * calls viewCommands.beforeApply so that the stored command queue is updated by the command's
 * strategy. It then returns early if no view is attached; otherwise it calls the same method on
 * each view and finishes with afterApply. The stored queue is what Moxy replays into a view that
 * attaches later. So the strategy named in each command constructor decides what a new or
 * recreated view receives: only the latest state (AddToEndSingle), pending one-time actions
 * (OneExecutionState), or nothing (Skip).
 */
package app.delivery2;

import location.Address;
import app.location.Location;
import model.DeliveryInfo;
import app.model.DeliveryTerms;
import stoplist.StopList;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements DeliveryView itself, so the presenter calls it exactly like a real view; the
 * inherited views collection and viewCommands queue are the state that all methods here share.
 */
public class DeliveryViewState extends MvpViewState<DeliveryView> implements DeliveryView {

    @Override
    public void showAddressInfo(Address address) {
        ShowAddressInfoCommand command = new ShowAddressInfoCommand(address);
        // beforeApply has to run before the attached-view check so that the command is queued even
        // when no view exists; moving it below the early return would lose state for views that
        // attach later.
        viewCommands.beforeApply(command);

        // The early return also skips afterApply, which matters for OneExecutionState commands:
        // they stay queued and run when the next view attaches, instead of being removed unused.
        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showAddressInfo(address);
        }
        // afterApply runs only after every attached view has been called; for OneExecutionState
        // commands it removes the entry so the action is not replayed again.
        viewCommands.afterApply(command);
    }
    /**
     * Carries the arguments of one showAddressInfo call so that apply can repeat that exact call
     * on a view that is restored later.
     */
    public class ShowAddressInfoCommand extends ViewCommand<DeliveryView> {
        public final Address address;

        ShowAddressInfoCommand(Address address) {
            // With AddToEndSingle, beforeApply drops any earlier ShowAddressInfoCommand, so
            // calling with address A and then B leaves only B to replay.
            super("showAddressInfo", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddressInfo(address);
        }
    }

    @Override
    public void showAddressErrorCode(int code) {
        ShowAddressErrorCodeCommand command = new ShowAddressErrorCodeCommand(code );
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showAddressErrorCode(code );
        }
        viewCommands.afterApply(command);
    }
    public class ShowAddressErrorCodeCommand extends ViewCommand<DeliveryView> {
        public final int code;

        ShowAddressErrorCodeCommand(int code) {
            // The tag matches ShowAddressErrorCommand's, but AddToEndSingle matches entries by
            // command class, so each of the two keeps its own latest entry in the queue.
            super("showAddressError", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddressErrorCode(code);
        }
    }

    @Override
    public void changeDeliveryType(DeliveryInfo.DeliveryType deliveryType) {
        // Only the latest delivery type survives in the queue: changing to one type and then
        // another replays just the second to a view that attaches later.
        ChangeDeliveryTypeCommand command = new ChangeDeliveryTypeCommand(deliveryType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.changeDeliveryType(deliveryType);
        }
        viewCommands.afterApply(command);
    }
    public class ChangeDeliveryTypeCommand extends ViewCommand<DeliveryView> {
        public final DeliveryInfo.DeliveryType deliveryType;

        ChangeDeliveryTypeCommand(DeliveryInfo.DeliveryType deliveryType) {
            super("changeDeliveryType", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.changeDeliveryType(deliveryType);
        }
    }

    @Override
    public void showCurrentCityName(String cityName) {
        // The city name String is stored as passed, including null, and replayed unchanged.
        ShowCurrentCityNameCommand command = new ShowCurrentCityNameCommand(cityName);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showCurrentCityName(cityName);
        }
        viewCommands.afterApply(command);
    }
    public class ShowCurrentCityNameCommand extends ViewCommand<DeliveryView> {
        public final String cityName;

        ShowCurrentCityNameCommand(String cityName) {
            super("showCurrentCityName", AddToEndSingleStrategy.class);
            this.cityName = cityName;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showCurrentCityName(cityName);
        }
    }

    @Override
    public void showDeliveryTypes(List<? extends DeliveryInfo.DeliveryType> deliveryTypes) {
        ShowDeliveryTypesCommand command = new ShowDeliveryTypesCommand(deliveryTypes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showDeliveryTypes(deliveryTypes);
        }
        viewCommands.afterApply(command);
    }
    public class ShowDeliveryTypesCommand extends ViewCommand<DeliveryView> {
        public final List<? extends DeliveryInfo.DeliveryType> deliveryTypes;

        /**
         * The list reference is kept as passed, not copied here, so a view that replays this
         * command sees whatever the list holds at replay time.
         */
        ShowDeliveryTypesCommand(List<? extends DeliveryInfo.DeliveryType> deliveryTypes) {
            super("showDeliveryTypes", AddToEndSingleStrategy.class);
            this.deliveryTypes = deliveryTypes;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showDeliveryTypes(deliveryTypes);
        }
    }

    @Override
    public void showAddressError(String errorMessage) {
        // Shares its tag with ShowAddressErrorCodeCommand; because strategies compare classes, a
        // message error and a code error can both be queued at once.
        ShowAddressErrorCommand command = new ShowAddressErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showAddressError(errorMessage);
        }
        viewCommands.afterApply(command);
    }
    public class ShowAddressErrorCommand extends ViewCommand<DeliveryView> {
        public final String message;

        ShowAddressErrorCommand(String message) {
            super("showAddressError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddressError(message);
        }
    }

    @Override
    public void showSearchDialog(int radiusOfSearch, int daOfSearch, Location location) {
        // One command holds all three arguments, so radius, the second int and the location always
        // replay together as a set.
        ShowSearchDialogCommand command = new ShowSearchDialogCommand(radiusOfSearch, daOfSearch, location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showSearchDialog(radiusOfSearch, daOfSearch, location);
        }
        viewCommands.afterApply(command);
    }
    public class ShowSearchDialogCommand extends ViewCommand<DeliveryView> {
        public final int radiusOfSearch;
        public final int daOfSearch;
        public final Location location;

        ShowSearchDialogCommand(int radiusOfSearch, int daOfSearch, Location location) {
            // OneExecutionState: if a view is attached the dialog opens once and afterApply
            // removes it; if none is attached it waits in the queue, opens on the next attached
            // view and is then removed, so a recreated view does not reopen it.
            super("showSearchDialog", OneExecutionStateStrategy.class);
            this.radiusOfSearch = radiusOfSearch;
            this.daOfSearch = daOfSearch;
            this.location = location;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showSearchDialog(radiusOfSearch, daOfSearch, location);
        }
    }

    @Override
    public void showDeliveryTermsDialog(DeliveryTerms deliveryTerms) {
        // Queued like the search dialog, so the terms dialog opens once, even if it was requested
        // while no view was attached.
        ShowDeliveryTermsDialogCommand command = new ShowDeliveryTermsDialogCommand(deliveryTerms);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showDeliveryTermsDialog(deliveryTerms);
        }
        viewCommands.afterApply(command);
    }
    public class ShowDeliveryTermsDialogCommand extends ViewCommand<DeliveryView> {
        public final DeliveryTerms terms;

        ShowDeliveryTermsDialogCommand(DeliveryTerms terms) {
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
            this.terms = terms;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showDeliveryTermsDialog(terms);
        }
    }

    @Override
    public void showThrowError(Throwable t) {
        // Passes the Throwable itself through to the views; no message is extracted here.
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            /* No view attached */
            return;
        }
        for (DeliveryView view: views) {
            /* Notify potentially attached views */
            view.showThrowError(t);
        }
        viewCommands.afterApply(command);
    }
    public class ShowThrowErrorCommand extends ViewCommand<DeliveryView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            // SkipStrategy never stores the command, so if no view is attached at the moment of
            // the call, the error is never shown.
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    @Override
    public void showAddressLoading(boolean isShow) {
        // Latest value wins: calling with true and then false leaves only false queued, so a
        // reattached view does not show a stale loading indicator.
        ShowAddressLoadingCommand command = new ShowAddressLoadingCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showAddressLoading(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowAddressLoadingCommand extends ViewCommand<DeliveryView> {
        public final boolean isShow;

        ShowAddressLoadingCommand(boolean isShow) {
            super("showAddressLoading", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddressLoading(isShow);
        }
    }

    @Override
    public void showError(String message) {
        // Not queued; see the Skip constructor below for what happens when no view is attached.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }
    public class ShowErrorCommand extends ViewCommand<DeliveryView> {
        public final String message;

        ShowErrorCommand(String message) {
            // Skip means this message reaches only views attached right now and is never replayed
            // after recreation.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showError(message);
        }
    }

    @Override
    public void showErrorCode(int code) {
        // Same delivery rules as showError: numeric codes reach only currently attached views.
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showErrorCode(code);
        }
        viewCommands.afterApply(command);
    }
    public class ShowErrorCodeCommand extends ViewCommand<DeliveryView> {
        public final int code;

        ShowErrorCodeCommand(int code) {
            // Reuses the tag of ShowErrorCommand; with SkipStrategy neither command is stored, so
            // the shared tag has no effect on the queue.
            super("showError", SkipStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showErrorCode(code);
        }
    }

    @Override
    public void showStopListDialog(List<StopList.StopListItem> stopList) {
        // The stop list is stored by reference and passed to the views unchanged.
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showStopListDialog(stopList);
        }
        viewCommands.afterApply(command);
    }
    public class ShowStopListDialogCommand extends ViewCommand<DeliveryView> {
        public final List<StopList.StopListItem> stops;

        ShowStopListDialogCommand(List<StopList.StopListItem> stops) {
            // OneExecutionState, so the stop-list dialog opens exactly once, either now or on the
            // next attached view.
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stops = stops;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showStopListDialog(stops);
        }
    }

    @Override
    public void showConnectionError(boolean isShow) {
        // Replaces any earlier connection-error command, so after calls with true and then false a
        // restored view gets only false.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showConnectionError(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowConnectionErrorCommand extends ViewCommand<DeliveryView> {
        public final boolean isShow;

        ShowConnectionErrorCommand(boolean isShow) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showConnectionError(isShow);
        }
    }

    @Override
    public void exit(boolean isLogout) {
        // A logout exit and a plain exit both go through this single command class, with the flag
        // choosing between them.
        ExitCommand command = new ExitCommand(isLogout);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.exit(isLogout);
        }
        viewCommands.afterApply(command);
    }
    public class ExitCommand extends ViewCommand<DeliveryView> {
        public final boolean isLogout;

        ExitCommand(boolean isLogout) {
            // OneExecutionState, so an exit requested while no view is attached still runs once
            // when a view attaches, and is not repeated afterwards.
            super("exit", OneExecutionStateStrategy.class);
            this.isLogout = isLogout;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.exit(isLogout);
        }
    }

    @Override
    public void showSelectCityFragment(Integer selectedId) {
        // selectedId is an Integer and can therefore be null; it is forwarded as given, without
        // unboxing, so null does not throw here.
        ShowSelectCityFragmentCommand command = new ShowSelectCityFragmentCommand(selectedId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showSelectCityFragment(selectedId);
        }
        viewCommands.afterApply(command);
    }
    public class ShowSelectCityFragmentCommand extends ViewCommand<DeliveryView> {
        public final Integer cityId;

        ShowSelectCityFragmentCommand(Integer cityId) {
            super("showSelectCityFragment", OneExecutionStateStrategy.class);
            this.cityId = cityId;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showSelectCityFragment(cityId);
        }
    }

    @Override
    public void showDefaultError() {
        // Takes no arguments, so each call creates an empty command used only for dispatch.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }
    public class ShowDefaultErrorCommand extends ViewCommand<DeliveryView> {
        ShowDefaultErrorCommand() {
            // SkipStrategy: the default error is shown only to views attached at call time.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Like showAddressLoading, only the most recent visibility flag is kept for replay.
        ShowLoadingCommand command = new ShowLoadingCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showLoading(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowLoadingCommand extends ViewCommand<DeliveryView> {
        public final boolean isShow;

        ShowLoadingCommand(boolean isShow) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showLoading(isShow);
        }
    }

    @Override
    public void showAddresses(DeliveryInfo.DeliveryType deliveryType, List<? extends Address> addresses) {
        // Type and address list travel in one command, so a later call replaces both together and
        // a replay never pairs an old type with a new list.
        ShowAddressesCommand command = new ShowAddressesCommand(deliveryType, addresses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showAddresses(deliveryType, addresses);
        }
        viewCommands.afterApply(command);
    }
    public class ShowAddressesCommand extends ViewCommand<DeliveryView> {
        public final DeliveryInfo.DeliveryType deliveryType;
        public final List<? extends Address> addresses;

        ShowAddressesCommand(DeliveryInfo.DeliveryType deliveryType, List<? extends Address> addresses) {
            // AddToEndSingle drops the previous ShowAddressesCommand even if it was for a
            // different delivery type, so only the last list shown is replayed.
            super("showAddresses", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
            this.addresses = addresses;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddresses(deliveryType, addresses);
        }
    }

    @Override
    public void showAddressLocation(Location location) {
        // The last location passed is the one a restored view receives; earlier locations are
        // discarded from the queue.
        ShowAddressLocationCommand command = new ShowAddressLocationCommand(location);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (DeliveryView view: views) {
            view.showAddressLocation(location);
        }
        viewCommands.afterApply(command);
    }
    public class ShowAddressLocationCommand extends ViewCommand<DeliveryView> {
        public final Location location;

        ShowAddressLocationCommand(Location location) {
            super("showAddressLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DeliveryView mvpView) {
            mvpView.showAddressLocation(location);
        }
    }
}
