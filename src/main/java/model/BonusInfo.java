/*
 * An empty class, distinct from BonusModels.BonusInfo; SecondRuleView.submitInfo takes it.
 */
package model;

public class BonusInfo {
}
