package com.cyvolio.downloadprovider.personal.message;

import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfoResult;

/**
 * Gets the result of one inbox message request: the page loaded, or success false.
 */
public interface MessageCallback {
    void onResult(MessageInfoResult result);
}
