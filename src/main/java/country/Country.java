/*
 * An empty class with no fields or methods of its own.
 */
package country;

public class Country {
}
