/*
 * Moxy view receiving gift lists, a quantity-change success signal, and error text.
 */
package gifts;

import java.util.List;

import moxy.MvpView;

public interface GiftsView extends MvpView {
    void showGifts(List<Gift> gifts);
    void successChangeQuantity();
    void showError(String text);
}
