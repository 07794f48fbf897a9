/*
 * Only a namespace for the empty nested BannerData that promo2.PromoView renders.
 */
package promodata;

public class Banner {
    public static class BannerData {
    }
}
