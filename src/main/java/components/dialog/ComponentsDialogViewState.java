/*
 * Queues the components dialog's view calls as Moxy commands and forwards them to any attached
 * view. The component list is kept and replaced on each showComponents call, so a recreated dialog
 * view gets the latest list back. closeDialog runs once: right away if a view is attached,
 * otherwise on the next attach.
 */
package components.dialog;

import dish.Component;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ComponentsDialogViewState extends MvpViewState<ComponentsDialogView> implements ComponentsDialogView {


    @Override
    public void closeDialog() {
        CloseDialogCommand closeDialogCommand
                = new CloseDialogCommand();
        // Queued before the view check so a close issued while no view is attached still reaches
        // the next view; afterApply then removes it so it never repeats.
        viewCommands.beforeApply( closeDialogCommand);

        if( hasNotView()) return;

        for( ComponentsDialogView mvpView : views) {
            mvpView.closeDialog();
        }

        viewCommands.afterApply( closeDialogCommand);
    }

    @Override
    public void showComponents(List<Component> componentList) {
        ShowComponentsCommand showComponentsCommand
                = new ShowComponentsCommand(componentList);
        viewCommands.beforeApply( showComponentsCommand);

        if( hasNotView()) return;

        for( ComponentsDialogView mvpView : views) {
            mvpView.showComponents(componentList);
        }

        viewCommands.afterApply( showComponentsCommand);
    }

    public class CloseDialogCommand extends ViewCommand<ComponentsDialogView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply( ComponentsDialogView mvpView) {
            mvpView.closeDialog();
        }
    }

    public class ShowComponentsCommand extends ViewCommand<ComponentsDialogView> {
        public final List<Component> components;

        ShowComponentsCommand( List<Component> components) {
            // Replaces the earlier queued list rather than stacking copies of it.
            super("showComponents", AddToEndSingleStrategy.class);

            this.components = components;
        }

        @Override
        public void apply( ComponentsDialogView mvpView) {
            mvpView.showComponents( components);
        }
    }
}
