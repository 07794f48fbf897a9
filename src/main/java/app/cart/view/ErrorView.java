/*
 * Moxy view contract with a single method, which shows a thrown error.
 */
package app.cart.view;

import moxy.MvpView;

public interface ErrorView extends MvpView {
    void showThrowError(Throwable error);
}
