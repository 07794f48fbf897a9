/*
 * Moxy view that renders two PromoItem values and confirms or cancels a promo by id.
 */
package promo;

import model.PromoItem;

import moxy.MvpView;

public interface PromoView extends MvpView {
    void renderContent(PromoItem promoTitle, PromoItem promoAccept);
    void confirmPromo(int promoId);
    void cancelPromo(int promoId, int delay);
}
