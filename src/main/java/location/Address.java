/*
 * An empty class in the location package; it declares nothing.
 */
package location;

public class Address {
}
