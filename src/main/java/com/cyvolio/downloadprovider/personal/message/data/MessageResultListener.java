/*
 * Callback that PersonalMessageManager's listeners use to report message pages and deletes. In
 * each method, type identifies the message category the request was for, and refresh tells whether
 * it was a first-page load.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfoResult;

import java.util.List;

public interface MessageResultListener {
    /**
     * PersonalMessageErrorListener calls this after a failed refresh, passing the manager's
     * restored message list rather than new data.
     */
    void onListLoaded(List<MessageInfo> messages, boolean refresh, MessageType type);

    /**
     * PersonalMessageResponseListener calls this with the parsed page, before that page is merged
     * into the manager's list.
     */
    void onPageLoaded(MessageInfoResult result, boolean refresh, MessageType type);

    void onMessageDeleted(long messageId, MessageType type, boolean result);
}
