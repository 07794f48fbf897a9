/*
 * An empty class; ProfileView.showErrors receives a set of it or its subclasses.
 */
package ru.obterel.android.feature.profile;

public class ProfileError {
}
