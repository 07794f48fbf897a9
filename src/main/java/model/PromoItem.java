/*
 * An empty class; promo.PromoView.renderContent takes two of them.
 */
package model;

public class PromoItem {
}
