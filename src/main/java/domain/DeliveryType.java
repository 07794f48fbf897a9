/*
 * An empty class with no members, separate from model.DeliveryInfo.DeliveryType.
 */
package domain;

public class DeliveryType {
}
