/*
 * Moxy view that shows items by id and moves to a page by index.
 */
package promo2;

import moxy.MvpView;

public interface GalleryView extends MvpView {
    void navigateToPageByIndex(int index, boolean animated);
    void showItems(int[] itemIds);
}
