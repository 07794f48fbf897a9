/*
 * Records error reports for the error view and forwards each to all attached views. Errors use
 * SkipStrategy, so nothing is queued and a view attaching later gets no earlier error.
 */
package app.cart.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class ThrowErrorViewState extends MvpViewState<ErrorView> implements ErrorView {

  @Override
  public void showThrowError(Throwable error) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
    viewCommands.beforeApply(command);

    // When no view is attached here, the error is discarded, because beforeApply stored nothing.
    if (hasNotView()) return;

    for (ErrorView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(command);
  }

  public class ShowThrowErrorCommand extends ViewCommand<ErrorView> {

    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(ErrorView mvpView) {
      mvpView.showThrowError(error);
    }
  }
}
