/*
 * Moxy view for paging through promos. It prefetches their images, renders a header and one banner
 * at a time, and moves to the next or previous promo. It can also leave for a promo's action,
 * login or bonus-card screens, or close.
 */
package promo2;

import java.util.List;

import moxy.MvpView;

public interface PromoView extends MvpView {
    void prefetchImages(List<promodata.Promo> promos);
    void renderBanner(promodata.Promo promo, int bannerIndex, promodata.Banner.BannerData banner);
    void navigateToAction(promodata.Promo promo);
    void navigateToLogin();
    void close();
    void showConnectionError(boolean show);
    void showDefaultError();
    void navigateToNextPromo();
    void renderHeader(int promoCount, List<promodata.Promo> promos);
    void navigateToPrevPromo();
    void showLoading(boolean loading);
    void navigateToRegistryBonusCard();
    void navigateToBonusCard();
}
