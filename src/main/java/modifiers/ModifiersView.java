/*
 * Moxy view that renders a list of modifierdata.ComboItem under a title and reports one item
 * together with its ModifierGroup.ModifierOption.
 */
package modifiers;

import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

import java.util.List;

import moxy.MvpView;

public interface ModifiersView extends MvpView {
    void sendModifierId(modifierdata.ComboItem modifier, CartItemPresenter.ModifierGroup.ModifierOption option);
    void renderModifiers(List<modifierdata.ComboItem> modifiers, String title);
}
