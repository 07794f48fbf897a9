/*
 * Records the presenter's chat screen calls and forwards them to attached views, so that a view
 * attaching later still gets the right state. Each override wraps its arguments in a command and
 * lets the command's strategy update the stored queue through viewCommands.beforeApply. It then
 * calls the same method on every attached view and finishes with afterApply. The strategy class
 * given in each command constructor decides what is kept for replay: AddToEndSingleStrategy keeps
 * only the latest command of its type, OneExecutionStateStrategy keeps a command until it has been
 * delivered once, and SkipStrategy stores nothing.
 */
package app.chat;

import java.util.List;

import chatmodels.ChatInfo;
import chatmodels.ChatMessage;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ChatViewState extends MvpViewState<ChatView> implements ChatView {

  @Override
  public void showChatInfo(ChatInfo chatInfo) {
    ShowChatInfoCommand command = new ShowChatInfoCommand(chatInfo);
    // beforeApply runs before the view check on purpose, so a call made while no view is attached
    // is still queued and replayed when one attaches; moving it below the check would lose such
    // calls.
    viewCommands.beforeApply(command);

    // The early return also skips afterApply, so a one-shot command stays queued until a view
    // actually receives it.
    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.showChatInfo(chatInfo);
    }

    // afterApply lets the strategy act after delivery; for OneExecutionStateStrategy commands it
    // drops the command so it is not replayed again.
    viewCommands.afterApply(command);
  }

  @Override
  public void showSendMessagesLoading(boolean show) {
    ShowSendMessagesLoadingCommand command = new ShowSendMessagesLoadingCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.showSendMessagesLoading(show);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void renderErrorConnection() {
    RenderErrorConnectionCommand command = new RenderErrorConnectionCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.renderErrorConnection();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showThrowError(Throwable error) {
    // ShowThrowErrorCommand uses SkipStrategy, so beforeApply stores nothing: an error reported
    // while no view is attached is dropped and never shown.
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.showThrowError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void clear() {
    ClearCommand command = new ClearCommand();
    // If no view is attached, the clear request waits in the queue and runs once on the next
    // attach; after it runs it is removed.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.clear();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void renderEmpty() {
    RenderEmptyCommand command = new RenderEmptyCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.renderEmpty();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPaginationProgress(boolean show) {
    // Example: showPaginationProgress(true) followed by showPaginationProgress(false) while
    // detached leaves only the false command queued, so an attaching view gets a single
    // showPaginationProgress(false) call.
    ShowPaginationProgressCommand command = new ShowPaginationProgressCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.showPaginationProgress(show);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void removeNotification(List<ChatMessage> notifications) {
    // Removing notifications is one-shot: the list is delivered once, either now or on the next
    // attach, and is not replayed afterwards.
    RemoveNotificationCommand command = new RemoveNotificationCommand(notifications);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.removeNotification(notifications);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean show) {
    ShowLoadingCommand command = new ShowLoadingCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.showLoading(show);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void renderMessages(List<ChatMessage> messages, boolean scrollToEnd) {
    // Only the most recent message list and scrollToEnd flag are kept for replay; an earlier
    // pending RenderMessagesCommand is replaced, not stacked.
    RenderMessagesCommand command = new RenderMessagesCommand(messages, scrollToEnd);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.renderMessages(messages, scrollToEnd);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void enableChat(boolean enabled) {
    // Uses a one-shot strategy, so once a view has received the enabled flag it is removed; a view
    // attaching after that does not get enableChat replayed.
    EnableChatCommand command = new EnableChatCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (ChatView view : views) {
      view.enableChat(enabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Stores the argument so that apply can repeat the call on a view that attaches after the
   * original call.
   */
  public class ShowChatInfoCommand extends ViewCommand<ChatView> {
    public final ChatInfo chatInfo;

    ShowChatInfoCommand(ChatInfo chatInfo) {
      // The string is the command's tag; with AddToEndSingleStrategy a newer chat info replaces
      // any earlier queued one.
      super("showChatInfo", AddToEndSingleStrategy.class);
      this.chatInfo = chatInfo;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.showChatInfo(chatInfo);
    }
  }

  public class ShowSendMessagesLoadingCommand extends ViewCommand<ChatView> {
    public final boolean show;

    ShowSendMessagesLoadingCommand(boolean show) {
      super("showSendMessagesLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.showSendMessagesLoading(show);
    }
  }

  public class RenderErrorConnectionCommand extends ViewCommand<ChatView> {
    RenderErrorConnectionCommand() {
      super("renderErrorConnection", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.renderErrorConnection();
    }
  }

  /**
   * Built and passed to beforeApply like the others, but its strategy keeps it out of the replay
   * queue.
   */
  public class ShowThrowErrorCommand extends ViewCommand<ChatView> {
    public final Throwable error;

    ShowThrowErrorCommand(Throwable error) {
      super("showThrowError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.showThrowError(error);
    }
  }

  public class ClearCommand extends ViewCommand<ChatView> {
    ClearCommand() {
      super("clear", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.clear();
    }
  }

  public class RenderEmptyCommand extends ViewCommand<ChatView> {
    RenderEmptyCommand() {
      super("renderEmpty", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.renderEmpty();
    }
  }

  public class ShowPaginationProgressCommand extends ViewCommand<ChatView> {
    public final boolean show;

    ShowPaginationProgressCommand(boolean show) {
      super("showPaginationProgress", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.showPaginationProgress(show);
    }
  }

  public class RemoveNotificationCommand extends ViewCommand<ChatView> {
    public final List<ChatMessage> notifications;

    RemoveNotificationCommand(List<ChatMessage> notifications) {
      super("removeNotification", OneExecutionStateStrategy.class);
      this.notifications = notifications;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.removeNotification(notifications);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ChatView> {
    public final boolean show;

    ShowLoadingCommand(boolean show) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.showLoading(show);
    }
  }

  /**
   * Keeps both arguments in one command so that a replay restores the list and its scroll
   * behaviour together.
   */
  public class RenderMessagesCommand extends ViewCommand<ChatView> {
    public final List<ChatMessage> messages;
    public final boolean scrollToEnd;

    RenderMessagesCommand(List<ChatMessage> messages, boolean scrollToEnd) {
      super("renderMessages", AddToEndSingleStrategy.class);
      this.messages = messages;
      this.scrollToEnd = scrollToEnd;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.renderMessages(messages, scrollToEnd);
    }
  }

  public class EnableChatCommand extends ViewCommand<ChatView> {
    public final boolean enabled;

    EnableChatCommand(boolean enabled) {
      super("enableChat", OneExecutionStateStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(ChatView mvpView) {
      mvpView.enableChat(enabled);
    }
  }
}
