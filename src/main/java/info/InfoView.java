/*
 * Moxy view that shows a date with three messages and a note, or dismisses.
 */
package info;

import java.util.Date;

import moxy.MvpView;

public interface InfoView extends MvpView {
    void dismiss();
    void showInfo(Date date, String private_message, String public_message, String note);
}
