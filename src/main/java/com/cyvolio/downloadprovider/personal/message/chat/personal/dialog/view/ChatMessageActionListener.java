/*
 * Relays the message list adapter's events to the owning fragment's presenter. An update passes
 * the index and message through unchanged and an action passes the message, so the adapter never
 * touches the presenter itself.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessagesListAdapter;

final class ChatMessageActionListener implements MessagesListAdapter.MessageActionListener<IChatMessage> {
    final DialogContentFragment fragment;

    ChatMessageActionListener(DialogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMessageUpdated(int i, IChatMessage iChatMessage) {
        this.fragment.presenter.handleMessageUpdated(i, iChatMessage);
    }

    @Override
    public final void onMessageAction(IChatMessage iChatMessage) {
        this.fragment.presenter.handleMessageAction(iChatMessage);
    }
}
