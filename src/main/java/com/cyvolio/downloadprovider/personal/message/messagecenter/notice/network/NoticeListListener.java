/*
 * Turns one page of the notice list reply into NoticeInfo objects for ListCallback. The msginfo
 * array is walked in order; each item needs a non-empty msgid, and its content string is parsed as
 * a second JSON object that must hold a non-empty title. Items failing these checks are left out,
 * while the other fields fall back to defaults. Any failure, including an absent or empty array,
 * reaches the callback as (false, null, false).
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoticeListListener implements JsonResponseListener {

    final NoticeListRequest request;
    final ListCallback callback;

    NoticeListListener(NoticeListRequest request, ListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String reason) {
        if (callback != null) {
            callback.onListLoaded(false, null, false);
        }
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // optJSONArray yields null when msginfo is missing or not an array, which sends control to
        // the else branch.
        JSONArray msg = jsonObject.optJSONArray("msginfo");
        if (msg != null && msg.length() > 0) {
            try {
                List<NoticeInfo> list = new ArrayList<NoticeInfo>(msg.length());
                int length = msg.length();
                for (int ii = 0; ii < length; ii++) {
                    JSONObject item = msg.getJSONObject(ii);
                    // items without id, content or title are skipped
                    NoticeInfo notice = null;
                    if (item != null) {
                        // getString throws when the msgid key is absent, so a missing key fails
                        // the whole page through the catch, whereas an empty value only skips this
                        // item; the same holds for content and title below.
                        String msgId = item.getString("msgid");
                        if (!TextUtils.isEmpty(msgId)) {
                            String content = item.getString("content");
                            if (!TextUtils.isEmpty(content)) {
                                // content holds JSON text rather than an object; text that does
                                // not parse throws and fails the whole page.
                                JSONObject contentJson = new JSONObject(content);
                                String title = contentJson.getString("title");
                                if (!TextUtils.isEmpty(title)) {
                                    notice = new NoticeInfo();
                                    notice.msgId = msgId;
                                    notice.addTime = NoticeInfo.parseTime(item.optString("addtime"));
                                    notice.detail = item.optString("detail");
                                    // Only isread equal to 1 marks the notice read; 0, a missing
                                    // key or any other number leaves it unread.
                                    notice.isRead = item.optInt("isread") == 1;
                                    notice.title = new NoticeInfo.TextItem();
                                    notice.title.text = title;
                                    String desc = contentJson.optString("desc");
                                    // desc is only assigned when non-empty, unlike title, which
                                    // every kept notice has.
                                    if (!TextUtils.isEmpty(desc)) {
                                        notice.desc = new NoticeInfo.TextItem();
                                        notice.desc.text = desc;
                                    }
                                    notice.image = contentJson.optString("image");
                                    notice.linkText = contentJson.optString("text_link");
                                    if (TextUtils.isEmpty(notice.linkText)) {
                                        // An empty or missing text_link gets a fixed default
                                        // label.
                                        notice.linkText = "查看详情";
                                    }
                                }
                            }
                        }
                    }
                    if (notice != null) {
                        list.add(notice);
                    }
                }
                if (callback != null) {
                    // isFinish compares the kept count with the page size of 20 sent by
                    // NoticeListRequest: 20 kept items means more pages may follow, 13 means this
                    // was the last; skipped items lower the kept count as well.
                    callback.onListLoaded(true, list, list.size() < 20);
                }
                return;
            } catch (Exception e) {
                // a malformed page is reported as a failure.
                if (callback != null) {
                    callback.onListLoaded(false, null, false);
                }
            }
        } else {
            if (callback != null) {
                callback.onListLoaded(false, null, false);
            }
        }
    }
}
