/*
 * An empty class, distinct from catalog.ComboItem; ModifiersView passes it around.
 */
package modifierdata;

public class ComboItem {
}
