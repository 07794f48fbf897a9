/*
 * Forwards each call on the additional-items view interface to attached views and records it in
 * the Moxy command queue, so a view that attaches later can be brought up to date. Each method
 * wraps its arguments in a nested command and offers it to the queue. It then calls the same
 * method on every attached view and reports completion with afterApply. On attach, the queue
 * replays the kept commands through their apply methods, and the strategy each constructor names
 * decides what is kept.
 */
package additional;

import java.util.List;

import additionalitems.Bonus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AdditionalViewState extends MvpViewState<AdditionalView> implements AdditionalView {

    @Override
    public void updateAdditionalPrice(float newPrice) {

        AdditionalViewState.UpdateAdditionalPriceCommand command = new AdditionalViewState.UpdateAdditionalPriceCommand(newPrice);
        // The command reaches the queue before any view check, so it is recorded even when nothing
        // is attached and can be replayed on the next attach.
        viewCommands.beforeApply(command);

        // With no attached view the call ends here, and the view is reached later only through
        // replay, and only if the strategy kept the command.
        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.updateAdditionalPrice(newPrice);
        }

        // Runs only after the views were actually called, which lets a one-shot strategy drop its
        // command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showThrowError(Throwable t) {

        AdditionalViewState.ShowThrowErrorCommand command = new AdditionalViewState.ShowThrowErrorCommand(t);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.showThrowError(t);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderAdditional(List<Bonus> additionalItems) {

        AdditionalViewState.RenderAdditionalCommand command = new AdditionalViewState.RenderAdditionalCommand(additionalItems);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.renderAdditional(additionalItems);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean isShow) {

        AdditionalViewState.ShowLoadingCommand command = new AdditionalViewState.ShowLoadingCommand(isShow);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.showLoading(isShow);
        }

        viewCommands.afterApply(command);

    }

    @Override
    public void sendSuccessResult() {

        AdditionalViewState.SendSuccessResultCommand command = new AdditionalViewState.SendSuccessResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.sendSuccessResult();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enableClearButton(boolean isEnable) {

        AdditionalViewState.EnableClearButtonCommand command = new AdditionalViewState.EnableClearButtonCommand(isEnable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AdditionalView view : views) {
            view.enableClearButton(isEnable);
        }

        viewCommands.afterApply(command);
    }

    public class RenderAdditionalCommand extends ViewCommand<AdditionalView> {
        /**
         * The list is held by reference, so later changes the caller makes to it also appear when
         * the command is replayed.
         */
        public final List<Bonus> additionalItems;

        RenderAdditionalCommand(List<Bonus> additionalItems) {
            // Keeps one rendered list in the queue: a new call removes the earlier queued command
            // of this class and appends itself, so a reattached view gets only the latest list.
            super("renderAdditional", AddToEndSingleStrategy.class);
            this.additionalItems = additionalItems;
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.renderAdditional(additionalItems);
        }
    }

    public class UpdateAdditionalPriceCommand extends ViewCommand<AdditionalView> {
        public final float newPrice;

        UpdateAdditionalPriceCommand(float newPrice) {
            super("updateAdditionalPrice", AddToEndSingleStrategy.class);
            this.newPrice = newPrice;
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.updateAdditionalPrice(newPrice);
        }
    }

    public class EnableClearButtonCommand extends ViewCommand<AdditionalView> {
        public final boolean isEnable;

        EnableClearButtonCommand(boolean isEnable) {
            super("enableClearButton", AddToEndSingleStrategy.class);
            this.isEnable = isEnable;
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.enableClearButton(isEnable);
        }
    }

    public class SendSuccessResultCommand extends ViewCommand<AdditionalView> {
        SendSuccessResultCommand() {
            // Stays queued until it has run once on attached views, then afterApply removes it, so
            // the success result is delivered once and not again on later reattaches.
            super("sendSuccessResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.sendSuccessResult();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AdditionalView> {
        public final boolean isShow;

        ShowLoadingCommand(boolean isShow) {
            // Example: showLoading(true) then showLoading(false) while detached leaves only the
            // false command, so the reattached view ends with loading hidden.
            super("showLoading", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.showLoading(isShow);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<AdditionalView> {
        public final Throwable t;

        ShowThrowErrorCommand(Throwable t) {
            // Never stored, so an error raised while no view is attached is lost, and a shown
            // error is not repeated on reattach.
            super("showThrowError", SkipStrategy.class);
            this.t = t;
        }

        @Override
        public void apply(AdditionalView mvpView) {
            mvpView.showThrowError(t);
        }
    }
}
