/*
 * Moxy view for a final summary: an amount with a message, loading, an error code, and finishing.
 */
package finalinfo;

import moxy.MvpView;

public interface FinalInfoView extends MvpView {
    void showFinalInformation(float amount, String message);
    void finish();
    void showLoading(boolean visible);
    void showError(int code);
}
