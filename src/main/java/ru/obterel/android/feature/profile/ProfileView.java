/*
 * Moxy view for the profile. It shows UserData, BonusModels fields, a date and its picker, promo
 * visibility, shimmer, loading and a set of ProfileError values. It also goes back, goes to login,
 * or logs out.
 */
package ru.obterel.android.feature.profile;

import entity.UserData;
import model.BonusModels;

import java.util.Date;
import java.util.Set;

import moxy.MvpView;

public interface ProfileView extends MvpView {
    void showUserData(UserData userData);
    void logout();
    void updateFields(BonusModels profileFields);
    void goOnLogin();
    void goBack();
    void showThrowError(Throwable throwable);
    void showShimmer(boolean visible);
    void setDate(Date date);
    void setVisibilityPromo(boolean visible);
    void showDefaultError();
    void showLoading(boolean loading);
    void showErrors(Set<? extends ProfileError> errors);
    void showDateTimePicker();
}
