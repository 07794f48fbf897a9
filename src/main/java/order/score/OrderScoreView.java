/*
 * Moxy view for rating an order. It receives the Order, dish and component lists, additional score
 * options and a tips target, and reports success with the rating. Errors arrive as text or a
 * resource id; shimmer and loading are toggled separately.
 */
package order.score;

import dish.Component;
import model.Order;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;

public interface OrderScoreView extends MvpView {
    void showComponentRating(String title, ArrayList<Component> components);
    void showError(String message);
    void successOrderScore(int rating);
    void setDishScoreList(List<Component> dishScores);
    void navigateToCloudTips(Order.TipsInfo cloudTips);
    void showShimmer(boolean show);
    void initOrder(Order order);
    void submitAdditionalScoreList(List<Order.AdditionalScore> additionalScores);
    void showLoading(boolean show);
    void showErrorRes(int errorResId);
}
