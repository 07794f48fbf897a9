/*
 * Forwards every RegistrationView call through Moxy's command queue. Each method builds a command
 * holding its arguments, lets the command's strategy update the queue, calls all attached views,
 * then lets the strategy finish. The queue replays state to a newly attached view through each
 * command's apply method. The latest user, agreement link, birthday promo and loading flag are
 * kept. Successful creation, date setting, the date picker and field or email errors wait until a
 * view consumes them once. The three error calls reach only the views attached at that moment.
 */
package app.bonus.registration;

import model.BonusModels;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.bonus.registration.RegistrationField;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {
    @Override
    public void successfulCreation() {
        SuccessfulCreationCommand command = new SuccessfulCreationCommand();
        // beforeApply runs before the no-view check, so the command is stored even when nothing is
        // attached, and that stored command is what a later attach replays.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so this OneExecutionStateStrategy command stays queued
        // and runs once when a view next attaches.
        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.successfulCreation();
        }

        // For OneExecutionStateStrategy, afterApply removes the command once the views have run
        // it, so a re-attach does not repeat the success.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(command);

        // SkipStrategy never stored the command, so with no view attached the throwable is lost
        // here rather than delivered later.
        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showThrowError(e);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmailError() {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand();
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showEmailError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setAgreementLink(String url, int styleRes) {
        // The int is stored in the command as linkTextId and passed back to setAgreementLink
        // unchanged on replay.
        SetAgreementLinkCommand command = new SetAgreementLinkCommand(url, styleRes);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.setAgreementLink(url, styleRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setDate(Date selectedDate) {
        // OneExecutionStateStrategy keeps this date queued only until one view has applied it,
        // after which afterApply drops it.
        SetDateCommand command = new SetDateCommand(selectedDate);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.setDate(selectedDate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDateTimePicker(Date selectedDate) {
        // Opening the picker is a one-shot event, so once a view has run it, a view attached later
        // does not open it again.
        ShowDateTimePickerCommand command = new ShowDateTimePickerCommand(selectedDate);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showDateTimePicker(selectedDate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateBirthdayPromo(boolean show) {
        UpdateBirthdayPromoCommand command = new UpdateBirthdayPromoCommand(show);
        // For example, updateBirthdayPromo(true) followed by updateBirthdayPromo(false) with no
        // view attached leaves only the false command queued, because AddToEndSingleStrategy
        // removes the earlier command of the same class.
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.updateBirthdayPromo(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean show) {
        // showLoading(true) then showLoading(false) leaves a single command holding false, so a
        // re-attached view does not restore a spinner that was already hidden.
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showLoading(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int message) {
        // Like showError, this uses SkipStrategy, so the message id reaches only the views
        // attached now.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInputFieldError(List<? extends RegistrationField> fields) {
        // The command stores the list reference it is given, and that same list is what a later
        // replay passes to the view.
        ShowInputFieldErrorCommand command = new ShowInputFieldErrorCommand(fields);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.showInputFieldError(fields);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setUser(BonusModels user) {
        // Because setUser uses AddToEndSingleStrategy, each attach re-applies only the most recent
        // user.
        SetUserCommand command = new SetUserCommand(user);
        viewCommands.beforeApply(command);

        if (this.hasNotView())
            return;

        for (RegistrationView view : this.views) {
            view.setUser(user);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the link and text id so the call can be replayed; the queue keeps at most one of
     * these.
     */
    public class SetAgreementLinkCommand extends ViewCommand<RegistrationView> {

        public final String agreementLink;
        public final int linkTextId;

        SetAgreementLinkCommand(String agreementLink, int linkTextId) {
            super("setAgreementLink", AddToEndSingleStrategy.class);
            this.agreementLink = agreementLink;
            this.linkTextId = linkTextId;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setAgreementLink(agreementLink, linkTextId);
        }
    }

    public class SetUserCommand extends ViewCommand<RegistrationView> {

        public final BonusModels user;

        SetUserCommand(BonusModels user) {
            super("setUser", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setUser(user);
        }
    }

    public class UpdateBirthdayPromoCommand extends ViewCommand<RegistrationView> {

        /**
         * Kept so replay restores the last promo visibility.
         */
        public final boolean birthdayPromo;

        UpdateBirthdayPromoCommand(boolean birthdayPromo) {
            super("updateBirthdayPromo", AddToEndSingleStrategy.class);
            this.birthdayPromo = birthdayPromo;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.updateBirthdayPromo(birthdayPromo);
        }
    }

    public class ShowDateTimePickerCommand extends ViewCommand<RegistrationView> {

        public final Date dateTime;

        ShowDateTimePickerCommand(Date dateTime) {
            // If no view is attached, this waits in the queue and opens the picker on the next
            // attach, and it does so only once.
            super("showDateTimePicker", OneExecutionStateStrategy.class);
            this.dateTime = dateTime;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showDateTimePicker(dateTime);
        }
    }

    public class SetDateCommand extends ViewCommand<RegistrationView> {

        public final Date date;

        SetDateCommand(Date date) {
            super("setDate", OneExecutionStateStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setDate(date);
        }
    }

    /**
     * Carries no data; replay simply calls successfulCreation on the view.
     */
    public class SuccessfulCreationCommand extends ViewCommand<RegistrationView> {

        SuccessfulCreationCommand() {
            super("successfulCreation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.successfulCreation();
        }
    }

    public class ShowInputFieldErrorCommand extends ViewCommand<RegistrationView> {

        /**
         * Holds the fields to mark; as a one-shot command it is removed after a view applies it.
         */
        public final List<? extends RegistrationField> errors;

        ShowInputFieldErrorCommand(List<? extends RegistrationField> errors) {
            super("showInputFieldError", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showInputFieldError(errors);
        }
    }

    /**
     * A one-shot command with no arguments, queued until one view shows the email error.
     */
    public class ShowEmailErrorCommand extends ViewCommand<RegistrationView> {

        ShowEmailErrorCommand() {
            super("showEmailError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showEmailError();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {

        /**
         * Replaced by each newer ShowLoadingCommand, so only the last flag is replayed.
         */
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class ShowErrorCommand extends ViewCommand<RegistrationView> {

        public final String message;

        ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorCommand; because both use SkipStrategy, neither is
     * ever kept in the queue.
     */
    public class ShowErrorMessageCommand extends ViewCommand<RegistrationView> {

        public final int messageId;

        ShowErrorMessageCommand(int messageId) {
            super("showError", SkipStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showErrorMessage(messageId);
        }
    }

    /**
     * Carries the throwable only for the immediate call; SkipStrategy means apply runs only
     * through direct delivery, never from replay.
     */
    public class ShowThrowErrorCommand extends ViewCommand<RegistrationView> {

        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showThrowError(error);
        }
    }
}
