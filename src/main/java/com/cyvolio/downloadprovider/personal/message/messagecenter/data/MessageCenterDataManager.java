package com.cyvolio.downloadprovider.personal.message.messagecenter.data;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterTopRowAdapter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.NoticeCenterItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.TopRowEntryItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.TopRowItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeCountInfo;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.CountCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the message center: the top row of entries (comments, likes, follows, visits), the
 * system notices and the chat dialogs, kept in order.
 */
public final class MessageCenterDataManager {
    private static final MessageCenterDataManager INSTANCE = new MessageCenterDataManager();
    public final List<MessageCenterItem> messages = new ArrayList<>();
    public final List<MessageItem> topRowEntries = new ArrayList<>();
    final NoticeCenterItem noticeItem;

    private MessageCenterDataManager() {
        android.content.Context app = AppContext.get();
        this.topRowEntries.add(new TopRowEntryItem(MessageType.COMMENT, app.getString(R.string.message_center_comment), R.drawable.message_center_comment_icon));
        this.topRowEntries.add(new TopRowEntryItem(MessageType.STAR, app.getString(R.string.message_center_star), R.drawable.message_center_star_icon));
        this.topRowEntries.add(new TopRowEntryItem(MessageType.FOLLOW, app.getString(R.string.message_center_follow), R.drawable.message_center_follow_icon));
        this.topRowEntries.add(new TopRowEntryItem(MessageType.VISIT, app.getString(R.string.message_center_visit), R.drawable.message_center_visit_icon));
        this.messages.add(new TopRowItem(new MessageCenterTopRowAdapter(this.topRowEntries)));
        this.noticeItem = new NoticeCenterItem(app.getString(R.string.message_center_notice));
        this.messages.add(this.noticeItem);
    }

    public static MessageCenterDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reloads the notice count; the callback runs when it is known.
     */
    public final void refreshNotices(final Runnable done) {
        NoticeManager.Holder.getInstance().refreshUnread(new CountCallback() {
            @Override
            public void onResult(boolean result, NoticeCountInfo countInfo) {
                if (result) {
                    noticeItem.update(countInfo);
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }
}
