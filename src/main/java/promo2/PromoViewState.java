/*
 * Mirrors the promo screen's view interface with one command class per method. Each call becomes a
 * command, passes through its strategy's queue rules in beforeApply, goes to every attached view
 * if there is one, and finishes with afterApply. The strategies split the calls into three kinds.
 * Five are kept as the latest value and replayed to a new view: header, banner, loading,
 * connection error and close. Seven are one-shot actions, such as navigation and image
 * prefetching, that run at most once. The default error is never queued.
 */
package promo2;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PromoViewState extends MvpViewState<PromoView> implements PromoView {
    @Override
    public void prefetchImages(List<promodata.Promo> promos) {
        PrefetchImagesCommand command = new PrefetchImagesCommand(promos);
        // Queuing before the no-view check lets a prefetch requested while detached run once a
        // view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.prefetchImages(promos);
        }

        // This step is reached only when a view exists, and for this one-shot command it is the
        // step that takes it back out of the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void renderBanner(promodata.Promo promo, int bannerIndex, promodata.Banner.BannerData banner) {
        RenderBannerCommand command = new RenderBannerCommand(promo, bannerIndex, banner);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.renderBanner(promo, bannerIndex, banner);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToAction(promodata.Promo promo) {
        NavigateToActionCommand command = new NavigateToActionCommand(promo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToAction(promo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToLogin() {
        NavigateToLoginCommand command = new NavigateToLoginCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToLogin();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        // With no view attached, close stays queued, and a view that attaches afterwards still
        // receives it.
        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError(boolean show) {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.showConnectionError(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToNextPromo() {
        NavigateToNextPromoCommand command = new NavigateToNextPromoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToNextPromo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void renderHeader(int promoCount, List<promodata.Promo> promos) {
        RenderHeaderCommand command = new RenderHeaderCommand(promoCount, promos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.renderHeader(promoCount, promos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToPrevPromo() {
        NavigateToPrevPromoCommand command = new NavigateToPrevPromoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToPrevPromo();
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

        for (PromoView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToRegistryBonusCard() {
        NavigateToRegistryBonusCardCommand command = new NavigateToRegistryBonusCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToRegistryBonusCard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateToBonusCard() {
        NavigateToBonusCardCommand command = new NavigateToBonusCardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PromoView view : views) {
            view.navigateToBonusCard();
        }

        viewCommands.afterApply(command);
    }

    public class PrefetchImagesCommand extends ViewCommand<PromoView> {
        public final List<promodata.Promo> promos;

        PrefetchImagesCommand(List<promodata.Promo> promos) {
            // One execution: the prefetch is applied to the views once and removed, and is not
            // repeated on each reattach.
            super("prefetchImages", OneExecutionStateStrategy.class);
            this.promos = promos;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.prefetchImages(promos);
        }
    }

    public class RenderHeaderCommand extends ViewCommand<PromoView> {
        /**
         * promoCount is passed separately from promos and is not checked against the list size
         * here.
         */
        public final int promoCount;
        public final List<promodata.Promo> promos;

        RenderHeaderCommand(int promoCount, List<promodata.Promo> promos) {
            // Only one renderHeader command is queued at a time. A second call replaces the first,
            // so only the latest count and list are replayed.
            super("renderHeader", AddToEndSingleStrategy.class);
            this.promoCount = promoCount;
            this.promos = promos;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.renderHeader(promoCount, promos);
        }
    }

    public class RenderBannerCommand extends ViewCommand<PromoView> {
        public final promodata.Promo promo;
        public final int bannerIndex;
        public final promodata.Banner.BannerData banner;

        RenderBannerCommand(promodata.Promo promo, int bannerIndex, promodata.Banner.BannerData banner) {
            // The single-in-queue rule is keyed by command class, not by bannerIndex. Rendering
            // banner 0 and then banner 1 leaves only the banner 1 command queued, so a reattached
            // view replays just the last banner.
            super("renderBanner", AddToEndSingleStrategy.class);
            this.promo = promo;
            this.bannerIndex = bannerIndex;
            this.banner = banner;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.renderBanner(promo, bannerIndex, banner);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<PromoView> {
        public final boolean show;

        ShowConnectionErrorCommand(boolean show) {
            // Only the last show value survives in the queue. For example, true then false replays
            // false, so a reattached view does not show an error that was already cleared.
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showConnectionError(show);
        }
    }

    public class CloseCommand extends ViewCommand<PromoView> {
        CloseCommand() {
            // Close is kept as state: once queued, it stays and is replayed to any view that
            // attaches later, until another close replaces it.
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.close();
        }
    }

    public class NavigateToActionCommand extends ViewCommand<PromoView> {
        public final promodata.Promo promo;

        NavigateToActionCommand(promodata.Promo promo) {
            // Navigation is one-shot, so recreating the view does not open the promo's action a
            // second time. The promo is held only until the command runs.
            super("navigateToAction", OneExecutionStateStrategy.class);
            this.promo = promo;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToAction(promo);
        }
    }

    public class NavigateToPrevPromoCommand extends ViewCommand<PromoView> {
        NavigateToPrevPromoCommand() {
            // Previous and next are separate one-shot commands appended per call. Two next calls
            // made while no view is attached are therefore replayed as two steps.
            super("navigateToPrevPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToPrevPromo();
        }
    }

    public class NavigateToNextPromoCommand extends ViewCommand<PromoView> {
        NavigateToNextPromoCommand() {
            super("navigateToNextPromo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToNextPromo();
        }
    }

    public class NavigateToLoginCommand extends ViewCommand<PromoView> {
        NavigateToLoginCommand() {
            // Login navigation is applied once; if queued while detached, it runs on the next
            // attach and is then removed.
            super("navigateToLogin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToLogin();
        }
    }

    public class NavigateToRegistryBonusCardCommand extends ViewCommand<PromoView> {
        NavigateToRegistryBonusCardCommand() {
            // Like the other navigation commands, these bonus card routes are dropped after their
            // first execution and never replayed to a recreated view.
            super("navigateToRegistryBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToRegistryBonusCard();
        }
    }

    public class NavigateToBonusCardCommand extends ViewCommand<PromoView> {
        NavigateToBonusCardCommand() {
            super("navigateToBonusCard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.navigateToBonusCard();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PromoView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // Only the latest loading flag is replayed. For example, true then false leaves false.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showLoading(loading);
        }
    }

    public class ShowDefaultErrorCommand extends ViewCommand<PromoView> {
        ShowDefaultErrorCommand() {
            // SkipStrategy leaves the queue untouched, so an error raised while no view is
            // attached is lost rather than shown later, and it is never replayed after a view
            // recreation.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.showDefaultError();
        }
    }
}
