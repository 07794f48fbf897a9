/*
 * Moxy view contract that shows a list of dish.Component items or closes the dialog.
 */
package components.dialog;

import dish.Component;

import java.util.List;

import moxy.MvpView;

public interface ComponentsDialogView extends MvpView {
    void closeDialog();
    void showComponents(List<Component> componentList);
}
