/*
 * Records each call on the stop-list view as a Moxy view command, keeps it in a queue by its
 * strategy, and sends it to every attached view. Each method places its command through
 * beforeApply, returns when no view is attached, else calls every view, and ends with afterApply.
 * Plain and argument-based list renders, ingredient changes, loading and close each keep their
 * latest instance for replay when a view attaches. Both error calls are dropped when no view is
 * present.
 */
package app.cart.view;

import catalog.Ingredient;
import stoplist.StopList.StopListItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class StopListViewState extends MvpViewState<StopListView> implements StopListView {

  @Override
  public void renderChangeIngredient(List<StopListItem> stopList, Ingredient ingredient) {
    // The stop list and the ingredient are stored together, so a replay shows the list with the
    // same ingredient it was computed for.
    RenderChangeIngredientCommand command = new RenderChangeIngredientCommand(stopList, ingredient);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.renderChangeIngredient(stopList, ingredient);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void renderStopListByArgs(List<StopListItem> stopList, String filterName, String sortName, String groupName) {
    // The filter, sort and group names are kept with the list, so the view is restored with the
    // same arrangement.
    RenderStopListByArgsCommand command = new RenderStopListByArgsCommand(stopList, filterName, sortName, groupName);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.renderStopListByArgs(stopList, filterName, sortName, groupName);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showThrowError(Throwable error) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void close(boolean result) {
    // Close is stored with AddToEndSingleStrategy, so a view that attaches after this call
    // receives close again with the same result.
    CloseCommand command = new CloseCommand(result);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.close(result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showDefaultError() {
    // Delivered only to currently attached views; nothing is queued for later.
    ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.showDefaultError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand command = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void renderStopList(List<StopListItem> stopList) {
    RenderStopListCommand command = new RenderStopListCommand(stopList);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (StopListView view : views) {
      view.renderStopList(stopList);
    }

    viewCommands.afterApply(command);
  }

  public class RenderStopListCommand extends ViewCommand<StopListView> {

    public final List<StopListItem> stopList;

    RenderStopListCommand(List<StopListItem> stopList) {
      // Replacement goes by class, so a RenderStopListCommand and a RenderStopListByArgsCommand
      // can both sit in the queue. For example, renderStopList then renderStopListByArgs replays
      // both in that order. A later renderStopList removes only the first one and appends itself
      // after the second.
      super("renderStopList", AddToEndSingleStrategy.class);
      this.stopList = stopList;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.renderStopList(stopList);
    }
  }

  public class RenderChangeIngredientCommand extends ViewCommand<StopListView> {

    /**
     * This holds the stopList argument of renderChangeIngredient, under a different name.
     */
    public final List<StopListItem> ingredients;
    public final Ingredient ingredient;

    RenderChangeIngredientCommand(List<StopListItem> ingredients, Ingredient ingredient) {
      super("renderChangeIngredient", AddToEndSingleStrategy.class);
      this.ingredients = ingredients;
      this.ingredient = ingredient;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.renderChangeIngredient(ingredients, ingredient);
    }
  }

  public class CloseCommand extends ViewCommand<StopListView> {

    /**
     * This holds the result passed to close and is handed back unchanged on apply.
     */
    public final boolean success;

    CloseCommand(boolean success) {
      super("close", AddToEndSingleStrategy.class);
      this.success = success;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.close(success);
    }
  }

  public class RenderStopListByArgsCommand extends ViewCommand<StopListView> {

    public final List<StopListItem> stopList;
    public final String filterName;
    public final String sortName;
    public final String groupName;

    RenderStopListByArgsCommand(
      List<StopListItem> stopList, String filterName, String sortName, String groupName
    ) {
      super("renderStopListByArgs", AddToEndSingleStrategy.class);
      this.stopList = stopList;
      this.filterName = filterName;
      this.sortName = sortName;
      this.groupName = groupName;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.renderStopListByArgs(stopList, filterName, sortName, groupName);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<StopListView> {

    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      // Only the newest loading flag is replayed, so a view attaching after showLoading(false) is
      // not left showing a spinner from an earlier true.
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class ShowDefaultErrorCommand extends ViewCommand<StopListView> {

    ShowDefaultErrorCommand() {
      super("showDefaultError", SkipStrategy.class);
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.showDefaultError();
    }
  }

  public class ShowThrowErrorCommand extends ViewCommand<StopListView> {

    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      // SkipStrategy keeps the throwable out of the queue, so it is never replayed.
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(StopListView mvpView) {
      mvpView.showThrowError(error);
    }
  }
}
