/*
 * Buffers and forwards calls from the compensation presenter to its views. Each method wraps its
 * arguments in a command, lets viewCommands queue it by the command's strategy, and delivers it to
 * every attached view. It then finishes with afterApply, unless no view was attached. Views
 * attaching later replay the queue: the latest list and loading flag and a pending exit, but no
 * past errors.
 */
package compensation;

import model.Compensation;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CompensationViewState extends MvpViewState<CompensationView> implements CompensationView {
  @Override
  public void showCompensations(List<Compensation> compensations, List<Integer> ids) {
     // The command keeps these same two list references; nothing here copies them.
     CompensationViewState.ShowCompensationsCommand command= new CompensationViewState.ShowCompensationsCommand(compensations, ids);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CompensationView view : views) {
      view.showCompensations(compensations, ids);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showThrowError(Throwable throwable) {
     CompensationViewState.ShowThrowErrorCommand command= new CompensationViewState.ShowThrowErrorCommand(throwable);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CompensationView view : views) {
      view.showThrowError(throwable);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void exit() {
     CompensationViewState.ExitCommand command= new CompensationViewState.ExitCommand();
     viewCommands.beforeApply(command);

    // Returning before afterApply leaves ExitCommand queued, so a view that attaches afterwards
    // still receives exit once.
    if (hasNotView()) return;
    for (CompensationView view : views) {
      view.exit();
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showLoading(boolean loading) {
     CompensationViewState.ShowLoadingCommand command= new CompensationViewState.ShowLoadingCommand(loading);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (CompensationView view : views) {
      view.showLoading(loading);
    }

     viewCommands.afterApply(command);
   }

/**
 * compensations and ids are passed through side by side; nothing here checks their sizes against
 * each other.
 */
public class ShowCompensationsCommand extends ViewCommand<CompensationView> {
  public final List<Compensation> compensations;
  public final List<Integer> ids;
  ShowCompensationsCommand(List<Compensation> compensations, List<Integer> ids) {
    super("showCompensations", AddToEndSingleStrategy.class);
    this.compensations = compensations;
    this.ids = ids;
  }

  @Override
  public void apply(CompensationView mvpView) {
    mvpView.showCompensations(compensations, ids);
  }
}

public class ExitCommand extends ViewCommand<CompensationView> {
  ExitCommand() {
    super("exit", OneExecutionStateStrategy.class);
  }

  @Override
  public void apply(CompensationView mvpView) {
    mvpView.exit();
  }
}

/**
 * Both calls share the tag showLoading, so showLoading(true) followed by showLoading(false) leaves
 * only the false command queued for replay.
 */
public class ShowLoadingCommand extends ViewCommand<CompensationView> {
  public final boolean loading;
  ShowLoadingCommand(boolean loading) {
    super("showLoading", AddToEndSingleStrategy.class);
    this.loading = loading;
  }

  @Override
  public void apply(CompensationView mvpView) {
    mvpView.showLoading(loading);
  }
}

/**
 * Under SkipStrategy an error is delivered only to views attached at that moment and is never
 * replayed.
 */
public class ShowThrowErrorCommand extends ViewCommand<CompensationView> {
  public final Throwable throwable;
  ShowThrowErrorCommand(Throwable throwable) {
    super("showThrowError", SkipStrategy.class);
    this.throwable = throwable;
  }

  @Override
  public void apply(CompensationView mvpView) {
    mvpView.showThrowError(throwable);
  }
}
}
