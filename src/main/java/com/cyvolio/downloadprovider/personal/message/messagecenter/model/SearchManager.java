package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared in-memory lists of chat dialogs per dialog type (2 strangers, 3 acquaintances),
 * newest first, and the top-row entries with their unread counts. Every change is posted on
 * unreadLiveData as a ChangeEvent of the changed type.
 */
public final class SearchManager {
    private static final SearchManager INSTANCE = new SearchManager();

    /** Which dialog list changed. */
    public static final class ChangeEvent {
        public final int type;

        public ChangeEvent(int type) {
            this.type = type;
        }
    }

    public final MutableLiveData<ChangeEvent> unreadLiveData = new MutableLiveData<>();

    public final TopRowEntryItem commentItem = new TopRowEntryItem(MessageType.COMMENT, "", 0);
    public final TopRowEntryItem starItem = new TopRowEntryItem(MessageType.STAR, "", 0);
    public final TopRowEntryItem followItem = new TopRowEntryItem(MessageType.FOLLOW, "", 0);
    public final TopRowEntryItem visitItem = new TopRowEntryItem(MessageType.VISIT, "", 0);
    public final TopRowEntryItem strangersItem = new TopRowEntryItem(MessageType.STRANGERS, "", 0);

    private final List<MessageItem> strangers = new ArrayList<>();
    private final List<MessageItem> acquaintances = new ArrayList<>();

    private SearchManager() {
    }

    public static SearchManager getInstance() {
        return INSTANCE;
    }

    /** The live list of a dialog type; adapters show it as it is. */
    public List<MessageItem> getItems(int type) {
        return type == 3 ? acquaintances : strangers;
    }

    /** The newest dialog of a type, or null. */
    public IChatDialog getChatDialog(int type) {
        for (MessageItem item : getItems(type)) {
            if (item instanceof IChatDialog) {
                return (IChatDialog) item;
            }
        }
        return null;
    }

    /** A first page or newer dialogs: merged in, newest first. */
    public void addStranger(StrangerInfo info) {
        merge(info);
    }

    /** An older page: appended after the known dialogs. */
    public void updateStranger(StrangerInfo info) {
        merge(info);
    }

    /** Replaces the dialog in its list, or takes it out when removed. */
    public void updateDialog(int type, IChatDialog dialog, boolean removed) {
        List<MessageItem> items = getItems(type);
        int index = indexOf(items, dialog.dialogId());
        if (index >= 0) {
            items.remove(index);
        }
        if (!removed && dialog instanceof MessageItem) {
            items.add(insertPosition(items, (MessageItem) dialog), (MessageItem) dialog);
        }
        countUnread(type);
        notifyChanged(type);
    }

    private void merge(StrangerInfo info) {
        if (info == null) {
            return;
        }
        int type = info.type == 3 ? 3 : 2;
        List<MessageItem> items = getItems(type);
        for (IChatDialog dialog : info.dialogs) {
            if (!(dialog instanceof MessageItem)) {
                continue;
            }
            int index = indexOf(items, dialog.dialogId());
            if (index >= 0) {
                items.remove(index);
            }
            items.add(insertPosition(items, (MessageItem) dialog), (MessageItem) dialog);
        }
        countUnread(type);
        notifyChanged(type);
    }

    private void countUnread(int type) {
        if (type != 2) {
            return;
        }
        int unread = 0;
        for (MessageItem item : strangers) {
            unread += item.getUnreadCount();
        }
        strangersItem.setUnreadCount(unread);
    }

    private static int indexOf(List<MessageItem> items, long dialogId) {
        for (int i = 0; i < items.size(); i++) {
            MessageItem item = items.get(i);
            if (item instanceof IChatDialog && ((IChatDialog) item).dialogId() == dialogId) {
                return i;
            }
        }
        return -1;
    }

    private static int insertPosition(List<MessageItem> items, MessageItem item) {
        int i = 0;
        while (i < items.size() && items.get(i).getUpdateTime() >= item.getUpdateTime()) {
            i++;
        }
        return i;
    }

    private void notifyChanged(int type) {
        ChangeEvent event = new ChangeEvent(type);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unreadLiveData.setValue(event);
        } else {
            unreadLiveData.postValue(event);
        }
    }

    /** Forgets every list, e.g. on logout. */
    public void clear() {
        strangers.clear();
        acquaintances.clear();
        strangersItem.setUnreadCount(0);
        notifyChanged(2);
        notifyChanged(3);
    }
}
