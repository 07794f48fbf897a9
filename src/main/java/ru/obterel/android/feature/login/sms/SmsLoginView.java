/*
 * Moxy view for phone login. It formats the number for a Country, counts a timer down, flags
 * errors, opens web pages, hides the keyboard, and reports the flow result.
 */
package ru.obterel.android.feature.login.sms;

import country.Country;

import moxy.MvpView;

public interface SmsLoginView extends MvpView {
    void updateErrors(boolean errors);
    void openAppWebUrl(String url, String title);
    void formatPhoneNumber(String phone, Country country);
    void showThrowError(Throwable error);
    void updateTimer(int seconds, Country country);
    void hideKeyboard();
    void showLoading(boolean loading);
    void sendFlowResult(boolean success, Country result);
}
