/*
 * Moxy view contract through which startup shows an update dialog or moves to delivery selection,
 * the tutorial or the main screen.
 */
package app.startup;

import moxy.MvpView;

public interface StartupView extends MvpView {
    void showUpdateDialog();
    void navigateToSelectDelivery();
    void navigateToTutorial(boolean showTutorial, boolean skipIntro);
    void navigateToMain();
}
