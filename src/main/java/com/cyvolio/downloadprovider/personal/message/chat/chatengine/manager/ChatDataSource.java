package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatMessageItem;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialogs and messages of the signed-in user on the chat server: dialog pages, unread counts,
 * message pages, sending and removing a dialog. Answers come back on the main thread.
 */
public class ChatDataSource extends BaseChatRequester {
    static final String HOST = "https://chat.example/chat/";
    public static final int ERROR_NOT_LOGGED_IN = 401;

    /** The unread count of the dialogs of a type (0 = all). */
    public void getUnreadCount(int type, final ChatCallback<Integer> callback) {
        get("unread?type=" + type, callback, new Parser<Integer>() {
            @Override
            public Integer parse(JSONObject data) {
                return data.optInt("unread");
            }
        });
    }

    /** A dialog the user opened in this session, or null. */
    public IChatDialog getDialog(long dialogId) {
        return ChatStoreHolder.getInstance().getDialogStore().get(dialogId);
    }

    /** The first page of dialogs of query.type. */
    public void loadMoreDialogs(ChatQuery query, ChatCallback<StrangerInfo> callback) {
        loadDialogPage(query.type, 0, 0, query.count, callback);
    }

    /** The dialogs with a message newer than query.latestTime. */
    public void loadDialogs(ChatQuery query, ChatCallback<StrangerInfo> callback) {
        loadDialogPage(query.type, query.latestTime, 0, query.count, callback);
    }

    /** The next page: dialogs whose last message is older than query.oldestTime. */
    public void reloadDialogs(ChatQuery query, ChatCallback<StrangerInfo> callback) {
        loadDialogPage(query.type, 0, query.oldestTime, query.count, callback);
    }

    private void loadDialogPage(int type, int latestTime, int oldestTime, int count, ChatCallback<StrangerInfo> callback) {
        get("dialogs?type=" + type + "&latest_time=" + latestTime + "&oldest_time=" + oldestTime + "&size=" + count,
                callback, new Parser<StrangerInfo>() {
                    @Override
                    public StrangerInfo parse(JSONObject data) {
                        StrangerInfo info = new StrangerInfo();
                        info.type = data.optInt("type");
                        info.hasMore = data.optBoolean("has_more");
                        info.unreadCount = data.optInt("unread");
                        JSONArray dialogs = data.optJSONArray("dialogs");
                        for (int i = 0; dialogs != null && i < dialogs.length(); i++) {
                            JSONObject dialog = dialogs.optJSONObject(i);
                            if (dialog != null) {
                                info.dialogs.add(ChatDialog.fromJson(dialog));
                            }
                        }
                        return info;
                    }
                });
    }

    /** Messages of a dialog older than the message beforeId (0 = the newest), newest first. */
    public void loadMessages(final IChatDialog dialog, long beforeId, int count, ChatCallback<List<IChatMessage>> callback) {
        get("messages?peer_uid=" + dialog.targetUser().userId() + "&before_id=" + beforeId + "&size=" + count,
                callback, new Parser<List<IChatMessage>>() {
                    @Override
                    public List<IChatMessage> parse(JSONObject data) {
                        List<IChatMessage> messages = new ArrayList<>();
                        JSONArray list = data.optJSONArray("messages");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject message = list.optJSONObject(i);
                            if (message != null) {
                                messages.add(ChatMessageItem.fromJson(dialog, message));
                            }
                        }
                        return messages;
                    }
                });
    }

    /** Sends a content to the other user of the dialog; the answer is the stored message. */
    public void sendMessage(final IChatDialog dialog, IChatMessageContent content, final ChatCallback<IChatMessage> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("to_uid", dialog.targetUser().userId());
            body.put("type", content.type());
            body.put("content", content.content());
        } catch (JSONException e) {
            callback.onFailure(ChatMessage.create(ERROR_UNKNOWN, e.getMessage()));
            return;
        }
        post("send", body, callback, new Parser<IChatMessage>() {
            @Override
            public IChatMessage parse(JSONObject data) {
                ChatMessageItem message = ChatMessageItem.fromJson(dialog, data);
                if (dialog instanceof ChatDialog) {
                    ((ChatDialog) dialog).setLastMessage(message);
                }
                return message;
            }
        });
    }

    /** Removes the dialog from the user's list (its messages until now are hidden). */
    public void removeDialog(IChatDialog dialog, ChatCallback<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("peer_uid", dialog.targetUser().userId());
        } catch (JSONException e) {
            callback.onFailure(ChatMessage.create(ERROR_UNKNOWN, e.getMessage()));
            return;
        }
        post("dialog/remove", body, callback, new Parser<Boolean>() {
            @Override
            public Boolean parse(JSONObject data) {
                return Boolean.TRUE;
            }
        });
    }

    /** Takes the dialog out of this session's dialogs at once and out of the user's list on the server. */
    public void deleteDialog(IChatDialog dialog) {
        ChatStoreHolder.getInstance().getDialogStore().remove(dialog.dialogId());
        removeDialog(dialog, null);
    }

    interface Parser<T> {
        T parse(JSONObject data);
    }

    private <T> void get(String path, ChatCallback<T> callback, Parser<T> parser) {
        send(Request.Method.GET, path, null, callback, parser);
    }

    <T> void post(String path, JSONObject body, ChatCallback<T> callback, Parser<T> parser) {
        send(Request.Method.POST, path, body, callback, parser);
    }

    private <T> void send(int method, String path, JSONObject body, final ChatCallback<T> callback, final Parser<T> parser) {
        if (!LoginHelper.isLogined()) {
            if (callback != null) {
                callback.onFailure(ChatMessage.create(ERROR_NOT_LOGGED_IN, "not logged in"));
            }
            return;
        }
        final String cookie = "userid=" + LoginHelper.getUserId() + ";sessionid="
                + LoginHelper.getInstance().userInfo.getSessionId();
        JsonObjectRequest request = new JsonObjectRequest(method, HOST + path, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ResponseParser.Result result = new ResponseParser.Result();
                        if (!ResponseParser.parse(result, response)) {
                            if (callback != null) {
                                callback.onFailure(ChatMessage.create(result));
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess(parser.parse(result.data == null ? new JSONObject() : result.data));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyError(error, callback);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                headers.put("Cookie", cookie);
                return headers;
            }
        };
        addRequest(request);
    }
}
