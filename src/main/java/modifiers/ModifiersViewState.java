/*
 * Records each call made on a modifiers view as a command and forwards it to every attached view,
 * so a view that attaches later or is recreated can be brought up to date from the command queue.
 * Each interface method follows the same order. It builds the command and lets the command's
 * strategy update the queue in beforeApply. It returns early when no view is attached, and
 * otherwise calls every view and then runs afterApply. The two commands differ only in how long
 * their strategy keeps them queued.
 */
package modifiers;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

public class ModifiersViewState extends MvpViewState<ModifiersView> implements ModifiersView {
    @Override
    public void sendModifierId(modifierdata.ComboItem modifier, CartItemPresenter.ModifierGroup.ModifierOption option) {
        ModifiersViewState.SendModifierIdCommand command = new ModifiersViewState.SendModifierIdCommand(modifier, option);
        // beforeApply runs before the view check, so the command is queued even while no view is
        // attached and can be delivered when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ModifiersView view : views) {
            view.sendModifierId(modifier, option);
        }

        // The early return above skips this step, so with no view this one-shot command stays
        // queued until a view attaches and receives it.
        viewCommands.afterApply(command);
    }

    @Override
    public void renderModifiers(List<modifierdata.ComboItem> modifiers, String title) {
        ModifiersViewState.RenderModifiersCommand command = new ModifiersViewState.RenderModifiersCommand(modifiers, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ModifiersView view : views) {
            view.renderModifiers(modifiers, title);
        }

        viewCommands.afterApply(command);
    }

    public class RenderModifiersCommand extends ViewCommand<ModifiersView> {
        public final List<modifierdata.ComboItem> modifiers;
        public final String title;

        RenderModifiersCommand(List<modifierdata.ComboItem> modifiers, String title) {
            // AddToEndStrategy appends every render and removes none, so a newly attached view
            // replays all queued renders in call order. For example, two calls with different
            // titles are both applied.
            super("renderModifiers", AddToEndStrategy.class);
            this.modifiers = modifiers;
            this.title = title;
        }

        @Override
        public void apply(ModifiersView mvpView) {
            mvpView.renderModifiers(modifiers, title);
        }
    }

    public class SendModifierIdCommand extends ViewCommand<ModifiersView> {
        public final modifierdata.ComboItem modifier;
        public final CartItemPresenter.ModifierGroup.ModifierOption option;

        SendModifierIdCommand(modifierdata.ComboItem modifier, CartItemPresenter.ModifierGroup.ModifierOption option) {
            // OneExecutionStateStrategy takes the command back out of the queue after it is
            // applied, so a chosen modifier option is delivered once and is not replayed when a
            // view is recreated.
            super("sendModifierId", OneExecutionStateStrategy.class);
            this.modifier = modifier;
            this.option = option;
        }

        @Override
        public void apply(ModifiersView mvpView) {
            mvpView.sendModifierId(modifier, option);
        }
    }
}
