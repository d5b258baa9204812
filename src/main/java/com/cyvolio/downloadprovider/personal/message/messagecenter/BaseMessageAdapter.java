package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.DateFormatter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Base adapter of the message-center lists: the item's type is its view type, and subclasses
 * make the holder of each type (this base makes none). Every holder gets the list's time format.
 */
public abstract class BaseMessageAdapter extends RecyclerView.Adapter<BaseMessageViewHolder> {
    protected final List list;
    private final DateFormatter.Formatter dateFormatter = new DateFormatter.Formatter() {
        @Override
        public String format(Date date) {
            if (DateFormatter.isToday(date)) {
                return DateFormatter.format(date, "HH:mm");
            }
            if (DateFormatter.isCurrentYear(date)) {
                return DateFormatter.format(date, "MM-dd");
            }
            return DateFormatter.format(date, "yyyy-MM-dd");
        }
    };

    protected BaseMessageAdapter(List list) {
        this.list = list;
    }

    protected static View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public final MessageItem getItem(int position) {
        return (MessageItem) this.list.get(position);
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    /**
     * None by default; subclasses make the holders of their types.
     */
    @Override
    public BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseMessageViewHolder holder, int position) {
        holder.setDateFormatter(this.dateFormatter);
        holder.bind(getItem(position));
    }
}
