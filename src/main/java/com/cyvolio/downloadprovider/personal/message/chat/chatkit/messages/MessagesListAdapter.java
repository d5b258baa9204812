package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleBaseHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.viewholder.BaseMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a dialog, oldest first. A holder (layout plus factory) is registered per
 * view type (see {@link MessageTypes}); messages without a holder show their preview text.
 */
public class MessagesListAdapter<MESSAGE extends IChatMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Events of the list that the dialog screen handles. */
    public interface MessageActionListener<MESSAGE> {
        void onMessageUpdated(int position, MESSAGE message);

        void onMessageAction(MESSAGE message);
    }

    /** Builds a holder for an inflated row. */
    public interface HolderFactory {
        RecyclerView.ViewHolder create(Context context, View itemView);
    }

    private static final class Registration {
        final int layoutRes;
        final HolderFactory factory;

        Registration(int layoutRes, HolderFactory factory) {
            this.layoutRes = layoutRes;
            this.factory = factory;
        }
    }

    private static final class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    protected final List<MESSAGE> messages = new ArrayList<>();
    private final SparseArray<Registration> registrations = new SparseArray<>();
    private MessageViewHolders.ContentChecker<MESSAGE> contentChecker;
    private MessageActionListener<MESSAGE> actionListener;

    public void registerViewType(int viewType, int layoutRes, HolderFactory factory) {
        registrations.put(viewType, new Registration(layoutRes, factory));
    }

    public void setMessageActionListener(MessageActionListener<MESSAGE> listener) {
        this.actionListener = listener;
    }

    public List<MESSAGE> getMessages() {
        return messages;
    }

    public void setMessages(List<MESSAGE> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds a message at the end (the newest). */
    public void addMessage(MESSAGE message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public boolean removeMessage(MESSAGE message) {
        int position = messages.indexOf(message);
        if (position < 0) {
            return false;
        }
        messages.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    /** Called by a row on a long press or menu action. */
    public void performMessageAction(MESSAGE message) {
        if (actionListener != null) {
            actionListener.onMessageAction(message);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = messages.get(position);
        int viewType = MessageTypes.getViewType(message);
        if (registrations.get(viewType) == null) {
            return MessageTypes.TYPE_UNKNOWN;
        }
        if (contentChecker != null && !contentChecker.hasContentFor(message, viewType)) {
            return MessageTypes.TYPE_UNKNOWN;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Registration registration = registrations.get(viewType);
        if (registration == null) {
            TextView textView = new TextView(parent.getContext());
            return new PlainHolder(textView);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(registration.layoutRes, parent, false);
        return registration.factory.create(parent.getContext(), itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MESSAGE message = messages.get(position);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                performMessageAction(message);
                return actionListener != null;
            }
        });
        if (holder instanceof ChatBubbleBaseHolder) {
            ChatBubbleBaseHolder bubble = (ChatBubbleBaseHolder) holder;
            bubble.onBindData(message);
            bubble.onBindContent(message.messageContent());
        } else if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder row = (BaseMessageViewHolder) holder;
            row.bindObject(message);
            row.bindContent(message.messageContent());
        } else if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(message.messageContent() == null ? "" : message.messageContent().previewText());
        }
    }
}
