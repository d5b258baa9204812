/*
 * Passes a MessageInfoResult on to a wrapped MessageCallback. A null wrapped callback is allowed,
 * and results are then dropped without error.
 */
package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.downloadprovider.personal.message.MessageCallback;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfoResult;

final class DelegatingCallback implements MessageCallback {
    final MessageCallback callback;
    final MessageDataRequester owner;

    DelegatingCallback(MessageDataRequester owner, MessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(MessageInfoResult result) {
        // A null callback here means the result is ignored, not that an exception is thrown.
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
