/*
 * Handles a failed message-list request. For a refresh it tells PersonalMessageManager to restore
 * the stored messages for the type, then gives that restored list to the result listener, so the
 * screen can still show the saved data.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.message.MessageType;

final class PersonalMessageErrorListener implements Response.ErrorListener {
    final boolean refresh;
    final PersonalMessageManager owner;
    final MessageResultListener listener;
    final MessageType type;

    PersonalMessageErrorListener(PersonalMessageManager owner, boolean refresh, MessageType type, MessageResultListener listener) {
        this.owner = owner;
        this.refresh = refresh;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = PersonalMessageManager.TAG;
        // Only refresh failures are handled. A failed load-more request makes no call to the
        // listener, so the caller gets no completion callback for it.
        if (this.refresh) {
            this.owner.restoreMessages(this.type);
            if (this.listener != null) {
                this.listener.onListLoaded(this.owner.messageList, this.refresh, this.type);
            }
        }
    }
}
