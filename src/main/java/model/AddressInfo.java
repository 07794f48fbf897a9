/*
 * An empty class declaring no fields or methods.
 */
package model;

public class AddressInfo {
}
