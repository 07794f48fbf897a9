/*
 * An empty class holding the empty nested ChildScreen that DepartmentsView.showChildFragment
 * receives.
 */
package ru.obterel.android.feature.burger.departments;

public class DepartmentsInfoFlowFragment {
    public static class ChildScreen {
    }
}
