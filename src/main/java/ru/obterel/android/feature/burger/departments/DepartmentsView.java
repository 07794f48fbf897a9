/*
 * Moxy view that shows a child screen with its Department list and toggles connection-error and
 * loading states.
 */
package ru.obterel.android.feature.burger.departments;

import app.departments.Department;

import java.util.List;

import moxy.MvpView;

public interface DepartmentsView extends MvpView {
    void showConnectionError(boolean show);
    void showChildFragment(DepartmentsInfoFlowFragment.ChildScreen fragment, List<Department> items);
    void showLoading(boolean show);
}
