/*
 * An empty class; OrderView.submitAdditionals receives lists of it.
 */
package model;

public class AdditionalProduct {
}
