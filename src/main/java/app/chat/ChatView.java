/*
 * Moxy view contract for a chat: the presenter shows chat info, renders messages with a flag to
 * scroll to the end, or an empty or connection-error state, removes notifications, toggles
 * loading, pagination and send progress, clears the chat and enables it.
 */
package app.chat;

import chatmodels.ChatInfo;
import chatmodels.ChatMessage;

import java.util.List;

import moxy.MvpView;

public interface ChatView extends MvpView {
    void showChatInfo(ChatInfo chatInfo);
    void showSendMessagesLoading(boolean show);
    void renderErrorConnection();
    void showThrowError(Throwable error);
    void clear();
    void renderEmpty();
    void showPaginationProgress(boolean show);
    /**
     * Takes the ChatMessage items to remove, not their positions.
     */
    void removeNotification(List<ChatMessage> notifications);
    void showLoading(boolean show);
    void renderMessages(List<ChatMessage> messages, boolean scrollToEnd);
    void enableChat(boolean enabled);
}
