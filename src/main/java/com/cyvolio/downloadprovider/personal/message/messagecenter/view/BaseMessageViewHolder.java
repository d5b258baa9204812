/*
 * Base view holder for message-center rows: it caches the item view's context for subclasses and
 * holds a date formatter that the adapter may inject, while each subclass implements bind for its
 * own item type.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.DateFormatter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

public abstract class BaseMessageViewHolder<DATA extends MessageItem> extends RecyclerView.ViewHolder {
    /**
     * Stays null until setDateFormatter is called, so a subclass that formats times needs it set
     * before bind runs.
     */
    protected DateFormatter.Formatter dateFormatter = null;
    protected Context context = null;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void bind(DATA data);

    public final void setDateFormatter(DateFormatter.Formatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }
}
