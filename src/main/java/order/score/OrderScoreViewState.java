/*
 * Turns each presenter call on the order rating screen into a Moxy command, applies it to every
 * attached view and keeps or drops it by strategy, so a view that attaches later is rebuilt. Each
 * override builds the command, calls viewCommands.beforeApply, returns when no view is attached,
 * calls every view, then calls afterApply. The order, dish score list and loading flag stay queued
 * and are replaced by newer calls. Component ratings, navigation, success, submitted extra scores
 * and the shimmer flag run once. Both error kinds reach only views attached at the moment of the
 * call.
 */
package order.score;

import model.Order;
import dish.Component;

import java.util.ArrayList;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderScoreViewState extends MvpViewState<OrderScoreView> implements OrderScoreView {


    @Override
    public void showComponentRating(String title, ArrayList<Component> components) {
        ShowComponentRatingCommand showComponentRatingCommand
                = new ShowComponentRatingCommand(title, components);
        // beforeApply has to run ahead of the view check: the command is then queued even with no
        // view, and because the early return skips afterApply it stays until the next view
        // attaches and applies it.
        viewCommands.beforeApply( showComponentRatingCommand);

        if( hasNotView()) return;

        // views holds every attached view, so with several attached each one receives the call; an
        // empty set has already been ruled out by hasNotView.
        for( OrderScoreView mvpView : views) {
            mvpView.showComponentRating(title, components);
        }

        viewCommands.afterApply( showComponentRatingCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand
                = new ShowErrorCommand(message);
        // Under SkipStrategy beforeApply queues nothing, so with no view attached the message is
        // simply lost.
        viewCommands.beforeApply( showErrorCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.showError(message);
        }

        viewCommands.afterApply( showErrorCommand);
    }

    @Override
    public void successOrderScore(int rating) {
        SuccessOrderScoreCommand successOrderScoreCommand
                = new SuccessOrderScoreCommand(rating);
        viewCommands.beforeApply( successOrderScoreCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.successOrderScore(rating);
        }

        viewCommands.afterApply( successOrderScoreCommand);
    }

    @Override
    public void setDishScoreList(List<Component> dishScores) {
        SetDishScoreListCommand setDishScoreListCommand
                = new SetDishScoreListCommand(dishScores);
        viewCommands.beforeApply( setDishScoreListCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.setDishScoreList(dishScores);
        }

        viewCommands.afterApply( setDishScoreListCommand);
    }

    @Override
    public void navigateToCloudTips(Order.TipsInfo cloudTips) {
        // One-execution, so the navigation fires once per call; if no view is attached it waits
        // and fires on the next attach, not on each later reattach.
        NavigateToCloudTipsCommand navigateToCloudTipsCommand
                = new NavigateToCloudTipsCommand(cloudTips);
        viewCommands.beforeApply( navigateToCloudTipsCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.navigateToCloudTips(cloudTips);
        }

        viewCommands.afterApply( navigateToCloudTipsCommand);
    }

    @Override
    public void showShimmer(boolean show) {
        // Unlike showLoading, the shimmer flag is one-execution: a view that attaches after it was
        // applied does not get the flag again, while one issued with no view attached is delivered
        // on the next attach.
        ShowShimmerCommand showShimmerCommand
                = new ShowShimmerCommand(show);
        viewCommands.beforeApply( showShimmerCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.showShimmer(show);
        }

        viewCommands.afterApply( showShimmerCommand);
    }

    @Override
    public void initOrder(Order order) {
        InitOrderCommand initOrderCommand
                = new InitOrderCommand(order);
        viewCommands.beforeApply( initOrderCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.initOrder(order);
        }

        viewCommands.afterApply( initOrderCommand);
    }

    @Override
    public void submitAdditionalScoreList(List<Order.AdditionalScore> additionalScores) {
        SubmitAdditionalScoreListCommand submitAdditionalScoreListCommand
                = new SubmitAdditionalScoreListCommand(additionalScores);
        viewCommands.beforeApply( submitAdditionalScoreListCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.submitAdditionalScoreList(additionalScores);
        }

        viewCommands.afterApply( submitAdditionalScoreListCommand);
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand(show);
        viewCommands.beforeApply( showLoadingCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.showLoading(show);
        }

        viewCommands.afterApply( showLoadingCommand);
    }
    @Override
    public void showErrorRes(int errorResId) {
        // Passes the integer resource id through unchanged; like showError, it reaches only views
        // attached at this moment.
        ShowErrorResIdCommand showErrorResCommand
                = new ShowErrorResIdCommand(errorResId);
        viewCommands.beforeApply( showErrorResCommand);

        if( hasNotView()) return;

        for( OrderScoreView mvpView : views) {
            mvpView.showErrorRes(errorResId);
        }

        viewCommands.afterApply( showErrorResCommand);
    }

    public class ShowComponentRatingCommand extends ViewCommand<OrderScoreView> {
        public final String title;
        /**
         * Stored as the ArrayList reference passed in, so later changes to that list are visible
         * when the command is replayed.
         */
        public final ArrayList<Component> components;

        ShowComponentRatingCommand( String title, ArrayList<Component> components) {
            super("showComponentRating", OneExecutionStateStrategy.class);

            this.title = title;
            this.components = components;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.showComponentRating( title, components);
        }
    }

    public class ShowErrorCommand extends ViewCommand<OrderScoreView> {
        public final String message;

        ShowErrorCommand( String message) {
            super("showError", SkipStrategy.class);

            this.message = message;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.showError( message);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<OrderScoreView> {
        public final int messageResId;

        ShowErrorResIdCommand( int messageResId) {
            // Shares the tag "showError" with ShowErrorCommand; SkipStrategy never queues either
            // command, so the shared tag does not make one replace the other.
            super("showError", SkipStrategy.class);

            this.messageResId = messageResId;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.showErrorRes( messageResId);
        }
    }

    public class SuccessOrderScoreCommand extends ViewCommand<OrderScoreView> {
        public final int score;

        SuccessOrderScoreCommand( int score) {
            // Carries the rating passed to successOrderScore under the name score; it runs once
            // and is then removed from the queue.
            super("successOrderScore", OneExecutionStateStrategy.class);

            this.score = score;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.successOrderScore( score);
        }
    }

    public class InitOrderCommand extends ViewCommand<OrderScoreView> {
        public final Order order;

        InitOrderCommand( Order order) {
            // AddToEndSingleStrategy keeps only the newest initOrder command, so a reattached view
            // is initialised with the latest order only, not with every earlier one in turn.
            super("initOrder", AddToEndSingleStrategy.class);

            this.order = order;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.initOrder( order);
        }
    }

    public class SetDishScoreListCommand extends ViewCommand<OrderScoreView> {
        public final List<Component> dishScores;

        SetDishScoreListCommand( List<Component> dishScores) {
            // Like initOrder, kept queued and replaced by the next call, so replay shows the
            // latest dish score list.
            super("setDishScoreList", AddToEndSingleStrategy.class);

            this.dishScores = dishScores;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.setDishScoreList( dishScores);
        }
    }

    public class NavigateToCloudTipsCommand extends ViewCommand<OrderScoreView> {
        /**
         * Stores the tips info reference as passed; null is not checked here and reaches the view
         * as is.
         */
        public final Order.TipsInfo cloudTips;

        NavigateToCloudTipsCommand( Order.TipsInfo cloudTips) {
            super("navigateToCloudTips", OneExecutionStateStrategy.class);

            this.cloudTips = cloudTips;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.navigateToCloudTips( cloudTips);
        }
    }

    public class ShowShimmerCommand extends ViewCommand<OrderScoreView> {
        public final boolean visible;

        ShowShimmerCommand( boolean visible) {
            super("showShimmer", OneExecutionStateStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.showShimmer( visible);
        }
    }

    public class SubmitAdditionalScoreListCommand extends ViewCommand<OrderScoreView> {
        public final List<Order.AdditionalScore> additionalScores;

        SubmitAdditionalScoreListCommand( List<Order.AdditionalScore> additionalScores) {
            // One-execution: the submitted list is delivered once and dropped from the queue, so
            // reattaching does not submit it again.
            super("submitAdditionalScoreList", OneExecutionStateStrategy.class);

            this.additionalScores = additionalScores;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.submitAdditionalScoreList( additionalScores);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderScoreView> {
        public final boolean loading;

        ShowLoadingCommand( boolean loading) {
            // Remains queued after applying, so a view that reattaches gets the last loading
            // value; a later showLoading replaces it.
            super("showLoading", AddToEndSingleStrategy.class);

            this.loading = loading;
        }

        @Override
        public void apply( OrderScoreView mvpView) {
            mvpView.showLoading( loading);
        }
    }
}
