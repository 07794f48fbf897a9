/*
 * An empty class holding two empty nested classes, CatalogItemModifier and CatalogItemVariant.
 */
package catalog;

public class CatalogItem {
    public static class CatalogItemModifier {
    }

    public static class CatalogItemVariant {
    }
}
