/*
 * Queues tag list submissions and dismissal for a tags view, forwarding each to every attached
 * view and replaying queued commands to a view that attaches later.
 */
package tags;

import tagdata.Tag;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TagsViewState extends MvpViewState<TagsView> implements TagsView {
    @Override
    public void submitTags(List<Tag> tags) {
        SubmitTagsCommand command = new SubmitTagsCommand(tags);
        // The command goes through the queue before the no-view check, so tags submitted before a
        // view attaches still reach it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TagsView view : views) {
            view.submitTags(tags);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TagsView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(command);
    }

    public class SubmitTagsCommand extends ViewCommand<TagsView> {
        public final List<Tag> tags;

        SubmitTagsCommand(List<Tag> tags) {
            // Only the latest tag list is replayed; an earlier submitTags command is removed when
            // a new one is queued.
            super("submitTags", AddToEndSingleStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(TagsView mvpView) {
            mvpView.submitTags(tags);
        }
    }

    public class DismissCommand extends ViewCommand<TagsView> {
        DismissCommand() {
            // Dismissal runs once and is removed after it is applied, so a recreated view is not
            // dismissed again. One queued while no view is attached waits for the next attach.
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TagsView mvpView) {
            mvpView.dismiss();
        }
    }
}
