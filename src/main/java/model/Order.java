/*
 * Groups three empty nested classes; OrderScoreView uses TipsInfo and AdditionalScore.
 */
package model;

public class Order {
    public static class AdditionalScore {
    }

    public static class OrderStatus {
    }

    public static class TipsInfo {
    }
}
