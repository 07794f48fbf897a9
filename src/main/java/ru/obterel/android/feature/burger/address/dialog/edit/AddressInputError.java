/*
 * An empty class declaring no members of any kind.
 */
package ru.obterel.android.feature.burger.address.dialog.edit;

public class AddressInputError {
}
