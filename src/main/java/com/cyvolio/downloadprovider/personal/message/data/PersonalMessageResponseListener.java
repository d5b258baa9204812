/*
 * Handles a successful message-list response. It parses the JSON into a MessageInfoResult, reports
 * it to the listener, then merges the messages into PersonalMessageManager's shared messageList
 * and stores them for the type. A refresh replaces the list, and any other load appends to it. The
 * push-message helper is updated only when notifyPush was set.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.Response;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfoResult;
import com.cyvolio.downloadprovider.pushmessage.PushMessageHelper;

import java.util.ArrayList;

import org.json.JSONObject;

final class PersonalMessageResponseListener implements Response.Listener {
    final boolean notifyPush;
    final PersonalMessageManager owner;
    final MessageResultListener listener;
    final boolean refresh;
    final MessageType type;

    PersonalMessageResponseListener(PersonalMessageManager owner, MessageResultListener listener, boolean refresh, MessageType type, boolean notifyPush) {
        this.owner = owner;
        this.listener = listener;
        this.refresh = refresh;
        this.type = type;
        this.notifyPush = notifyPush;
    }

    @Override
    public final void onResponse(Object jSONObjectObj) {
        JSONObject jSONObject = (JSONObject) jSONObjectObj;
        String tag = PersonalMessageManager.TAG;
        new StringBuilder("getPersonalMessage onResponse=").append(jSONObject);
        // Parsing happens before any null check, so a response that cannot be parsed affects the
        // listener call and the list merge alike.
        MessageInfoResult messageInfoList = MessageInfo.parseFromJsonObject(jSONObject);
        if (this.listener != null) {
            // The listener is called before messageList changes, so a listener that reads
            // owner.messageList during this call still sees the earlier contents.
            this.listener.onPageLoaded(messageInfoList, this.refresh, this.type);
        }
        // The list is created lazily, so the first successful response works even when the manager
        // has not made one yet.
        if (this.owner.messageList == null) {
            this.owner.messageList = new ArrayList();
        }
        // For example, a refresh that returns 20 messages leaves exactly 20. A load-more of 20 on
        // top of 20 existing messages leaves 40, with nothing removed as a duplicate.
        if (this.refresh) {
            this.owner.messageList.clear();
        }
        if (this.notifyPush) {
            PushMessageHelper.update(AppContext.get());
        }
        this.owner.messageList.addAll(messageInfoList.messageInfos);
        // The list is stored after every merge, so a later failed refresh can restore what was
        // loaded here.
        this.owner.storeMessages(this.type);
    }
}
