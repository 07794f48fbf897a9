/*
 * Records each CardsView call as a command object before forwarding it to every attached view, so
 * that a view attaching later can catch up by replaying the queued commands through their apply
 * methods. Each public method uses the same steps in the same order: it builds the command, lets
 * the command's strategy update the queue in beforeApply, stops if no view is attached, calls each
 * view directly, and then lets the strategy finish in afterApply. The strategy named in each
 * command's constructor decides what stays queued. Navigation is dropped after it runs once,
 * errors are never queued, and the loading, save-button and card-list state each keep only their
 * latest value.
 */
package app.cards;

import model.BonusModels;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CardsViewState extends MvpViewState<CardsView> implements CardsView {
  @Override
  public void navigateBack() {
    NavigateBackCommand navigateBackCommand = new NavigateBackCommand();
    // Recording happens before the view check, so the call is kept even with no view attached.
    // Under this strategy it runs once, on the next view to attach if none is attached now.
    viewCommands.beforeApply(navigateBackCommand);

    if (hasNotView()) return;

    for (CardsView view : views) {
      view.navigateBack();
    }

    // In afterApply the one-execution strategy removes the command from the queue. Without this
    // step the navigation would run again on every later attach.
    viewCommands.afterApply(navigateBackCommand);
  }

  public class NavigateBackCommand extends ViewCommand<CardsView> {
    NavigateBackCommand() {
      super("navigateBack", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CardsView mvpView) {
      mvpView.navigateBack();
    }
  }


  @Override
  public void showThrowError(Throwable error) {
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(error);
    // Under SkipStrategy nothing is queued here, so an error raised while no view is attached is
    // lost and is never shown later.
    viewCommands.beforeApply(showThrowErrorCommand);

    if (hasNotView()) return;

    for (CardsView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(showThrowErrorCommand);
  }

  public class ShowThrowErrorCommand extends ViewCommand<CardsView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(CardsView mvpView) {
      mvpView.showThrowError(error);
    }
  }


  @Override
  public void activateSaveButton(boolean canSave) {
    ActivateSaveButtonCommand activateSaveButtonCommand = new ActivateSaveButtonCommand(canSave);
    // Each new value replaces the previously queued save-button command, so a re-attached view
    // receives only the latest canSave. For example, true followed by false replays just false.
    viewCommands.beforeApply(activateSaveButtonCommand);

    if (hasNotView()) return;

    for (CardsView view : views) {
      view.activateSaveButton(canSave);
    }

    viewCommands.afterApply(activateSaveButtonCommand);
  }

  public class ActivateSaveButtonCommand extends ViewCommand<CardsView> {
    public final boolean canSave;

    ActivateSaveButtonCommand(boolean canSave) {
      super("activateSaveButton", AddToEndSingleStrategy.class);
      this.canSave = canSave;
    }

    @Override
    public void apply(CardsView mvpView) {
      mvpView.activateSaveButton(canSave);
    }
  }


  @Override
  public void showLoading(boolean show) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (CardsView view : views) {
      view.showLoading(show);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<CardsView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(CardsView mvpView) {
      mvpView.showLoading(show);
    }
  }


  @Override
  public void showCards(List<BonusModels.Card> cards) {
    ShowCardsCommand showCardsCommand = new ShowCardsCommand(cards);
    // The list reference is stored as given and is not copied, so any changes made to it after
    // this call also show up on replay.
    viewCommands.beforeApply(showCardsCommand);

    if (hasNotView()) return;

    for (CardsView view : views) {
      view.showCards(cards);
    }

    viewCommands.afterApply(showCardsCommand);
  }

  public class ShowCardsCommand extends ViewCommand<CardsView> {
    public final List<BonusModels.Card> cards;

    ShowCardsCommand(List<BonusModels.Card> cards) {
      super("showCards", AddToEndSingleStrategy.class);
      this.cards = cards;
    }

    @Override
    public void apply(CardsView mvpView) {
      mvpView.showCards(cards);
    }
  }
}
