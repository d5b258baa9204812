/*
 * Callback for the search-without-download report that SearchReportTask sends; it builds a string
 * from a success and ignores a failure.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class SearchNoDownloadCallback implements ChatCallback<Boolean> {
    final MessageCenterReporter manager;

    SearchNoDownloadCallback(MessageCenterReporter messageCenterReporter) {
        this.manager = messageCenterReporter;
    }

    @Override
    public final void onSuccess(Boolean success) {
        // The string built here is not stored or passed anywhere, so success changes no state.
        new StringBuilder("----------onSearchNoDownLoadUserReport------------").append(success);
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }
}
