/*
 * Only a namespace for the empty StopListItem that the order views receive.
 */
package stoplist;

public class StopList {
    public static class StopListItem {
    }
}
