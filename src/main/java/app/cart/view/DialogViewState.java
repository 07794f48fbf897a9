/*
 * Records each call on the dialog view as a Moxy view command and forwards it to every attached
 * view. Each interface method builds its command and hands it to viewCommands.beforeApply, which
 * applies that command's strategy to the stored queue. It then returns early when no view is
 * attached, or else calls the same method on each view and finishes with afterApply. The stored
 * queue is what a view receives when it attaches later. Image, loading and finish calls keep only
 * their latest value, and errors are never stored.
 */
package app.cart.view;

import entity.ImageData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DialogViewState extends MvpViewState<DialogView> implements DialogView {

  @Override
  public void renderImage(ImageData image) {
    RenderImageCommand command = new RenderImageCommand(image);
    // The strategy runs before the view check, so the latest image is recorded even while no view
    // is attached and reaches the view once one attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DialogView view : views) {
      view.renderImage(image);
    }

    // This is reached only when views exist, because an early return skips it.
    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean loading) {
    ShowLoadingCommand command = new ShowLoadingCommand(loading);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DialogView view : views) {
      view.showLoading(loading);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showError(int errorCode) {
    ShowErrorCommand command = new ShowErrorCommand(errorCode);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DialogView view : views) {
      view.showError(errorCode);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void finishDialog(boolean dismissed) {
    FinishDialogCommand command = new FinishDialogCommand(dismissed);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DialogView view : views) {
      view.finishDialog(dismissed);
    }

    viewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<DialogView> {

    public final boolean loading;

    ShowLoadingCommand(boolean loading) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.showLoading(loading);
    }
  }

  public class FinishDialogCommand extends ViewCommand<DialogView> {

    public final boolean dismissed;

    FinishDialogCommand(boolean dismissed) {
      super("finishDialog", AddToEndSingleStrategy.class);
      this.dismissed = dismissed;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.finishDialog(dismissed);
    }
  }

  public class RenderImageCommand extends ViewCommand<DialogView> {

    public final ImageData image;

    RenderImageCommand(ImageData image) {
      super("renderImage", AddToEndSingleStrategy.class);
      this.image = image;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.renderImage(image);
    }
  }

  public class ShowErrorCommand extends ViewCommand<DialogView> {

    public final int errorCode;

    ShowErrorCommand(int errorCode) {
      // SkipStrategy neither stores nor replays the command, so an error code sent while no view
      // is attached is lost.
      super("showError", SkipStrategy.class);
      this.errorCode = errorCode;
    }

    @Override
    public void apply(DialogView mvpView) {
      mvpView.showError(errorCode);
    }
  }
}
