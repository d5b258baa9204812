package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatCacheHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.adapter.ChatMessageAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessageTypes;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessagesListAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.ChatSharedTaskViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.ChatSharedWebsiteViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.TextMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageSendLimiter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of a private chat, oldest at the top: loaded from the chat server, a long press
 * offers to delete a message from this device's list.
 */
public class DialogContentFragment extends Fragment {
    IChatDialog dialog;
    final ChatMessageAdapter adapter = new ChatMessageAdapter();
    RecyclerView recyclerView;
    ErrorBlankView errorView;
    AlertDialog confirmDialog;
    final ContentPresenter presenter = new ContentPresenter(this);

    public static DialogContentFragment newInstance(IChatDialog dialog) {
        DialogContentFragment fragment = new DialogContentFragment();
        fragment.dialog = dialog;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_dialog_content, container, false);
        errorView = (ErrorBlankView) root.findViewById(R.id.chat_error_view);
        adapter.registerViewType(MessageTypes.TYPE_TEXT, R.layout.item_chat_text_message, new MessagesListAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder create(Context context, View itemView) {
                return new TextMessageViewHolder(context, itemView);
            }
        });
        adapter.registerViewType(MessageTypes.TYPE_CUSTOM_BASE + 4, R.layout.item_chat_shared_card, new MessagesListAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder create(Context context, View itemView) {
                return new ChatSharedTaskViewHolder(context, itemView);
            }
        });
        adapter.registerViewType(MessageTypes.TYPE_CUSTOM_BASE + 5, R.layout.item_chat_shared_card, new MessagesListAdapter.HolderFactory() {
            @Override
            public RecyclerView.ViewHolder create(Context context, View itemView) {
                return new ChatSharedWebsiteViewHolder(context, itemView);
            }
        });
        adapter.setMessageActionListener(new ChatMessageActionListener(this));
        recyclerView = (RecyclerView) root.findViewById(R.id.chat_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new DialogContentTouchListener(this));
        if (dialog != null) {
            adapter.setMessages(ChatCacheHolder.ChatCache.getInstance().getMessages(dialog.dialogId()));
            presenter.load();
        }
        return root;
    }

    /** A message was sent from this screen. */
    public void onMessageSent(IChatMessage message) {
        adapter.addMessage(message);
        ChatCacheHolder.ChatCache.getInstance().putMessages(dialog.dialogId(), adapter.getMessages());
        scrollToBottom();
    }

    void scrollToBottom() {
        if (recyclerView != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** The logic of the message list. */
    static final class ContentPresenter {
        final DialogContentFragment fragment;

        ContentPresenter(DialogContentFragment fragment) {
            this.fragment = fragment;
        }

        void load() {
            final IChatDialog dialog = fragment.dialog;
            ChatDaoFactory.owner(ChatDataSource.class).loadMessages(dialog, 0, 50, new ChatCallback<List<IChatMessage>>() {
                @Override
                public void onSuccess(List<IChatMessage> result) {
                    List<IChatMessage> oldestFirst = new ArrayList<>(result);
                    Collections.reverse(oldestFirst);
                    ChatCacheHolder.ChatCache.getInstance().putMessages(dialog.dialogId(), oldestFirst);
                    MessageSendLimiter.getInstance().onMessagesLoaded(oldestFirst);
                    if (fragment.isAdded()) {
                        fragment.errorView.setVisibility(View.GONE);
                        fragment.adapter.setMessages(oldestFirst);
                        fragment.scrollToBottom();
                    }
                }

                @Override
                public void onFailure(ChatMessage error) {
                    if (fragment.isAdded() && fragment.adapter.getItemCount() == 0) {
                        fragment.errorView.setErrorType(2);
                        fragment.errorView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /** A tap on the list closes the keyboard. */
        void onContentTouched() {
            View view = fragment.getView();
            if (view != null && fragment.getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }

        void handleMessageUpdated(int position, IChatMessage message) {
            ChatCacheHolder.ChatCache.getInstance().putMessages(fragment.dialog.dialogId(), fragment.adapter.getMessages());
        }

        /** A long press on a message asks whether to delete it. */
        void handleMessageAction(IChatMessage message) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.confirmDialog = new AlertDialog.Builder(fragment.getActivity())
                    .setMessage(R.string.personal_chat_delete_message_confirm)
                    .setPositiveButton(R.string.personal_chat_delete_dialog_confirm, new DeleteMessageClickListener(fragment, message))
                    .setNegativeButton(R.string.personal_chat_delete_dialog_cancel, new DismissClickListener(fragment))
                    .create();
            fragment.confirmDialog.show();
        }

        /** Takes the message out of this device's list of the dialog. */
        void deleteMessage(IChatMessage message) {
            if (fragment.adapter.removeMessage(message)) {
                ChatCacheHolder.ChatCache.getInstance().putMessages(fragment.dialog.dialogId(), fragment.adapter.getMessages());
                MessageSendLimiter.getInstance().onMessageRemoved(message);
            }
        }
    }
}
