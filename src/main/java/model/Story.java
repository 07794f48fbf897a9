/*
 * An empty class declaring nothing beyond its own name.
 */
package model;

public class Story {
}
