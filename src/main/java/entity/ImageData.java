/*
 * An empty class with no state or behaviour of its own.
 */
package entity;

public class ImageData {
}
