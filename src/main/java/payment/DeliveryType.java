/*
 * An empty class, separate from domain.DeliveryType of the same name.
 */
package payment;

public class DeliveryType {
}
