/*
 * An empty class holding only the empty nested class Options.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.partial;

public class PartialPaymentDialog {
    public static class Options {
    }
}
