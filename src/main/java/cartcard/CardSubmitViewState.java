/*
 * Stands between the card submission presenter and its views: every call becomes a command that is
 * queued under its strategy and then passed to each attached view, if any. All four methods follow
 * the same order of beforeApply, view loop and afterApply. The queued commands are what a newly
 * attached view replays. The strategy differs per command and decides whether a call is kept,
 * replayed once, or dropped.
 */
package cartcard;

import card.CardInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.cart.confirmation.dialog.card.CardInputError;

public class CardSubmitViewState extends MvpViewState<CardSubmitView> implements CardSubmitView {
  @Override
  public void submitCard(CardInfo cardInfo) {
     CardSubmitViewState.SubmitCardCommand command= new CardSubmitViewState.SubmitCardCommand(cardInfo);
     viewCommands.beforeApply(command);

    // With no view attached, afterApply is skipped, so SubmitCardCommand, being one-execution,
    // stays queued until a view attaches and runs it once.
    if (hasNotView()) return;
    for (CardSubmitView view : views) {
      view.submitCard(cardInfo);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showAmountCart(float amount) {
     CardSubmitViewState.ShowAmountCartCommand command= new CardSubmitViewState.ShowAmountCartCommand(amount);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CardSubmitView view : views) {
      view.showAmountCart(amount);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showInputError(CardInputError error) {
     CardSubmitViewState.ShowCardInputErrorCommand command= new CardSubmitViewState.ShowCardInputErrorCommand(error);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CardSubmitView view : views) {
      view.showInputError(error);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showDefaultError() {
     CardSubmitViewState.ShowDefaultErrorCommand command= new CardSubmitViewState.ShowDefaultErrorCommand();
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CardSubmitView view : views) {
      view.showDefaultError();
    }

     viewCommands.afterApply(command);
   }

/**
 * Unlike the address dialog's input error, this one uses AddToEndSingleStrategy. The last
 * CardInputError stays queued and is shown again to each view that attaches, until another
 * showInputError replaces it.
 */
public class ShowCardInputErrorCommand extends ViewCommand<CardSubmitView> {
  public final CardInputError error;
  ShowCardInputErrorCommand(CardInputError error) {
    super("showInputError", AddToEndSingleStrategy.class);
    this.error = error;
  }

  @Override
  public void apply(CardSubmitView mvpView) {
    mvpView.showInputError(error);
  }
}

public class SubmitCardCommand extends ViewCommand<CardSubmitView> {
  public final CardInfo cardInfo;
  SubmitCardCommand(CardInfo cardInfo) {
    super("submitCard", OneExecutionStateStrategy.class);
    this.cardInfo = cardInfo;
  }

  @Override
  public void apply(CardSubmitView mvpView) {
    mvpView.submitCard(cardInfo);
  }
}

public class ShowAmountCartCommand extends ViewCommand<CardSubmitView> {
  /**
   * The amount is stored as the raw float. A later showAmountCart replaces this command in the
   * queue, so a reattached view shows only the latest amount.
   */
  public final float amount;
  ShowAmountCartCommand(float amount) {
    super("showAmountCart", AddToEndSingleStrategy.class);
    this.amount = amount;
  }

  @Override
  public void apply(CardSubmitView mvpView) {
    mvpView.showAmountCart(amount);
  }
}

/**
 * SkipStrategy never queues this command, so the default error reaches only the views attached at
 * the moment of the call.
 */
public class ShowDefaultErrorCommand extends ViewCommand<CardSubmitView> {
  ShowDefaultErrorCommand() {
    super("showDefaultError", SkipStrategy.class);
  }

  @Override
  public void apply(CardSubmitView mvpView) {
    mvpView.showDefaultError();
  }
}
}
