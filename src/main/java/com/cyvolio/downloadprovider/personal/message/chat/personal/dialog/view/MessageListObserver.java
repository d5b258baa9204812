/*
 * Reacts to a new message list for MessageCollectionAndHistoryFragment. It clears the checked
 * state on the items and shows the fragment's error view when there is nothing to display. It then
 * posts MessageListUpdateRunnable to the recycler view so the adapter receives the list later.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

final class MessageListObserver implements Observer {
    final MessageCollectionAndHistoryFragment fragment;

    MessageListObserver(MessageCollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        List iChatMessages = (List) o;
        StringBuilder append = new StringBuilder("initData: ").append(iChatMessages == null ? 0 : iChatMessages.size());
        MessageCollectionAndHistoryFragment.clearCheckedState(iChatMessages);
        // A null list and an empty list both count as empty; either still reaches the adapter
        // through the posted runnable below.
        if (iChatMessages == null || iChatMessages.size() == 0) {
            fragment.errorView.setErrorType(3);
            fragment.errorView.setVisibility(0);
        }
        fragment.recyclerView.post(new MessageListUpdateRunnable(this, iChatMessages));

    }
}
