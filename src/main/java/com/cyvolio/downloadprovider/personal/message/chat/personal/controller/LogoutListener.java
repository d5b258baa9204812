/*
 * Runs when logout finishes. It resets the shared ChatSession, empties the static dialog list
 * under the store's write lock, and clears the chat engine data and cache. It then discards the
 * send limiter along with its pending messages. Last, it opens the user tab if the controller
 * state still reports logged in.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatCacheHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDialogStore;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatSession;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatStoreHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.data.local.ChatEngineCleaner;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageSendLimiter;

final class LogoutListener implements FinishListener {

  final PersonalChatController outer;

  LogoutListener(PersonalChatController outer) {
    this.outer = outer;
  }

  @Override
  public final void onFinished() {
    // Drop the chat state kept for the previous account
    ChatSession session = ChatDaoFactory.get(ChatSession.class);
    session.loggedIn = false;
    session.user = null;
    ChatDialogStore store = ChatStoreHolder.getInstance().getDialogStore();
    // The write lock stops read-lock holders from seeing the list while it is being cleared;
    // finally releases it even if clear throws.
    store.lock.writeLock().lock();
    try {
      ChatDialogStore.dialogs.clear();
    } finally {
      store.lock.writeLock().unlock();
    }
    ChatEngineCleaner.clear();
    ChatCacheHolder.ChatCache.getInstance().clear();
    MessageSendLimiter limiter = MessageSendLimiter.getInstance();
    // Messages 1000 and 1001 are removed from the limiter's handler before its singleton reference
    // is nulled, since dropping the reference alone would leave them queued.
    limiter.handler.removeMessages(1000);
    limiter.handler.removeMessages(1001);
    MessageSendLimiter.instance = null;

    UserTabOpener userTabOpener = outer.tabOpener;
    PersonalChatState state = PersonalChatController.getState();
    if (state.isLoggedIn()) { userTabOpener.open(); }
  }
}
