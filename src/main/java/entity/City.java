/*
 * An empty class; DeliverySelectView.submitCities receives lists of it.
 */
package entity;

public class City {
}
