/*
 * An empty class with no members of any kind.
 */
package payment;

public class PartialBonuses {
}
