/*
 * Sends text through the fragment's transmitter once the pre-send check succeeds; a failed check
 * sends nothing.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

final class ShareTextCallback implements ChatCallback {
    final DialogTransmitterFragment fragment;
    final CharSequence text;

    ShareTextCallback(DialogTransmitterFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The input controller is told only when sendText returns true; the text is converted to a
        // String at send time.
        if (this.fragment.transmitter.sendText(this.text.toString())) {
            this.fragment.inputController.onTextSent();
        }

    }
}
