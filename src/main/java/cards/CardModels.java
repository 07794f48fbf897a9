/*
 * An empty holder for the nested and equally empty BonusCard class.
 */
package cards;

public class CardModels {
    public static class BonusCard {
    }
}
