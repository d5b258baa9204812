package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatStoreHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatQuery;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.StrangerInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.controller.PersonalChatController;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterAdapter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterDataManager;

/**
 * The message-center list: the entries row, the system notices and the chats with followed users
 * (newest first). Shown again (notice count and chats reloaded) each time the page comes back; a
 * tap opens a chat, a long press asks whether to delete it.
 */
public class MessageCenterFragment extends Fragment {
    RecyclerView recyclerView;
    MessageCenterAdapter adapter;
    /** The rows shown: the message center's items, then the chats. */
    final List<MessageItem> rows = new ArrayList<>();
    DeleteConfirmDialog deleteDialog;
    /** The chats with followed users of the last load, newest first. */
    final List<ChatDialog> chats = new ArrayList<>();
    final ChatDataSource chatManager = ChatDaoFactory.owner(ChatDataSource.class);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_center, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.message_center_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.addItemDecoration(new TopRowDividerDecoration());
        this.adapter = new MessageCenterAdapter(this.rows);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (recyclerView.getChildViewHolder(view) instanceof AcquaintanceChatViewHolder) {
                    view.setOnClickListener(chatClickListener);
                    view.setOnLongClickListener(chatLongClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        return root;
    }

    private final View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            IChatDialog dialog = dialogOf(v);
            if (dialog != null) {
                PersonalChatController.openDialog(getActivity(), dialog, "message_center");
            }
        }
    };

    private final View.OnLongClickListener chatLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            IChatDialog dialog = dialogOf(v);
            if (dialog == null || getActivity() == null) {
                return false;
            }
            deleteDialog = new DeleteConfirmDialog(getActivity());
            deleteDialog.callback = new DeleteDialogListener(MessageCenterFragment.this, dialog);
            deleteDialog.show();
            return true;
        }
    };

    IChatDialog dialogOf(View row) {
        int position = this.recyclerView.getChildAdapterPosition(row);
        if (position < 0 || position >= this.rows.size() || !(this.rows.get(position) instanceof IChatDialog)) {
            return null;
        }
        return (IChatDialog) this.rows.get(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadChats();
        refresh();
    }

    /** Loads the chats with followed users into this session's dialogs, then shows them. */
    final void loadChats() {
        ChatQuery query = new ChatQuery();
        query.type = 3;
        this.chatManager.loadMoreDialogs(query, new ChatCallback<StrangerInfo>() {
            @Override
            public void onSuccess(StrangerInfo result) {
                chats.clear();
                for (IChatDialog dialog : result.dialogs) {
                    if (dialog instanceof ChatDialog && ((ChatDialog) dialog).dialogType() == 3) {
                        ChatStoreHolder.getInstance().getDialogStore().put(dialog);
                        chats.add((ChatDialog) dialog);
                    }
                }
                if (isAdded()) {
                    refresh();
                }
            }

            @Override
            public void onFailure(ChatMessage error) {
                // Signed out (or the chat server failed): no chats of an earlier user stay listed.
                chats.clear();
                if (isAdded()) {
                    refresh();
                }
            }
        });
    }

    final void refresh() {
        if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
            this.deleteDialog.dismiss();
        }
        if (this.adapter == null) {
            return;
        }
        this.rows.clear();
        this.rows.addAll(MessageCenterDataManager.getInstance().messages);
        // A chat deleted meanwhile has left this session's dialogs and is not shown again.
        List<ChatDialog> shown = new ArrayList<>();
        for (ChatDialog dialog : this.chats) {
            if (ChatStoreHolder.getInstance().getDialogStore().get(dialog.dialogId()) != null) {
                shown.add(dialog);
            }
        }
        Collections.sort(shown, new Comparator<ChatDialog>() {
            @Override
            public int compare(ChatDialog a, ChatDialog b) {
                return Long.compare(b.getUpdateTime(), a.getUpdateTime());
            }
        });
        this.rows.addAll(shown);
        this.adapter.notifyDataSetChanged();
        MessageCenterDataManager.getInstance().refreshNotices(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && isAdded()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
