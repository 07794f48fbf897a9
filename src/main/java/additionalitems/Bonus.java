/*
 * An empty class with no fields or methods of its own.
 */
package additionalitems;

public class Bonus {
}
