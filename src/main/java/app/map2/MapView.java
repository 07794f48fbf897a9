/*
 * Moxy view contract for a map of a cafe and a route: it shows the cafe at a point or the route
 * through its points, toggles the map, a pop-up and loading, sets a toolbar title, and exits.
 */
package app.map2;

import delivery.Cafes;
import delivery.Route;

import java.util.List;

import moxy.MvpView;

public interface MapView extends MvpView {
    void showCafeOnMap(Cafes.Cafe cafe, Route.RoutePoint point);
    void showRoute(Route route, List<Route.RoutePoint> points, Cafes.Cafe cafe);
    void showMap(boolean isShow);
    void renderToolbarTitle(String title);
    void exit();
    void showLostPopUp(boolean isShow);
    void showLoading(boolean isShow);
}
