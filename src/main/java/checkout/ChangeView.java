/*
 * Moxy view contract that shows a change amount with a list of notes, success, or an error.
 */
package checkout;

import java.util.List;

import moxy.MvpView;

public interface ChangeView extends MvpView {
    void showSuccess();
    void showChange(float amount, List<Integer> notes);
    void showDefaultError();
}
