/*
 * An empty class; OrderInfoView.showInfo receives one instance of it.
 */
package order;

public class OrderInfo {
}
