package compensation;

import model.Compensation;

import java.util.List;

import moxy.MvpView;

public interface CompensationView extends MvpView {
    void showCompensations(List<Compensation> arg0, List<Integer> arg1);
    void showThrowError(Throwable arg0);
    void exit();
    void showLoading(boolean arg0);
}
