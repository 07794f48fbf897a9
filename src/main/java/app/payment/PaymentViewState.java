/*
 * Buffers PaymentView calls: each method wraps its arguments in a command, hands it to the command
 * queue and forwards the call to every attached view, and a view that attaches later has the
 * queued commands replayed through apply. All three navigation methods use
 * OneExecutionStateStrategy, so each navigation stays queued until it has run once on a view and
 * is then removed. Errors use SkipStrategy and are never queued, while loading and the
 * payment-type list keep only their most recent call.
 */
package app.payment;

import domain.PaymentType;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
  @Override
  public void navigateToReceipt(int receiptId) {
    NavigateToReceiptCommand navigateToReceiptCommand = new NavigateToReceiptCommand(receiptId);
    // With no view attached the command stays queued, and navigation to this receipt happens when
    // a view next attaches. afterApply removes it once it has run, so it is not repeated.
    viewCommands.beforeApply(navigateToReceiptCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.navigateToReceipt(receiptId);
    }

    viewCommands.afterApply(navigateToReceiptCommand);
  }

  public class NavigateToReceiptCommand extends ViewCommand<PaymentView> {
    public final int receiptId;

    NavigateToReceiptCommand(int receiptId) {
      super("navigateToReceipt", OneExecutionStateStrategy.class);
      this.receiptId = receiptId;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.navigateToReceipt(receiptId);
    }
  }


  @Override
  public void showThrowError(Throwable error) {
    ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(error);
    // An error reported while no view is attached is dropped, because SkipStrategy leaves the
    // queue untouched.
    viewCommands.beforeApply(showThrowErrorCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(showThrowErrorCommand);
  }

  public class ShowThrowErrorCommand extends ViewCommand<PaymentView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showThrowError(error);
    }
  }


  @Override
  public void navigateToGooglePayment(String paymentUrl) {
    NavigateToGooglePaymentCommand navigateToGooglePaymentCommand = new NavigateToGooglePaymentCommand(paymentUrl);
    // The URL string is stored as given. With no view attached, the navigation waits in the queue
    // until a view attaches.
    viewCommands.beforeApply(navigateToGooglePaymentCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.navigateToGooglePayment(paymentUrl);
    }

    viewCommands.afterApply(navigateToGooglePaymentCommand);
  }

  public class NavigateToGooglePaymentCommand extends ViewCommand<PaymentView> {
    public final String paymentUrl;

    NavigateToGooglePaymentCommand(String paymentUrl) {
      super("navigateToGooglePayment", OneExecutionStateStrategy.class);
      this.paymentUrl = paymentUrl;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.navigateToGooglePayment(paymentUrl);
    }
  }


  @Override
  public void showLoading(boolean show) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
    // Any queued loading command is replaced, so a view attaching after showLoading(true) and then
    // showLoading(false) replays only false.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.showLoading(show);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<PaymentView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showLoading(show);
    }
  }


  @Override
  public void navigateToPayment(String paymentId) {
    NavigateToPaymentCommand navigateToPaymentCommand = new NavigateToPaymentCommand(paymentId);
    // This strategy appends without replacing, so two calls made while no view is attached both
    // stay queued, and both navigations run in order on the next attach.
    viewCommands.beforeApply(navigateToPaymentCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.navigateToPayment(paymentId);
    }

    viewCommands.afterApply(navigateToPaymentCommand);
  }

  public class NavigateToPaymentCommand extends ViewCommand<PaymentView> {
    public final String paymentId;

    NavigateToPaymentCommand(String paymentId) {
      super("navigateToPayment", OneExecutionStateStrategy.class);
      this.paymentId = paymentId;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.navigateToPayment(paymentId);
    }
  }


  @Override
  public void updatePaymentTypes(List<PaymentType> paymentTypes, PaymentType selectType) {
    UpdatePaymentTypesCommand updatePaymentTypesCommand = new UpdatePaymentTypesCommand(paymentTypes, selectType);
    // The list and the selected type are stored together in one command, so a replay restores both
    // in a single call and the selection always matches the list it was sent with.
    viewCommands.beforeApply(updatePaymentTypesCommand);

    if (hasNotView()) return;

    for (PaymentView view : views) {
      view.updatePaymentTypes(paymentTypes, selectType);
    }

    viewCommands.afterApply(updatePaymentTypesCommand);
  }

  public class UpdatePaymentTypesCommand extends ViewCommand<PaymentView> {
    public final List<PaymentType> paymentTypes;
    public final PaymentType selectType;

    UpdatePaymentTypesCommand(List<PaymentType> paymentTypes, PaymentType selectType) {
      super("updatePaymentTypes", AddToEndSingleStrategy.class);
      this.paymentTypes = paymentTypes;
      this.selectType = selectType;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.updatePaymentTypes(paymentTypes, selectType);
    }
  }
}
