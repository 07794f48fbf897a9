/*
 * Holds the DeliveryType enum that DeliveryTimeInfo maps; UNKNOWN gets no text or icon there.
 */
package model;

public class DeliveryInfo {
    public enum DeliveryType {
        DELIVERY,
        SELF_DELIVERY,
        UNKNOWN
    }
}
