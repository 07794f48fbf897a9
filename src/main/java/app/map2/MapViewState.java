/*
 * Records the map screen presenter's calls as Moxy commands and forwards each one to the attached
 * map views. Each method builds its command, lets beforeApply update the stored queue, returns
 * early if no view is attached, and otherwise calls every view and then afterApply. All commands
 * except exit use AddToEndSingle, so a view that reattaches gets back the latest cafe, route, map
 * visibility, title, pop-up and loading state. Exit uses OneExecutionState, so it is delivered
 * once and then removed.
 */
package app.map2;

import delivery.Cafes;
import delivery.Route;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Its own views set and viewCommands queue are shared by all methods here, and each command's
 * strategy decides whether that call is replayed to views that attach later.
 */
public class MapViewState extends MvpViewState<MapView> implements MapView {

    @Override
    public void showCafeOnMap(Cafes.Cafe cafe, Route.RoutePoint point) {
        ShowCafeOnMapCommand command = new ShowCafeOnMapCommand(cafe, point);
        // Queued before the attached-view check so that state set while the map view is detached
        // is still replayed later.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply; this only matters for ExitCommand, which then
        // stays queued until a view attaches.
        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.showCafeOnMap(cafe, point);
        }
        viewCommands.afterApply(command);
    }
    public class ShowCafeOnMapCommand extends ViewCommand<MapView> {
        public final Cafes.Cafe cafe;
        public final Route.RoutePoint point;

        ShowCafeOnMapCommand(Cafes.Cafe cafe, Route.RoutePoint point) {
            // AddToEndSingle keeps only the newest command of this class, so a reattached view
            // sees the latest cafe and route point, not every earlier one.
            super("showCafeOnMap", AddToEndSingleStrategy.class);
            this.cafe = cafe;
            this.point = point;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showCafeOnMap(cafe, point);
        }
    }

    @Override
    public void showRoute(Route route, List<Route.RoutePoint> points, Cafes.Cafe cafe) {
        // Route, points and cafe are stored together in one command, so a replay restores a
        // consistent set rather than mixing calls.
        ShowRouteCommand command = new ShowRouteCommand(route, points, cafe);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.showRoute(route, points, cafe);
        }
        viewCommands.afterApply(command);
    }
    public class ShowRouteCommand extends ViewCommand<MapView> {
        public final Route route;
        public final List<Route.RoutePoint> points;
        public final Cafes.Cafe cafe;

        ShowRouteCommand(Route route, List<Route.RoutePoint> points, Cafes.Cafe cafe) {
            // A new route replaces the previous ShowRouteCommand entirely; the points list is kept
            // by reference, not copied here.
            super("showRoute", AddToEndSingleStrategy.class);
            this.route = route;
            this.points = points;
            this.cafe = cafe;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showRoute(route, points, cafe);
        }
    }

    @Override
    public void showMap(boolean isShow) {
        // Latest flag wins: hiding after showing leaves only the hide command for a recreated
        // view.
        ShowMapCommand command = new ShowMapCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.showMap(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowMapCommand extends ViewCommand<MapView> {
        public final boolean isShow;

        ShowMapCommand(boolean isShow) {
            super("showMap", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showMap(isShow);
        }
    }

    @Override
    public void renderToolbarTitle(String title) {
        // The title string is replayed as given, so a recreated view gets back its last toolbar
        // title.
        RenderToolbarTitleCommand command = new RenderToolbarTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.renderToolbarTitle(title);
        }
        viewCommands.afterApply(command);
    }
    public class RenderToolbarTitleCommand extends ViewCommand<MapView> {
        public final String title;

        RenderToolbarTitleCommand(String title) {
            super("renderToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.renderToolbarTitle(title);
        }
    }

    @Override
    public void exit() {
        // Exit has no arguments; the command only marks that an exit was requested.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }
    public class ExitCommand extends ViewCommand<MapView> {
        ExitCommand() {
            // OneExecutionState: afterApply removes the command once it has run, so a recreated
            // view is not closed again; if no view is attached, it waits and runs once on attach.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void showLostPopUp(boolean isShow) {
        // Calling with true and then false keeps only false, so a restored view does not reopen a
        // pop-up that was already dismissed.
        ShowLostPopUpCommand command = new ShowLostPopUpCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.showLostPopUp(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowLostPopUpCommand extends ViewCommand<MapView> {
        public final boolean isShow;

        ShowLostPopUpCommand(boolean isShow) {
            super("showLostPopUp", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showLostPopUp(isShow);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        // Only the newest loading flag is queued, so a view that reattaches shows the current
        // loading state rather than a past one.
        ShowLoadingCommand command = new ShowLoadingCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (MapView view: views) {
            view.showLoading(isShow);
        }
        viewCommands.afterApply(command);
    }
    public class ShowLoadingCommand extends ViewCommand<MapView> {
        public final boolean isShow;

        ShowLoadingCommand(boolean isShow) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(MapView mvpView) {
            mvpView.showLoading(isShow);
        }
    }
}
