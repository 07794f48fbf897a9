/*
 * Moxy view contract for a dialog that renders an image, shows loading or an error code, and
 * finishes.
 */
package app.cart.view;

import entity.ImageData;

import moxy.MvpView;

public interface DialogView extends MvpView {
    void renderImage(ImageData image);
    void showLoading(boolean loading);
    void showError(int errorCode);
    void finishDialog(boolean dismissed);
}
