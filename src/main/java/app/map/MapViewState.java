/*
 * Sits between callers and MapView: each call becomes a command, is queued by its strategy, and is
 * then passed to every attached view, with queued commands replayed through apply when a view
 * attaches. All four commands use AddToEndSingleStrategy. The queue therefore holds at most one
 * marker render, one loading flag, one info dialog and one location, each being the latest one
 * sent.
 */
package app.map;

import app.departments.Department;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MapViewState extends MvpViewState<MapView> implements MapView {
  @Override
  public void renderMarkers(List<Department> departments, Integer selectedIndex) {
    // selectedIndex is a boxed Integer, so a null value is passed to the view unchanged and is
    // kept that way for replay.
    RenderMarkersCommand renderMarkersCommand = new RenderMarkersCommand(departments, selectedIndex);
    viewCommands.beforeApply(renderMarkersCommand);

    if (hasNotView()) return;

    for (MapView view : views) {
      view.renderMarkers(departments, selectedIndex);
    }

    viewCommands.afterApply(renderMarkersCommand);
  }

  public class RenderMarkersCommand extends ViewCommand<MapView> {
    public final List<Department> departments;
    public final Integer selectedIndex;

    RenderMarkersCommand(List<Department> departments, Integer selectedIndex) {
      super("renderMarkers", AddToEndSingleStrategy.class);
      this.departments = departments;
      this.selectedIndex = selectedIndex;
    }

    @Override
    public void apply(MapView mvpView) {
      mvpView.renderMarkers(departments, selectedIndex);
    }
  }


  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
    // A later showLoading(false) replaces a queued showLoading(true), so a re-attached view is not
    // left in a loading state that has already ended.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (MapView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<MapView> {
    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(MapView mvpView) {
      mvpView.showLoading(loading);
    }
  }


  @Override
  public void showDepartmentInfoDialog(Department department) {
    ShowDepartmentInfoDialogCommand showDepartmentInfoDialogCommand = new ShowDepartmentInfoDialogCommand(department);
    // The dialog command stays queued after it is shown, so a view that re-attaches receives the
    // last requested dialog again.
    viewCommands.beforeApply(showDepartmentInfoDialogCommand);

    if (hasNotView()) return;

    for (MapView view : views) {
      view.showDepartmentInfoDialog(department);
    }

    viewCommands.afterApply(showDepartmentInfoDialogCommand);
  }

  public class ShowDepartmentInfoDialogCommand extends ViewCommand<MapView> {
    public final Department department;

    ShowDepartmentInfoDialogCommand(Department department) {
      super("showDepartmentInfoDialog", AddToEndSingleStrategy.class);
      this.department = department;
    }

    @Override
    public void apply(MapView mvpView) {
      mvpView.showDepartmentInfoDialog(department);
    }
  }


  @Override
  public void showLocation(Double latitude, Double longitude, float zoom) {
    // Only the last location survives in the queue. After calls for point A and then point B, a
    // newly attached view moves straight to B with B's zoom.
    ShowLocationCommand showLocationCommand = new ShowLocationCommand(latitude, longitude, zoom);
    viewCommands.beforeApply(showLocationCommand);

    if (hasNotView()) return;

    for (MapView view : views) {
      view.showLocation(latitude, longitude, zoom);
    }

    viewCommands.afterApply(showLocationCommand);
  }

  public class ShowLocationCommand extends ViewCommand<MapView> {
    public final Double latitude;
    public final Double longitude;
    /**
     * The primitive zoom cannot be null, unlike the boxed latitude and longitude fields.
     */
    public final float zoom;

    ShowLocationCommand(Double latitude, Double longitude, float zoom) {
      super("showLocation", AddToEndSingleStrategy.class);
      this.latitude = latitude;
      this.longitude = longitude;
      this.zoom = zoom;
    }

    @Override
    public void apply(MapView mvpView) {
      mvpView.showLocation(latitude, longitude, zoom);
    }
  }
}
