/*
 * Records department screen calls and forwards them to attached views. Each method queues a
 * command through beforeApply, calls every attached view and then afterApply. Loading and
 * connection-error flags are replayed with their latest value. The child screen switch is
 * delivered once, either now or on the next attach.
 */
package ru.obterel.android.feature.burger.departments;

import app.departments.Department;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DepartmentsViewState extends MvpViewState<DepartmentsView> implements DepartmentsView {

  @Override
  public void showConnectionError(boolean show) {
    ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (DepartmentsView view : views) {
      view.showConnectionError(show);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showChildFragment(DepartmentsInfoFlowFragment.ChildScreen fragment, List<Department> items) {
    // The child screen and its department list travel together in one one-shot command, so they
    // are applied once and not replayed after delivery.
    ShowChildFragmentCommand command = new ShowChildFragmentCommand(fragment, items);
    viewCommands.beforeApply(command);

    // With no view the command stays queued, because the early return skips the afterApply that
    // would remove it.
    if (hasNotView()) {
      return;
    }

    for (DepartmentsView view : views) {
      view.showChildFragment(fragment, items);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean show) {
    // Only the latest loading flag survives in the queue, so a view attaching after true then
    // false sees only false.
    ShowLoadingCommand command = new ShowLoadingCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (DepartmentsView view : views) {
      view.showLoading(show);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Fields keep both arguments so that apply can give a view that attaches later the same screen
   * and list that were passed in the call.
   */
  public class ShowChildFragmentCommand extends ViewCommand<DepartmentsView> {
    public final DepartmentsInfoFlowFragment.ChildScreen fragment;
    public final List<Department> items;

    ShowChildFragmentCommand(DepartmentsInfoFlowFragment.ChildScreen fragment, List<Department> items) {
      super("showChildFragment", OneExecutionStateStrategy.class);
      this.fragment = fragment;
      this.items = items;
    }

    @Override
    public void apply(DepartmentsView mvpView) {
      mvpView.showChildFragment(fragment, items);
    }
  }

  public class ShowConnectionErrorCommand extends ViewCommand<DepartmentsView> {
    public final boolean show;

    ShowConnectionErrorCommand(boolean show) {
      super("showConnectionError", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(DepartmentsView mvpView) {
      mvpView.showConnectionError(show);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<DepartmentsView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(DepartmentsView mvpView) {
      mvpView.showLoading(show);
    }
  }
}
