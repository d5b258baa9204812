package com.cyvolio.downloadprovider.personal.message.chat.personal.report;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.request.BaseRequestHandler;

public final class NotDownloadReporter extends BaseRequestHandler {
    public NotDownloadReporter() {
    }
}
