/*
 * Moxy view contract for choosing a login type: it lists LoginType values, unselects one, enables
 * a button, shows loading or errors, and moves on with a phone and a Country.
 */
package app.login;

import country.Country;
import model.LoginType;

import java.util.List;

import moxy.MvpView;

public interface LoginSelectView extends MvpView {
    void showLoginTypes(List<LoginType> loginTypes);
    void showThrowError(Throwable error);
    void navigateToConfirmAuth(String phone, Country country);
    void enableButton(boolean enabled);
    void showConnectionError(boolean connectionError);
    void unselectLastLoginType(LoginType loginType);
    void showLoading(boolean loading);
}
