package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDaoFactory;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatMessageContents;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatMessageContentFactory;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.JsonConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageSendLimiter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageTaskAndWebsiteShareDialogFragment;

import java.util.List;

/**
 * The input bar of a private chat: a text line with a send button, and a share button that opens
 * the task/website picker. Sent messages go to the chat server and then to the listener.
 */
public class DialogTransmitterFragment extends Fragment {
    /** Told of every message the server took. */
    public interface OnMessageSentListener {
        void onMessageSent(IChatMessage message);
    }

    IChatDialog dialog;
    String from;
    OnMessageSentListener sentListener;
    EditText inputView;
    final Transmitter transmitter = new Transmitter(this);
    final InputController inputController = new InputController(this);
    MessageTaskAndWebsiteShareDialogFragment shareDialog;
    /** The share button's action. */
    final DialogCallbacks.ClickCallback clickCallback = new DialogCallbacks.ClickCallback() {
        @Override
        public void onAction() {
            showShareDialog();
        }
    };

    public static DialogTransmitterFragment newInstance(IChatDialog dialog, String from, OnMessageSentListener listener) {
        DialogTransmitterFragment fragment = new DialogTransmitterFragment();
        fragment.dialog = dialog;
        fragment.from = from;
        fragment.sentListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat_dialog_transmitter, container, false);
        inputView = (EditText) root.findViewById(R.id.chat_input);
        root.findViewById(R.id.chat_share).setOnClickListener(new DialogTransmitterClickListener(this));
        root.findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = inputView.getText();
                if (getActivity() != null && !TextUtils.isEmpty(text.toString().trim())) {
                    transmitter.checkBeforeSend(getActivity(), new ShareTextCallback(DialogTransmitterFragment.this, text.toString()));
                }
            }
        });
        return root;
    }

    void showShareDialog() {
        shareDialog = MessageTaskAndWebsiteShareDialogFragment.newInstance((int) dialog.dialogId(), from);
        shareDialog.listener = new ShareDialogListener(this);
        if (getView() != null) {
            getView().post(new ShowShareDialogTask(this));
        }
    }

    /** Sends the picked tasks and websites, each as one card message. */
    static void sendSharedItems(DialogTransmitterFragment fragment, List tasks, List websites) {
        if (tasks != null) {
            for (Object task : tasks) {
                if (task instanceof ChatSharedTaskInfo) {
                    fragment.transmitter.send(ChatMessageContentFactory.createContent(4, new JsonConverter(task).toJson()));
                }
            }
        }
        if (websites != null) {
            for (Object website : websites) {
                if (website instanceof ChatSharedWebsiteInfo) {
                    fragment.transmitter.send(ChatMessageContentFactory.createContent(5, new JsonConverter(website).toJson()));
                }
            }
        }
    }

    /** Sends contents to the other user of the dialog. */
    static final class Transmitter {
        final DialogTransmitterFragment fragment;

        Transmitter(DialogTransmitterFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Lets callback go on when the user is signed in and not held back by the send limit;
         * otherwise tells the user.
         */
        void checkBeforeSend(Activity activity, ChatCallback callback) {
            if (!LoginHelper.isLogined()) {
                XLToast.showToast(activity.getString(R.string.personal_chat_error_not_logged_in));
                callback.onFailure(ChatMessage.create(ChatDataSource.ERROR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (MessageSendLimiter.getInstance().isBlocked(fragment.dialog.targetUser())) {
                XLToast.showToast(activity.getString(R.string.personal_chat_send_blocked));
                callback.onFailure(ChatMessage.create(1003, "blocked"));
                return;
            }
            callback.onSuccess(null);
        }

        /** False when the text is empty and nothing is sent. */
        boolean sendText(String text) {
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                return false;
            }
            send(ChatMessageContents.textContent(text));
            return true;
        }

        void send(IChatMessageContent content) {
            if (!content.checkMyself().isMyself) {
                XLToast.showToast(content.checkMyself().reason);
                return;
            }
            MessageSendLimiter.getInstance().onPreMessageSend(fragment.dialog.targetUser());
            ChatDaoFactory.owner(ChatDataSource.class).sendMessage(fragment.dialog, content, new ChatCallback<IChatMessage>() {
                @Override
                public void onSuccess(IChatMessage result) {
                    recordSent(fragment.dialog.targetUser().userId(), result.createdAt());
                    if (fragment.sentListener != null) {
                        fragment.sentListener.onMessageSent(result);
                    }
                }

                @Override
                public void onFailure(ChatMessage error) {
                    if (fragment.getActivity() != null) {
                        XLToast.showToast(fragment.getString(R.string.personal_chat_send_fail));
                    }
                }
            });
        }

        /** Counts a sent message for the limiter; the count is cleared two minutes after the first. */
        static void recordSent(long userId, int createdAt) {
            MessageSendLimiter limiter = MessageSendLimiter.getInstance();
            Integer count = limiter.sentCountByUser.get(userId);
            if (count == null) {
                Message clean = limiter.handler.obtainMessage(1000);
                clean.obj = userId;
                limiter.handler.sendMessageDelayed(clean, MessageSendLimiter.TWO_MINUTES_MILLIS);
            }
            limiter.sentCountByUser.put(userId, count == null ? 1 : count + 1);
            limiter.createdAtByUser.put(userId, createdAt);
        }
    }

    /** The text line. */
    static final class InputController {
        final DialogTransmitterFragment fragment;

        InputController(DialogTransmitterFragment fragment) {
            this.fragment = fragment;
        }

        void onTextSent() {
            if (fragment.inputView != null) {
                fragment.inputView.setText("");
            }
        }
    }
}
