package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The inbox of the signed-in user (likes, comments, follows, visits): pages loaded from the
 * message server, the last loaded list kept per kind so it can be shown when the network fails,
 * deleting a message and marking a kind read.
 */
public final class PersonalMessageManager extends MessageDataRequester {
    static final String TAG = "PersonalMessageManager";
    public static final String LIST_URL = "https://api.example/personal_message/list";
    public static final String DELETE_URL = "https://api.example/personal_message/delete";
    public static final String READ_URL = "https://api.example/personal_message/read";
    public static final int PAGE_SIZE = 20;
    private static final PersonalMessageManager INSTANCE = new PersonalMessageManager();

    List<MessageInfo> messageList = new ArrayList<>();
    private final Map<MessageType, List<MessageInfo>> stored = new EnumMap<>(MessageType.class);

    private PersonalMessageManager() {
    }

    public static PersonalMessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads a page of one kind; refresh starts from the newest. notifyPush also updates the push
     * badge once the page arrived.
     */
    public final void loadMessages(MessageType type, boolean refresh, long cursor, MessageResultListener listener, boolean notifyPush) {
        String url = LIST_URL + "?type=" + type.getValue() + "&cursor=" + (refresh ? 0 : cursor) + "&size=" + PAGE_SIZE;
        requestJson(url, null, new PersonalMessageResponseListener(this, listener, refresh, type, notifyPush),
                new PersonalMessageErrorListener(this, refresh, type, listener));
    }

    /**
     * Tells the server every message of the kind was read.
     */
    public final void markRead(MessageType type) {
        requestString(READ_URL + "?type=" + type.getValue(), new ResultResponseListener(this), new ResultErrorListener(this));
        MessageUnreadStatus.status(type, 0);
    }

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
