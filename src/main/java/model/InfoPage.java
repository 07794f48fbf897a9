/*
 * An empty class; InfoPageView.showInfoPage renders one instance.
 */
package model;

public class InfoPage {
}
