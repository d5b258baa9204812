package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.CountCallback;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.ListCallback;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.MarkReadCallback;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.MarkReadErrorListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.MarkReadListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.MarkReadRequest;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.MarkReadSuccessListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.NoticeCountRequest;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network.NoticeListRequest;

/**
 * Latest state of the system notices: unread count and the title image of the latest notice.
 */
public final class NoticeManager {
    private NoticeCountInfo countInfo;

    public static final class Holder {
        private static final NoticeManager INSTANCE = new NoticeManager();

        public static NoticeManager getInstance() {
            return INSTANCE;
        }
    }

    private NoticeManager() {
    }

    public final String getTitleImageUrl() {
        return this.countInfo == null ? null : this.countInfo.titleImage;
    }

    public final int getUnreadCount() {
        return this.countInfo == null ? 0 : this.countInfo.count;
    }

    final void setCountInfo(NoticeCountInfo info) {
        this.countInfo = info;
    }

    /**
     * Reloads the unread count; the callback (may be null) hears the result.
     */
    public final void refreshUnread(final CountCallback callback) {
        new NoticeCountRequest().loadNoticeCount(NoticeStatus.unread, new CountCallback() {
            @Override
            public void onResult(boolean result, NoticeCountInfo info) {
                if (result) {
                    setCountInfo(info);
                    NoticeUnreadManager.Holder.getInstance().setUnreadCount(info == null ? 0 : info.count);
                }
                if (callback != null) {
                    callback.onResult(result, info);
                }
            }
        });
    }

    /**
     * One page (from 1) of the notices.
     */
    public final void loadNotices(int page, ListCallback callback) {
        new NoticeListRequest().loadNoticeList(page, NoticeStatus.all, callback);
    }

    /**
     * Marks a notice read, then reloads the unread count.
     */
    public final void markRead(final String msgId, final MarkReadCallback callback) {
        MarkReadRequest request = new MarkReadRequest();
        request.addParam("msgid", msgId);
        MarkReadListener listener = new MarkReadListener(request, new MarkReadCallback() {
            @Override
            public void onMarkResult(String id, boolean result, String msg) {
                if (result) {
                    refreshUnread(null);
                }
                if (callback != null) {
                    callback.onMarkResult(id, result, msg);
                }
            }
        }, msgId);
        request.sendRequest((org.json.JSONObject) null, new MarkReadSuccessListener(request, listener), new MarkReadErrorListener(request, listener));
    }

    public final void clear() {
        this.countInfo = null;
        NoticeUnreadManager.Holder.getInstance().setUnreadCount(0);
    }
}
