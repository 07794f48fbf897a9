/*
 * An empty class declaring no members of its own.
 */
package model;

public class OrderRating {
}
