/*
 * Moxy view contract for a map: it renders Department markers with a boxed, possibly null selected
 * index, opens a department dialog, and moves to a location at a given zoom.
 */
package app.map;

import app.departments.Department;

import java.util.List;

import moxy.MvpView;

public interface MapView extends MvpView {
    void renderMarkers(List<Department> departments, Integer selectedIndex);
    void showLoading(boolean loading);
    void showDepartmentInfoDialog(Department department);
    void showLocation(Double latitude, Double longitude, float zoom);
}
