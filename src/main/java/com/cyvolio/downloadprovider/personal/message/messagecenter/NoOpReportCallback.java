/*
 * Callback that ignores both outcomes. MessageCenterReporter.report passes it with the task
 * report, so that report's result changes nothing.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

public final class NoOpReportCallback implements ChatCallback {
    /**
     * Stored at construction but never read.
     */
    final MessageCenterReporter manager;

    public NoOpReportCallback(MessageCenterReporter messageCenterReporter) {
        this.manager = messageCenterReporter;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
