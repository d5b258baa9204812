package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessageTypes;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessageViewHolders;

public final class SelfMessageMatcher implements MessageViewHolders.ContentChecker<IChatMessage> {
    @Override
    public final boolean hasContentFor(final IChatMessage message, final int viewType) {
        return MessageTypes.getViewType(message) == viewType
                && message.messageContent().checkMyself().isMyself;
    }
}
