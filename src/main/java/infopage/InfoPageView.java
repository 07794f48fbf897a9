/*
 * Moxy view that renders an InfoPage and toggles the connection-error and loading states.
 */
package infopage;

import model.InfoPage;

import moxy.MvpView;

public interface InfoPageView extends MvpView {
    void showInfoPage(InfoPage infoPage);
    void showConnectionError(boolean throwError);
    void showLoading(boolean loading);
}
