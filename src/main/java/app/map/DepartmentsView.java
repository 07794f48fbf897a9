/*
 * Moxy view contract with a single method, which renders a list of Department.
 */
package app.map;

import app.departments.Department;

import java.util.List;

import moxy.MvpView;

public interface DepartmentsView extends MvpView {
    void renderDepartments(List<Department> departments);
}
