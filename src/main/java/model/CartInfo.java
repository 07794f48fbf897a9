/*
 * An empty class; ItemView.doOnCartUpdate receives one instance of it.
 */
package model;

public class CartInfo {
}
