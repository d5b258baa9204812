package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The inbox of the signed-in user (likes, comments, follows, visits): the last loaded list kept
 * per kind so it can be shown when the network fails, and a deleted message taken out of it.
 */
public final class PersonalMessageManager extends MessageDataRequester {
    static final String TAG = "PersonalMessageManager";

    List<MessageInfo> messageList = new ArrayList<>();
    private final Map<MessageType, List<MessageInfo>> stored = new EnumMap<>(MessageType.class);

    final void storeMessages(MessageType type) {
        synchronized (this.stored) {
            this.stored.put(type, new ArrayList<>(this.messageList));
        }
    }

    final void restoreMessages(MessageType type) {
        synchronized (this.stored) {
            List<MessageInfo> list = this.stored.get(type);
            this.messageList = list == null ? new ArrayList<MessageInfo>() : new ArrayList<>(list);
        }
    }

    final void handleDeleteResponse(JSONObject response, long id, MessageType type, MessageResultListener listener) {
        boolean ok = response != null && "ok".equals(response.optString("result"));
        if (ok) {
            Iterator<MessageInfo> it = this.messageList.iterator();
            while (it.hasNext()) {
                if (it.next().getId() == id) {
                    it.remove();
                }
            }
            storeMessages(type);
        }
        if (listener != null) {
            listener.onMessageDeleted(id, type, ok);
        }
    }
}
