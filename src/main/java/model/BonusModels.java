/*
 * Groups two empty nested classes; ProfileView.updateFields takes the outer class itself.
 */
package model;

public class BonusModels {
    public static class BonusInfo {
    }

    public static class Card {
    }
}
