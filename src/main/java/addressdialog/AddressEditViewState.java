/*
 * Records each call the presenter makes on the address edit view as a command and forwards it to
 * every attached view, so a view that attaches later can be brought up to date. Each method builds
 * its command, hands it to viewCommands.beforeApply so the command's strategy can queue it, calls
 * each attached view, then calls afterApply. The early return when no view is attached skips
 * afterApply, so queued commands wait for the next attach. The nested command classes carry the
 * arguments and the strategy that decides what survives in the queue.
 */
package addressdialog;

import model.AddressInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import locale.AppLocale;

import ru.obterel.android.feature.burger.address.dialog.edit.AddressInputError;

/**
 * The class implements the same view type it manages, so a presenter can hold this object wherever
 * a view is expected.
 */
public class AddressEditViewState extends MvpViewState<AddressEditView> implements AddressEditView {
  @Override
  public void clearState() {
     AddressEditViewState.ClearStateCommand command= new AddressEditViewState.ClearStateCommand();
     viewCommands.beforeApply(command);

    // Returning here skips afterApply, so a OneExecutionStateStrategy command such as this one
    // stays queued. It is replayed once a view attaches, and only then dropped.
    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.clearState();
    }

     // For OneExecutionStateStrategy, afterApply removes the command again, so a view that
     // attaches later does not clear its state a second time.
     viewCommands.afterApply(command);
   }

  @Override
  public void showThrowError(Throwable throwable) {
     AddressEditViewState.ShowThrowErrorCommand command= new AddressEditViewState.ShowThrowErrorCommand(throwable);
     viewCommands.beforeApply(command);

    // ShowThrowErrorCommand uses SkipStrategy, which queues nothing, so an error raised while no
    // view is attached is lost rather than shown later.
    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.showThrowError(throwable);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void updateAddressesInfo(AddressInfo info) {
     AddressEditViewState.UpdateAddressesInfoCommand command= new AddressEditViewState.UpdateAddressesInfoCommand(info);
     // AddToEndSingleStrategy drops any earlier queued command tagged updateAddressesInfo before
     // adding this one; after calls with info A then B, a new view receives only B.
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.updateAddressesInfo(info);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void successUpdateDeliveryInfo() {
     AddressEditViewState.SuccessUpdateDeliveryInfoCommand command= new AddressEditViewState.SuccessUpdateDeliveryInfoCommand();
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.successUpdateDeliveryInfo();
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showInputError(AddressInputError error) {
     AddressEditViewState.ShowInputErrorCommand command= new AddressEditViewState.ShowInputErrorCommand(error);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.showInputError(error);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void initLocaleApp(AppLocale locale) {
     AddressEditViewState.InitLocaleAppCommand command= new AddressEditViewState.InitLocaleAppCommand(locale);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (AddressEditView view : views) {
      view.initLocaleApp(locale);
    }

     viewCommands.afterApply(command);
   }

/**
 * With tag showInputError and OneExecutionStateStrategy, the error is shown once by the attached
 * views, or held until a view attaches, and is never replayed after that.
 */
public class ShowInputErrorCommand extends ViewCommand<AddressEditView> {
  public final AddressInputError error;
  ShowInputErrorCommand(AddressInputError error) {
    super("showInputError", OneExecutionStateStrategy.class);
    this.error = error;
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.showInputError(error);
  }
}

public class UpdateAddressesInfoCommand extends ViewCommand<AddressEditView> {
  public final AddressInfo info;
  UpdateAddressesInfoCommand(AddressInfo info) {
    super("updateAddressesInfo", AddToEndSingleStrategy.class);
    this.info = info;
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.updateAddressesInfo(info);
  }
}

public class SuccessUpdateDeliveryInfoCommand extends ViewCommand<AddressEditView> {
  SuccessUpdateDeliveryInfoCommand() {
    super("successUpdateDeliveryInfo", OneExecutionStateStrategy.class);
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.successUpdateDeliveryInfo();
  }
}

public class ShowThrowErrorCommand extends ViewCommand<AddressEditView> {
  public final Throwable throwable;
  ShowThrowErrorCommand(Throwable throwable) {
    super("showThrowError", SkipStrategy.class);
    this.throwable = throwable;
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.showThrowError(throwable);
  }
}

public class ClearStateCommand extends ViewCommand<AddressEditView> {
  ClearStateCommand() {
    super("clearState", OneExecutionStateStrategy.class);
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.clearState();
  }
}

/**
 * This command stays queued like UpdateAddressesInfoCommand, so a recreated view receives the last
 * locale passed to initLocaleApp.
 */
public class InitLocaleAppCommand extends ViewCommand<AddressEditView> {
  public final AppLocale locale;
  InitLocaleAppCommand(AppLocale locale) {
    super("initLocaleApp", AddToEndSingleStrategy.class);
    this.locale = locale;
  }

  @Override
  public void apply(AddressEditView mvpView) {
    mvpView.initLocaleApp(locale);
  }
}
}
