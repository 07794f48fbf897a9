/*
 * An empty class; OrderView and OrderInfoView receive lists of it.
 */
package model;

public class OrderItem {
}
