/*
 * An empty model class with no fields or methods of its own.
 */
package app.bonus.models;

public class BonusInfo {
}
