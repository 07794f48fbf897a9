/*
 * Records calls made on the profile view so Moxy can pass them to each attached view and replay
 * queued ones to views that attach later. Every method wraps its arguments in an inner command,
 * lets viewCommands.beforeApply apply that command's strategy to the queue, calls the same method
 * on every attached view, then calls afterApply. The strategies split the calls into three groups.
 * User data, fields, shimmer and loading keep only their latest value (AddToEndSingleStrategy).
 * Logout, goOnLogin, goBack, setDate, promo visibility, showErrors and the picker run once
 * (OneExecutionStateStrategy). The two error messages are never queued (SkipStrategy).
 */
package ru.obterel.android.feature.profile;

import entity.UserData;

import model.BonusModels;

import java.util.Date;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void showUserData(UserData userData) {
        ShowUserDataCommand command = new ShowUserDataCommand(userData);
        // The command is queued before checking for a view, so user data set while detached is
        // still shown when a view attaches.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so one-execution commands such as logout remain queued
        // until a view attaches and receives them.
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showUserData(userData);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void logout() {
        LogoutCommand command = new LogoutCommand();
        // Logout is one-execution: if no view is attached it waits in the queue, and after
        // delivery it is removed so it does not repeat on reattach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.logout();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateFields(BonusModels profileFields) {
        UpdateFieldsCommand command = new UpdateFieldsCommand(profileFields);
        // Repeated updateFields calls leave only the newest field set in the queue.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.updateFields(profileFields);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goOnLogin() {
        GoOnLoginCommand command = new GoOnLoginCommand();
        // Like goBack below, this navigation runs once per call and is not replayed to views that
        // attach after delivery.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.goOnLogin();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.goBack();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable throwable) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(throwable);
        // SkipStrategy queues nothing, so the error reaches only views attached at this moment.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showThrowError(throwable);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showShimmer(boolean visible) {
        ShowShimmerCommand command = new ShowShimmerCommand(visible);
        // Only the last shimmer state is replayed; true then false replays just false.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showShimmer(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDate(Date date) {
        // The date is one-execution, so a view that reattaches after delivery does not receive it
        // again from the queue.
        SetDateCommand command = new SetDateCommand(date);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.setDate(date);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilityPromo(boolean visible) {
        // Promo visibility is delivered once and then dropped, so a reattached view does not get
        // it from the queue.
        SetVisibilityPromoCommand command = new SetVisibilityPromoCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.setVisibilityPromo(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        // Shown only to views attached now; with none attached the message is dropped.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showLoading(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrors(Set<? extends ProfileError> errors) {
        // The set is passed through and stored as given; its one-execution command delivers it
        // once, later or now, and then removes it.
        ShowErrorsCommand command = new ShowErrorsCommand(errors);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showErrors(errors);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDateTimePicker() {
        // Opening the picker is one-execution, so it is not reopened when a view reattaches after
        // delivery.
        ShowDateTimePickerCommand command = new ShowDateTimePickerCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView viewCallback : views) {
            viewCallback.showDateTimePicker();
        }
        viewCommands.afterApply(command);
    }

    public class ShowUserDataCommand extends ViewCommand<ProfileView> {
        public final UserData userData;

        ShowUserDataCommand(UserData userData) {
            super("showUserData", AddToEndSingleStrategy.class);
            // Holds the reference passed in; a later showUserData replaces this queued command.
            this.userData = userData;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showUserData(userData);
        }
    }

    public class LogoutCommand extends ViewCommand<ProfileView> {
        LogoutCommand() {
            super("logout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.logout();
        }
    }

    public class UpdateFieldsCommand extends ViewCommand<ProfileView> {
        public final BonusModels profileFields;

        UpdateFieldsCommand(BonusModels profileFields) {
            super("updateFields", AddToEndSingleStrategy.class);
            this.profileFields = profileFields;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.updateFields(profileFields);
        }
    }

    public class GoOnLoginCommand extends ViewCommand<ProfileView> {
        GoOnLoginCommand() {
            super("goOnLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.goOnLogin();
        }
    }

    public class GoBackCommand extends ViewCommand<ProfileView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<ProfileView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            // Never placed in the queue, so apply is not reached through replay.
            super("showThrowError", SkipStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showThrowError(throwable);
        }
    }

    public class ShowShimmerCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        ShowShimmerCommand(boolean visible) {
            super("showShimmer", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showShimmer(visible);
        }
    }

    public class SetDateCommand extends ViewCommand<ProfileView> {
        public final Date date;

        SetDateCommand(Date date) {
            super("setDate", OneExecutionStateStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setDate(date);
        }
    }

    public class SetVisibilityPromoCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        SetVisibilityPromoCommand(boolean visible) {
            super("setVisibilityPromo", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.setVisibilityPromo(visible);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<ProfileView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDefaultError();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Replacing any earlier loading command keeps a single up-to-date flag in the queue.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class ShowErrorsCommand extends ViewCommand<ProfileView> {
        public final Set<? extends ProfileError> errors;

        ShowErrorsCommand(Set<? extends ProfileError> errors) {
            // Removed from the queue once applied, so the same errors are not shown twice on
            // reattach.
            super("showErrors", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showErrors(errors);
        }
    }

    public class ShowDateTimePickerCommand extends ViewCommand<ProfileView> {
        ShowDateTimePickerCommand() {
            // Has no arguments; the tag alone identifies the picker request.
            super("showDateTimePicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDateTimePicker();
        }
    }
}
