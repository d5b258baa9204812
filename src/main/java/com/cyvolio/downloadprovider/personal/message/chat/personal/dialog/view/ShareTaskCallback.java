/*
 * Sends the shared tasks and websites through DialogTransmitterFragment.sendSharedItems once the
 * transmitter's pre-send check succeeds, passing the lists as given.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

import java.util.List;

final class ShareTaskCallback implements ChatCallback {
    final DialogTransmitterFragment fragment;
    final List tasks;
    final List websites;

    ShareTaskCallback(DialogTransmitterFragment fragment, List tasks, List websites) {
        this.fragment = fragment;
        this.tasks = tasks;
        this.websites = websites;
    }

    /**
     * A failed check sends nothing.
     */
    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value obj is ignored.
        DialogTransmitterFragment.sendSharedItems(this.fragment, this.tasks, this.websites);
    }
}
