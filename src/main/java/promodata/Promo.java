/*
 * An empty class; promo2.PromoView takes promos singly and in lists.
 */
package promodata;

public class Promo {
}
