/*
 * Queues ReceiptView calls as commands and forwards each one to every attached view, replaying the
 * queue through apply when a view attaches. All three commands use AddToEndSingleStrategy, so each
 * kind of command keeps only its latest call in the queue.
 */
package app.payment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ReceiptViewState extends MvpViewState<ReceiptView> implements ReceiptView {
  @Override
  public void showErrorView() {
    ShowErrorViewCommand showErrorViewCommand = new ShowErrorViewCommand();
    // The error-view command is not removed after it runs, and showReceipt does not replace it
    // because that is a different command class. A later attach therefore replays both the error
    // view and any queued receipt, in the order they were last called.
    viewCommands.beforeApply(showErrorViewCommand);

    if (hasNotView()) return;

    for (ReceiptView view : views) {
      view.showErrorView();
    }

    viewCommands.afterApply(showErrorViewCommand);
  }

  public class ShowErrorViewCommand extends ViewCommand<ReceiptView> {
    ShowErrorViewCommand() {
      super("showErrorView", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ReceiptView mvpView) {
      mvpView.showErrorView();
    }
  }


  @Override
  public void showReceipt(String receipt) {
    ShowReceiptCommand showReceiptCommand = new ShowReceiptCommand(receipt);
    viewCommands.beforeApply(showReceiptCommand);

    if (hasNotView()) return;

    for (ReceiptView view : views) {
      view.showReceipt(receipt);
    }

    viewCommands.afterApply(showReceiptCommand);
  }

  public class ShowReceiptCommand extends ViewCommand<ReceiptView> {
    public final String receipt;

    ShowReceiptCommand(String receipt) {
      super("showReceipt", AddToEndSingleStrategy.class);
      this.receipt = receipt;
    }

    @Override
    public void apply(ReceiptView mvpView) {
      mvpView.showReceipt(receipt);
    }
  }


  @Override
  public void showLoading(boolean show) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
    // showLoading(false) replaces an earlier queued showLoading(true), so a re-attached view ends
    // up with the loading state that was sent last.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for (ReceiptView view : views) {
      view.showLoading(show);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<ReceiptView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(ReceiptView mvpView) {
      mvpView.showLoading(show);
    }
  }
}
