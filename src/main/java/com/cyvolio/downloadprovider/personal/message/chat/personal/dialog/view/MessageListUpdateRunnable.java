/*
 * Keeps the list captured by MessageListObserver; when the recycler view's queue runs it, it
 * passes that same list, even a null or empty one, to the fragment's adapter.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import java.util.List;

final class MessageListUpdateRunnable implements Runnable {
    final MessageListObserver observer;
    final List items;

    MessageListUpdateRunnable(MessageListObserver observer, List iChatMessages) {
        this.observer = observer;
        this.items = iChatMessages;
    }

    @Override
    public final void run() {
        observer.fragment.adapter.setData(items);

    }
}
