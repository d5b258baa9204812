/*
 * Carries out the strangers data operations by forwarding each call to the ChatDataSource obtained
 * from ChatDaoFactory. The two bounded loads first stamp the ChatQuery with a time taken from
 * state in SearchManager. The latest load uses the newest server message time found across two
 * dialogs. The oldest load uses the last message time of the final dialog item in the current
 * list. Because these methods write into the query they receive, callers see latestTime or
 * oldestTime changed after the call.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

import java.util.List;

public class StrangersModelImpl implements StrangersModel {
    @Override
    public final void loadUnreadCount(ChatCallback<Integer> chatCallback) {
        // The unread count is requested for type 2 only, the same key the adapter uses for its
        // items.
        ChatDaoFactory.owner(ChatDataSource.class).getUnreadCount(2, chatCallback);
    }

    @Override
    public final void loadStrangers(ChatQuery query, ChatCallback<StrangerInfo> cb) {
        ChatDaoFactory.owner(ChatDataSource.class).loadMoreDialogs(query, cb);
    }

    @Override
    public final void loadLatestStranger(ChatQuery query, ChatCallback<StrangerInfo> cb) {
        // Two dialogs are looked up under keys 3 and 2; either may be missing, and either may lack
        // a last server message.
        IChatDialog lx = SearchManager.getInstance().getChatDialog(3);
        IChatDialog stranger = SearchManager.getInstance().getChatDialog(2);
        int lx_time = 0;
        int stranger_time = 0;
        if (lx != null) {
            if (lx.lastServerMessage() != null) {
                lx_time = lx.lastServerMessage().createdAt();
            }
        }
        if (stranger != null) {
            if (stranger.lastServerMessage() != null) {
                stranger_time = stranger.lastServerMessage().createdAt();
            }
        }
        // With both present, 1200 and 1500 give 1500. With the type 2 dialog missing, only the
        // type 3 time counts, so 1200 is used. With neither available the time stays 0.
        query.latestTime = stranger != null ? Math.max(lx_time, stranger_time) : lx_time;
        ChatDaoFactory.owner(ChatDataSource.class).loadDialogs(query, cb);
    }

    @Override
    public final void loadOldestStranger(ChatQuery query, ChatCallback<StrangerInfo> cb) {
        List<MessageItem> items = SearchManager.getInstance().getItems(query.type);

        IChatDialog oldestDialog=null;
        // Scanning runs from the end, so the last dialog in the list is taken and items that are
        // not dialogs are skipped. For example, in [dialogA, header, dialogB, footer], dialogB is
        // chosen.
        for (int i = items.size() - 1; i >= 0; i--) {
            MessageItem item = items.get(i);
            if (item instanceof IChatDialog) {
                oldestDialog = (IChatDialog) item;
                break;
            }
        }
        // An empty list, or one with no dialog, leaves oldestTime at 0. This uses lastMessage
        // rather than lastServerMessage, unlike the latest-time path.
        query.oldestTime = oldestDialog!=null?oldestDialog.lastMessage().createdAt():0;
        ChatDaoFactory.owner(ChatDataSource.class).reloadDialogs(query, cb);
    }
}
