/*
 * Receives the server's JSON reply to a delete-message request. It carries the message id, type
 * and result listener of that request through to PersonalMessageManager.handleDeleteResponse,
 * which reads the reply.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.message.MessageType;

import org.json.JSONObject;

final class DeleteMessageResponseListener implements Response.Listener {
    final long id;
    final PersonalMessageManager owner;
    final MessageResultListener listener;
    final MessageType type;

    DeleteMessageResponseListener(PersonalMessageManager owner, long id, MessageType type, MessageResultListener listener) {
        this.owner = owner;
        this.id = id;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object obj) {
        // Volley delivers the reply as an Object; it must be a JSONObject for this cast to
        // succeed.
        JSONObject jsonObj = (JSONObject) obj;
        String tag = PersonalMessageManager.TAG;
        new StringBuilder("delUserMessageById jsonObject=").append(jsonObj);
        // All handling of the reply, including any call to the listener, is left to the manager.
        this.owner.handleDeleteResponse(jsonObj, this.id, this.type, this.listener);
    }
}
