/*
 * Declares the asynchronous data operations for the strangers screen. These are an unread count
 * and three dialog loads driven by a ChatQuery. Each reports its result through a ChatCallback,
 * not through a return value.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;

public interface StrangersModel {
    void loadUnreadCount(final ChatCallback<Integer> chatCallback);
    void loadStrangers(ChatQuery query, ChatCallback<StrangerInfo> cb);
    void loadLatestStranger(ChatQuery query, ChatCallback<StrangerInfo> cb);
    void loadOldestStranger(ChatQuery query, ChatCallback<StrangerInfo> cb);
}
