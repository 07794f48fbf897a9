/*
 * Records each call on the promo view as a Moxy view command, stores it in the queue according to
 * its strategy, and passes it to every attached view. Each method creates the command, lets
 * beforeApply place it, returns if no view is attached, otherwise calls each view, then lets
 * afterApply run. Confirmation, promo-event dialog, partial-payment dialog and toast calls run
 * once. If no view is attached they wait in the queue until one attaches. The two checkbox calls
 * share one tag and replace each other. Other state calls keep their latest value, and errors are
 * not stored.
 */
package app.cart.view;

import entity.PromoEvent;
import payment.PartialBonuses;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.obterel.android.feature.cart.confirmation.dialog.partial.PartialPaymentDialog;

public class PromoViewState extends MvpViewState<PromoView> implements PromoView {

  @Override
  public void showPromoConfirmation(int promoId, int confirmationId) {
    ShowPromoConfirmationCommand command = new ShowPromoConfirmationCommand(promoId, confirmationId);
    // OneExecutionStateStrategy appends the command here, so it is already queued if no view is
    // attached yet.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showPromoConfirmation(promoId, confirmationId);
    }

    // For a one-shot command, afterApply removes it from the queue once it is delivered. When no
    // view was attached the early return skips this, so the command stays and runs exactly once on
    // the next attach.
    viewCommands.afterApply(command);
  }

  @Override
  public void updateInputStroke(boolean inputError) {
    UpdateInputStrokeCommand command = new UpdateInputStrokeCommand(inputError);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.updateInputStroke(inputError);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showDialogPromoEvent(PromoEvent promoEvent, boolean cancelable) {
    ShowDialogPromoEventCommand command = new ShowDialogPromoEventCommand(promoEvent, cancelable);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showDialogPromoEvent(promoEvent, cancelable);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(String message) {
    ShowErrorCommand command = new ShowErrorCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showToastSuccessApplyPromo() {
    // The toast command carries no data; only its presence in the queue matters while it waits for
    // a view.
    ShowToastSuccessApplyPromoCommand command = new ShowToastSuccessApplyPromoCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showToastSuccessApplyPromo();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setBonusesChecked(boolean checked) {
    // It shares a tag with setBonusesAndPromocodesChecked, so whichever of the two is called last
    // is the only checkbox state kept for replay.
    SetBonusesCheckedCommand command = new SetBonusesCheckedCommand(checked);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.setBonusesChecked(checked);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand command = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setBonusesAndPromocodesChecked(boolean bonusesChecked, boolean promocodesChecked) {
    // Both flags are set by one command, so a replay cannot restore one checkbox without the
    // other.
    SetBonusesAndPromocodesCheckedCommand command =
      new SetBonusesAndPromocodesCheckedCommand(bonusesChecked, promocodesChecked);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.setBonusesAndPromocodesChecked(bonusesChecked, promocodesChecked);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updatePromoevents(List<PromoEvent> promoevents) {
    UpdatePromoeventsCommand command = new UpdatePromoeventsCommand(promoevents);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.updatePromoevents(promoevents);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showBonusesPartialPaymentDialog(PartialPaymentDialog.Options options) {
    ShowBonusesPartialPaymentDialogCommand command =
      new ShowBonusesPartialPaymentDialogCommand(options);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.showBonusesPartialPaymentDialog(options);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void updatePartialBonusesView(PartialBonuses partialBonuses) {
    UpdatePartialBonusesViewCommand command =
      new UpdatePartialBonusesViewCommand(partialBonuses);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (PromoView view : views) {
      view.updatePartialBonusesView(partialBonuses);
    }

    viewCommands.afterApply(command);
  }

  public class UpdatePartialBonusesViewCommand extends ViewCommand<PromoView> {

    public final PartialBonuses partialBonuses;

    UpdatePartialBonusesViewCommand(PartialBonuses partialBonuses) {
      // AddToEndSingleStrategy drops an earlier command of this class before appending the new
      // one, keeping only the latest partial-bonus state.
      super("updatePartialBonusesView", AddToEndSingleStrategy.class);
      this.partialBonuses = partialBonuses;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updatePartialBonusesView(partialBonuses);
    }
  }

  public class ShowBonusesPartialPaymentDialogCommand extends ViewCommand<PromoView> {

    public final PartialPaymentDialog.Options options;

    ShowBonusesPartialPaymentDialogCommand(PartialPaymentDialog.Options options) {
      // A dialog should open once, so after being shown the command is removed and a reattaching
      // view does not reopen it.
      super("showBonusesPartialPaymentDialog", OneExecutionStateStrategy.class);
      this.options = options;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showBonusesPartialPaymentDialog(options);
    }
  }

  public class SetBonusesCheckedCommand extends ViewCommand<PromoView> {

    public final boolean checked;

    SetBonusesCheckedCommand(boolean checked) {
      // AddToEndSingleTagStrategy removes every queued command with this tag, whatever its class.
      // For example, setBonusesAndPromocodesChecked(true, true) followed by
      // setBonusesChecked(false) leaves only the setBonusesChecked(false) command in the queue.
      super(
        "SeparateBonusesAndPromocodesView.TAG.SetChecked",
        AddToEndSingleTagStrategy.class
      );
      this.checked = checked;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.setBonusesChecked(checked);
    }
  }

  public class UpdatePromoeventsCommand extends ViewCommand<PromoView> {

    public final List<PromoEvent> promoevents;

    UpdatePromoeventsCommand(List<PromoEvent> promoevents) {
      // The tag differs from the method name, but AddToEndSingleStrategy replaces by command
      // class, so only the latest list is kept.
      super("updatePromoeventsView", AddToEndSingleStrategy.class);
      this.promoevents = promoevents;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updatePromoevents(promoevents);
    }
  }

  public class SetBonusesAndPromocodesCheckedCommand extends ViewCommand<PromoView> {

    public final boolean bonusesChecked;
    public final boolean promocodesChecked;

    SetBonusesAndPromocodesCheckedCommand(boolean bonusesChecked, boolean promocodesChecked) {
      // This is the same tag as SetBonusesCheckedCommand, so the two commands replace each other
      // in the queue.
      super(
        "SeparateBonusesAndPromocodesView.TAG.SetChecked",
        AddToEndSingleTagStrategy.class
      );
      this.bonusesChecked = bonusesChecked;
      this.promocodesChecked = promocodesChecked;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.setBonusesAndPromocodesChecked(bonusesChecked, promocodesChecked);
    }
  }

  public class ShowPromoConfirmationCommand extends ViewCommand<PromoView> {

    public final int promoId;
    public final int confirmationId;

    ShowPromoConfirmationCommand(int promoId, int confirmationId) {
      // This waits in the queue if no view is attached and is removed after its first delivery, so
      // the confirmation appears once.
      super("showPromoConfirmation", OneExecutionStateStrategy.class);
      this.promoId = promoId;
      this.confirmationId = confirmationId;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showPromoConfirmation(promoId, confirmationId);
    }
  }

  public class ShowDialogPromoEventCommand extends ViewCommand<PromoView> {

    public final PromoEvent promoEvent;
    public final boolean cancelable;

    ShowDialogPromoEventCommand(PromoEvent promoEvent, boolean cancelable) {
      // The cancelable flag is stored with the event, so a delayed delivery still opens the dialog
      // with the flag it was called with.
      super("showDialogPromoEvent", OneExecutionStateStrategy.class);
      this.promoEvent = promoEvent;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showDialogPromoEvent(promoEvent, cancelable);
    }
  }

  public class ShowToastSuccessApplyPromoCommand extends ViewCommand<PromoView> {

    ShowToastSuccessApplyPromoCommand() {
      super("showToastSuccessApplyPromo", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showToastSuccessApplyPromo();
    }
  }

  public class UpdateInputStrokeCommand extends ViewCommand<PromoView> {

    public final boolean inputError;

    UpdateInputStrokeCommand(boolean inputError) {
      // Only the latest input-error flag stays queued, so a reattached view shows the current
      // stroke state.
      super("updateInputStroke", AddToEndSingleStrategy.class);
      this.inputError = inputError;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.updateInputStroke(inputError);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<PromoView> {

    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class ShowErrorCommand extends ViewCommand<PromoView> {

    public final String message;

    ShowErrorCommand(String message) {
      // Error messages bypass the queue, so they reach only views attached at call time.
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PromoView mvpView) {
      mvpView.showError(message);
    }
  }
}
