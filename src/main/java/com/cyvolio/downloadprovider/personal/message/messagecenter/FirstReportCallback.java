/*
 * Callback that onTaskCreated passes with the never-downloaded report; it ignores both outcomes,
 * so the report's result changes no state.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class FirstReportCallback implements ChatCallback {
    /**
     * Stored at construction but never read by either method.
     */
    final MessageCenterReporter manager;

    FirstReportCallback(MessageCenterReporter messageCenterReporter) {
        this.manager = messageCenterReporter;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }
}
