/*
 * An empty class with no fields or methods declared.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card;

public class CardInputError {
}
