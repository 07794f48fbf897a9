/*
 * An empty class; it declares no fields or methods at all.
 */
package entity;

public class PromoEvent {
}
