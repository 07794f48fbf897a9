/*
 * Moxy view contract for a main screen that receives user data, a bonus program with its user,
 * navigation items, a department id, an unread-messages flag and thrown errors.
 */
package app.cart.view;

import bonus.BonusProgram;
import model.BonusModels;
import navigation.NavigationItem;

import java.util.List;

import moxy.MvpView;

public interface MainView extends MvpView {
    void showDepartments(int departmentId);
    void showUnreadMessages(boolean hasUnreadMessages);
    void showThrowError(Throwable error);
    void showUserData(BonusModels userData);
    void showBonusProgram(BonusProgram bonusProgram, BonusModels user);
    void showNavigationItems(List<NavigationItem> navigationItems);
}
