package com.cyvolio.downloadprovider.personal.message.messagecenter;

/**
 * Row taps of the message lists; the argument is the row's MessageItem.
 */
public final class MessageItemListeners {
    private MessageItemListeners() {
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(Object item);
    }
}
