/*
 * Only a namespace for the empty nested class RoutePoint; neither declares members.
 */
package delivery;

public class Route {
    public static class RoutePoint {
    }
}
