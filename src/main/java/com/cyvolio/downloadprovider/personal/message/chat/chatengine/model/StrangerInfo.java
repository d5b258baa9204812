package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of dialogs from the chat server: the dialogs of one type, newest first, whether older
 * ones remain, and the unread count of that type.
 */
public class StrangerInfo {
    public int type;
    public final List<IChatDialog> dialogs = new ArrayList<>();
    public boolean hasMore;
    public int unreadCount;
}
