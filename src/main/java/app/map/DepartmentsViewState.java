/*
 * Queues each renderDepartments call and forwards it to every attached DepartmentsView. Under
 * AddToEndSingleStrategy only the latest list is kept, so a view that attaches later is drawn once
 * with the newest departments rather than with every earlier list.
 */
package app.map;

import app.departments.Department;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DepartmentsViewState extends MvpViewState<DepartmentsView> implements DepartmentsView {
  @Override
  public void renderDepartments(List<Department> departments) {
    RenderDepartmentsCommand renderDepartmentsCommand = new RenderDepartmentsCommand(departments);
    // With no view attached, the method returns after queuing, and the stored command is applied
    // when a view attaches.
    viewCommands.beforeApply(renderDepartmentsCommand);

    if (hasNotView()) return;

    for (DepartmentsView view : views) {
      view.renderDepartments(departments);
    }

    viewCommands.afterApply(renderDepartmentsCommand);
  }

  public class RenderDepartmentsCommand extends ViewCommand<DepartmentsView> {
    public final List<Department> departments;

    RenderDepartmentsCommand(List<Department> departments) {
      super("renderDepartments", AddToEndSingleStrategy.class);
      this.departments = departments;
    }

    @Override
    public void apply(DepartmentsView mvpView) {
      mvpView.renderDepartments(departments);
    }
  }
}
