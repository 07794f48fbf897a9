/*
 * Moxy view contract for a registration form: the presenter sets the user and a date, opens a date
 * picker, marks invalid fields, sets an agreement link with a style, and reports loading, errors
 * and successful creation.
 */
package app.bonus.registration;

import model.BonusModels;
import ru.obterel.android.feature.bonus.registration.RegistrationField;

import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface RegistrationView extends MvpView {
    void successfulCreation();
    void showThrowError(Throwable e);
    void showError(String message);
    void showEmailError();
    void setAgreementLink(String url, int styleRes);
    void setDate(Date selectedDate);
    void showDateTimePicker(Date selectedDate);
    void updateBirthdayPromo(boolean show);
    void showLoading(boolean show);
    void showErrorMessage(int message);
    void showInputFieldError(List<? extends RegistrationField> fields);
    void setUser(BonusModels user);
}
