/*
 * Moxy view contract that shows compensations with a list of ids, loading or errors, and exits.
 */
package compensation;

import model.Compensation;

import java.util.List;

import moxy.MvpView;

public interface CompensationView extends MvpView {
    void showCompensations(List<Compensation> compensations, List<Integer> ids);
    void showThrowError(Throwable throwable);
    void exit();
    void showLoading(boolean loading);
}
