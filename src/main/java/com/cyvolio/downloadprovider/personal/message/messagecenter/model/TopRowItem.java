package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterItem;

/**
 * The top row of the message center: the grid of entries (comments, likes, follows, visits ...)
 * with its own adapter.
 */
public final class TopRowItem extends MessageCenterItem {
    public final RecyclerView.Adapter adapter;

    public TopRowItem(RecyclerView.Adapter adapter) {
        super(TYPE_TOP_ROW, 0);
        this.adapter = adapter;
    }
}
