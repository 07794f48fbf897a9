/*
 * Records each call a presenter makes on SmsLoginView, delivers it to every attached view, and
 * queues it for views that attach later. Each public method wraps its arguments in a command,
 * registers it with viewCommands, returns early without views, otherwise invokes the view method
 * on each one and reports completion. The per-command strategies mix replayable screen state such
 * as loading, timer and phone formatting with one-shot actions and calls that are never stored.
 */
package app.smslogin;

import country.Country;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.login.sms.SmsLoginView;

public class SmsLoginViewState extends MvpViewState<SmsLoginView> implements SmsLoginView {

    @Override
    public void updateErrors(boolean errors) {
        UpdateErrorsCommand command = new UpdateErrorsCommand(errors);
        // Registering before the view check is what lets a detached presenter still affect what a
        // view shows once it attaches.
        viewCommands.beforeApply(command);

        // Commands whose strategy is SkipStrategy are dropped here for good when no view is
        // attached, because they were never stored.
        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.updateErrors(errors);
        }

        // Skipped when no view was attached, so queued one-shot commands stay pending until some
        // view actually runs them.
        viewCommands.afterApply(command);
    }

    @Override
    public void openAppWebUrl(String url, String title) {
        OpenAppWebUrlCommand command = new OpenAppWebUrlCommand(url, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.openAppWebUrl(url, title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void formatPhoneNumber(String phone, Country country) {
        FormatPhoneNumberCommand command = new FormatPhoneNumberCommand(phone, country);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.formatPhoneNumber(phone, country);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable error) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.showThrowError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateTimer(int seconds, Country country) {
        UpdateTimerCommand command = new UpdateTimerCommand(seconds, country);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.updateTimer(seconds, country);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void sendFlowResult(boolean success, Country result) {
        SendFlowResultCommand command = new SendFlowResultCommand(success, result);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SmsLoginView view : views) {
            view.sendFlowResult(success, result);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike the other boolean state commands here, this one uses SkipStrategy, so the error flag
     * is not restored when a view reattaches and shows only if a view is attached at the call.
     */
    public class UpdateErrorsCommand extends ViewCommand<SmsLoginView> {
        public final boolean errors;

        UpdateErrorsCommand(boolean errors) {
            super("updateErrors", SkipStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.updateErrors(errors);
        }
    }

    /**
     * OneExecutionStateStrategy: the page opens once, on the first view available, and is not
     * reopened on later reattachment.
     */
    public class OpenAppWebUrlCommand extends ViewCommand<SmsLoginView> {
        public final String url;
        public final String title;

        OpenAppWebUrlCommand(String url, String title) {
            super("openAppWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
            this.title = title;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.openAppWebUrl(url, title);
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier formatting command, so only the last phone and
     * country pair is replayed.
     */
    public class FormatPhoneNumberCommand extends ViewCommand<SmsLoginView> {
        public final String phone;
        public final Country country;

        FormatPhoneNumberCommand(String phone, Country country) {
            super("formatPhoneNumber", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.country = country;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.formatPhoneNumber(phone, country);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<SmsLoginView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    /**
     * Each tick replaces the previous one in the queue; ticks of 30, 29 and 28 arriving while
     * detached leave only the 28 command to replay.
     */
    public class UpdateTimerCommand extends ViewCommand<SmsLoginView> {
        public final int seconds;
        public final Country country;

        UpdateTimerCommand(int seconds, Country country) {
            super("updateTimer", AddToEndSingleStrategy.class);
            this.seconds = seconds;
            this.country = country;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.updateTimer(seconds, country);
        }
    }

    /**
     * Not stored, so hiding the keyboard has effect only on views attached at the moment of the
     * call.
     */
    public class HideKeyboardCommand extends ViewCommand<SmsLoginView> {
        HideKeyboardCommand() {
            super("hideKeyboard", SkipStrategy.class);
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    /**
     * The queue holds only the most recent loading flag, so the final state after a series of
     * calls is what a reattached view shows.
     */
    public class ShowLoadingCommand extends ViewCommand<SmsLoginView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    /**
     * Delivered exactly once, like the web-page command, so a view that reattaches after the
     * result was handled does not receive it again.
     */
    public class SendFlowResultCommand extends ViewCommand<SmsLoginView> {
        public final boolean success;
        public final Country result;

        SendFlowResultCommand(boolean success, Country result) {
            super("sendFlowResult", OneExecutionStateStrategy.class);
            this.success = success;
            this.result = result;
        }

        @Override
        public void apply(SmsLoginView mvpView) {
            mvpView.sendFlowResult(success, result);
        }
    }
}
