/*
 * Only a namespace for the empty nested class Cafe; neither declares any fields or methods.
 */
package delivery;

public class Cafes {
    public static class Cafe {
    }
}
