/*
 * Forwards InfoView calls to attached views and queues them with Moxy so a recreated screen can be
 * restored. The shown information is replayed as the newest state. A dismiss is removed from the
 * queue once a view has run it, so it does not repeat on reattach.
 */
package info;

import java.util.Date;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InfoViewState extends MvpViewState<InfoView> implements InfoView {

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InfoView infoView : views) {
            infoView.dismiss();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(Date date, String private_message, String public_message, String note) {
        ShowInfoCommand command = new ShowInfoCommand(date, private_message, public_message, note);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InfoView infoView : views) {
            infoView.showInfo(date, private_message, public_message, note);
        }

        viewCommands.afterApply(command);
    }

    public class ShowInfoCommand extends ViewCommand<InfoView> {
        public final Date date;
        public final String title;
        public final String message;
        public final String note;

        /**
         * Arguments are stored by position: the caller's private_message becomes title and
         * public_message becomes message, and apply passes them back in the same order, so the
         * view gets the original call's values.
         */
        ShowInfoCommand(Date date, String title, String message, String note){
            super("showInfo", AddToEndSingleStrategy.class);
            this.date = date;
            this.title = title;
            this.message = message;
            this.note = note;
        }

        @Override
        public void apply(InfoView mvpView) {
            mvpView.showInfo(date, title, message, note);
        }
    }

    public class DismissCommand extends ViewCommand<InfoView> {
        DismissCommand(){
            super("dismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoView mvpView) {
            mvpView.dismiss();
        }
    }
}
