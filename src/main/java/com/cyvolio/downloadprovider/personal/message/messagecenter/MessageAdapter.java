package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.DateFormatter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;

import java.util.Date;
import java.util.List;

/**
 * Adapter of a message list over a shared item list: the item's type is its view type,
 * subclasses make the holders (createMessageViewHolder), rows report taps and long presses, and
 * times are shown through dateFormatter.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<MessageItem> data;
    public DateFormatter.DateTextFormatter dateFormatter;
    private MessageItemListeners.OnItemClickListener onItemClickListener;
    private MessageItemListeners.OnItemLongClickListener onItemLongClickListener;

    public MessageAdapter(List<MessageItem> data) {
        this.data = data;
    }

    protected static View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(MessageItemListeners.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MessageItemListeners.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** None by default; subclasses make the holders of their types. */
    public BaseMessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createMessageViewHolder(parent, viewType);
        return holder != null ? holder : new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageItem item = data.get(position);
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            if (dateFormatter != null) {
                final DateFormatter.DateTextFormatter formatter = dateFormatter;
                messageHolder.setDateFormatter(new DateFormatter.Formatter() {
                    @Override
                    public String format(Date date) {
                        return formatter.formatDate(date);
                    }
                });
            }
            messageHolder.bind(item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(item);
                    return true;
                }
                return false;
            }
        });
    }
}
