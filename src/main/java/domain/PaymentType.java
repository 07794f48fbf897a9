/*
 * An empty class declaring no fields, constructors or methods.
 */
package domain;

public class PaymentType {
}
