/*
 * An empty class declaring no members of any kind.
 */
package model;

public class Compensation {
}
