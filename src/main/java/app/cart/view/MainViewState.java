/*
 * Records each call on the main view as a Moxy view command, stores it in the view state's queue
 * and forwards it to every attached view. Every method follows the same order. First the command's
 * strategy updates the queue through beforeApply. The call then stops if no view is attached, or
 * else reaches each view in turn, and afterApply runs last. Department, unread-message, user,
 * bonus-program and navigation calls keep only their latest value for replay when a view attaches.
 * Thrown errors are delivered only to views attached at the moment of the call.
 */
package app.cart.view;

import bonus.BonusProgram;
import model.BonusModels;
import navigation.NavigationItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {

  @Override
  public void showDepartments(int departmentId) {
    ShowDepartmentsCommand command = new ShowDepartmentsCommand(departmentId);
    // The command is stored before the view check, so a department id set while no view is
    // attached is still applied on attach.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showDepartments(departmentId);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showUnreadMessages(boolean hasUnreadMessages) {
    ShowUnreadMessagesCommand command = new ShowUnreadMessagesCommand(hasUnreadMessages);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showUnreadMessages(hasUnreadMessages);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showThrowError(Throwable error) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
    viewCommands.beforeApply(command);

    // When no view is attached, the error goes nowhere, since its SkipStrategy kept nothing in the
    // queue.
    if (hasNotView()) return;

    for (MainView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showUserData(BonusModels userData) {
    ShowUserDataCommand command = new ShowUserDataCommand(userData);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showUserData(userData);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showBonusProgram(BonusProgram bonusProgram, BonusModels user) {
    // Both arguments travel in one command, so a replay restores the program and the user together
    // rather than one without the other.
    ShowBonusProgramCommand command = new ShowBonusProgramCommand(bonusProgram, user);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showBonusProgram(bonusProgram, user);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showNavigationItems(List<NavigationItem> navigationItems) {
    ShowNavigationItemsCommand command = new ShowNavigationItemsCommand(navigationItems);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (MainView view : views) {
      view.showNavigationItems(navigationItems);
    }

    viewCommands.afterApply(command);
  }

  public class ShowUserDataCommand extends ViewCommand<MainView> {

    public final BonusModels userData;

    ShowUserDataCommand(BonusModels userData) {
      // AddToEndSingleStrategy removes any earlier command of this same class before appending.
      // For example, showUserData(a) then showUserData(b) leaves only b to replay, while commands
      // of other classes keep their places.
      super("showUserData", AddToEndSingleStrategy.class);
      this.userData = userData;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showUserData(userData);
    }
  }

  public class ShowDepartmentsCommand extends ViewCommand<MainView> {

    public final int departmentId;

    ShowDepartmentsCommand(int departmentId) {
      super("showDepartments", AddToEndSingleStrategy.class);
      this.departmentId = departmentId;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showDepartments(departmentId);
    }
  }

  public class ShowBonusProgramCommand extends ViewCommand<MainView> {

    public final BonusProgram bonusProgram;
    /**
     * This is the user passed alongside the program, not the one from showUserData; each command
     * keeps its own reference.
     */
    public final BonusModels user;

    ShowBonusProgramCommand(BonusProgram bonusProgram, BonusModels user) {
      super("showBonusProgram", AddToEndSingleStrategy.class);
      this.bonusProgram = bonusProgram;
      this.user = user;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showBonusProgram(bonusProgram, user);
    }
  }

  public class ShowUnreadMessagesCommand extends ViewCommand<MainView> {

    public final boolean hasUnreadMessages;

    ShowUnreadMessagesCommand(boolean hasUnreadMessages) {
      super("showUnreadMessages", AddToEndSingleStrategy.class);
      this.hasUnreadMessages = hasUnreadMessages;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showUnreadMessages(hasUnreadMessages);
    }
  }

  public class ShowNavigationItemsCommand extends ViewCommand<MainView> {

    public final List<NavigationItem> navigationItems;

    ShowNavigationItemsCommand(List<NavigationItem> navigationItems) {
      super("showNavigationItems", AddToEndSingleStrategy.class);
      // This keeps the reference it was given, with no copy here, so a replay passes that same
      // list object to the view.
      this.navigationItems = navigationItems;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showNavigationItems(navigationItems);
    }
  }

  public class ShowThrowErrorCommand extends ViewCommand<MainView> {

    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      // A throwable is never queued, so a view that attaches after the error never sees it.
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MainView mvpView) {
      mvpView.showThrowError(error);
    }
  }
}
