/*
 * Only namespaces: ModifierGroup holds the empty ModifierOption that ModifiersView.sendModifierId
 * takes.
 */
package ru.obterel.android.feature.catalog.screens.item;

public class CartItemPresenter {
    public static class ModifierGroup {
        public static class ModifierOption {
        }
    }
}
