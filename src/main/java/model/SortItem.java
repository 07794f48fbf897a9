/*
 * An empty class with no fields or methods declared.
 */
package model;

public class SortItem {
}
