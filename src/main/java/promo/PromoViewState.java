/*
 * Routes calls on the promo view interface through the Moxy command queue before delivering them
 * to attached views. Each method packs its arguments into a nested command and lets the queue
 * apply the command's strategy. It then calls every attached view and finally calls afterApply, so
 * one-shot commands can leave the queue. Rendered content is kept for replay, while confirm and
 * cancel actions run once.
 */
package promo;

import model.PromoItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PromoViewState extends MvpViewState<PromoView> implements PromoView {

    @Override
    public void renderContent(PromoItem promoTitle, PromoItem promoAccept) {

        PromoViewState.RenderContentCommand command = new PromoViewState.RenderContentCommand(promoTitle, promoAccept);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PromoView view : views) {
            view.renderContent(promoTitle, promoAccept);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void confirmPromo(int promoId) {

        PromoViewState.ConfirmPromoCommand command = new PromoViewState.ConfirmPromoCommand(promoId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PromoView view : views) {
            view.confirmPromo(promoId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void cancelPromo(int promoId, int delay) {

        PromoViewState.CancelPromoCommand command = new PromoViewState.CancelPromoCommand(promoId, delay);
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps one-shot confirm and cancel commands queued when no
        // view is attached.
        if (hasNotView()) return;

        for (PromoView view : views) {
            view.cancelPromo(promoId, delay);
        }

        viewCommands.afterApply(command);
    }

    public class RenderContentCommand extends ViewCommand<PromoView> {
        public final PromoItem promoTitle;
        public final PromoItem promoAccept;

        RenderContentCommand(PromoItem promoTitle, PromoItem promoAccept) {
            // Replace-latest: a reattached view gets the title and accept items from the last
            // renderContent call only.
            super("renderContent", AddToEndSingleStrategy.class);
            this.promoTitle = promoTitle;
            this.promoAccept = promoAccept;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.renderContent(promoTitle, promoAccept);
        }
    }

    public class ConfirmPromoCommand extends ViewCommand<PromoView> {
        public final int promoId;

        ConfirmPromoCommand(int promoId) {
            // Queued until delivered once, so a confirmation raised while detached still reaches
            // the view on attach.
            super("confirmPromo", OneExecutionStateStrategy.class);
            this.promoId = promoId;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.confirmPromo(promoId);
        }
    }

    public class CancelPromoCommand extends ViewCommand<PromoView> {
        public final int promoId;
        public final int delay;

        CancelPromoCommand(int promoId, int delay) {
            // Example: cancelPromo with promo 7 and delay 3 while detached stays queued. On attach
            // the view receives 7 and 3 once, and the command is then removed.
            super("cancelPromo", OneExecutionStateStrategy.class);
            this.promoId = promoId;
            this.delay = delay;
        }

        @Override
        public void apply(PromoView mvpView) {
            mvpView.cancelPromo(promoId, delay);
        }
    }
}
