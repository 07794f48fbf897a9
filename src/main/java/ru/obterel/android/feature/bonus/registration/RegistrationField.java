/*
 * An empty class with no fields or methods declared.
 */
package ru.obterel.android.feature.bonus.registration;

public class RegistrationField {
}
