/*
 * Mediates between the order info presenter and its views by turning each call into a command. A
 * call queues its command through viewCommands.beforeApply, runs it on all attached views, and
 * completes with afterApply. When no view is attached, it returns right after queuing. The queue
 * is what a view sees on attach: the last showInfo, plus any close and stop-list dialog requests
 * not yet delivered.
 */
package orderinfo;

import model.OrderItem;
import order.OrderInfo;
import stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderInfoViewState extends MvpViewState<OrderInfoView> implements OrderInfoView {
  @Override
  public void showInfo(OrderInfo info, Date date, String title, List<OrderItem> items, String note) {
     OrderInfoViewState.ShowInfoCommand command= new OrderInfoViewState.ShowInfoCommand(info, date, title, items, note);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (OrderInfoView view : views) {
      view.showInfo(info, date, title, items, note);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showThrowError(Throwable throwable) {
     OrderInfoViewState.ShowThrowErrorCommand command= new OrderInfoViewState.ShowThrowErrorCommand(throwable);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (OrderInfoView view : views) {
      view.showThrowError(throwable);
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void close() {
     OrderInfoViewState.CloseCommand command= new OrderInfoViewState.CloseCommand();
     viewCommands.beforeApply(command);

    // A close issued while no view is attached stays queued and is delivered once when a view
    // attaches.
    if (hasNotView()) return;
    for (OrderInfoView view : views) {
      view.close();
    }

     viewCommands.afterApply(command);
   }

  @Override
  public void showStopListDialog(List<StopList.StopListItem> stops, boolean shouldStopListWebLinkPresent) {
     // The flag is stored in the command field named visible and handed back as the second
     // argument of showStopListDialog.
     OrderInfoViewState.ShowStopListDialogCommand command= new OrderInfoViewState.ShowStopListDialogCommand(stops, shouldStopListWebLinkPresent);
     viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (OrderInfoView view : views) {
      view.showStopListDialog(stops, shouldStopListWebLinkPresent);
    }

     viewCommands.afterApply(command);
   }

/**
 * AddToEndSingleStrategy under the tag showInfo means that after info for order A and then order
 * B, only B is replayed to a new view.
 */
public class ShowInfoCommand extends ViewCommand<OrderInfoView> {
  public final OrderInfo info;
  public final Date date;
  public final String title;
  public final List<OrderItem> items;
  public final String note;
  ShowInfoCommand(OrderInfo info, Date date, String title, List<OrderItem> items, String note) {
    super("showInfo", AddToEndSingleStrategy.class);
    this.info = info;
    this.date = date;
    this.title = title;
    this.items = items;
    this.note = note;
  }

  @Override
  public void apply(OrderInfoView mvpView) {
    mvpView.showInfo(info, date, title, items, note);
  }
}

/**
 * SkipStrategy keeps nothing in the queue, so an error goes only to the views attached when
 * showThrowError runs.
 */
public class ShowThrowErrorCommand extends ViewCommand<OrderInfoView> {
  public final Throwable throwable;
  ShowThrowErrorCommand(Throwable throwable) {
    super("showThrowError", SkipStrategy.class);
    this.throwable = throwable;
  }

  @Override
  public void apply(OrderInfoView mvpView) {
    mvpView.showThrowError(throwable);
  }
}

public class CloseCommand extends ViewCommand<OrderInfoView> {
  CloseCommand() {
    super("close", OneExecutionStateStrategy.class);
  }

  @Override
  public void apply(OrderInfoView mvpView) {
    mvpView.close();
  }
}

/**
 * OneExecutionStateStrategy stops the dialog from reappearing on every reattach: it is shown once,
 * then removed from the queue.
 */
public class ShowStopListDialogCommand extends ViewCommand<OrderInfoView> {
  public final List<StopList.StopListItem> stops;
  public final boolean visible;
  ShowStopListDialogCommand(List<StopList.StopListItem> stops, boolean visible) {
    super("showStopListDialog", OneExecutionStateStrategy.class);
    this.stops = stops;
    this.visible = visible;
  }

  @Override
  public void apply(OrderInfoView mvpView) {
    mvpView.showStopListDialog(stops, visible);
  }
}
}
