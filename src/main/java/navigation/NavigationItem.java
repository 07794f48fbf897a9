/*
 * An empty class with no fields or methods declared.
 */
package navigation;

public class NavigationItem {
}
