/*
 * An empty class declaring no fields or methods.
 */
package payment;

public class CardInfo {
}
