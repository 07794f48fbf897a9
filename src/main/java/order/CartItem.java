/*
 * An empty class in the order package; it declares nothing.
 */
package order;

public class CartItem {
}
