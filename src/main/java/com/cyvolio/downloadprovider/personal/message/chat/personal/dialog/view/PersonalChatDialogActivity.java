package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatStoreHolder;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;

/**
 * The private chat with one other user: the message list (DialogContentFragment) above the input
 * bar (DialogTransmitterFragment). Opened by PersonalChatController.openDialog with the dialog id.
 */
public class PersonalChatDialogActivity extends BaseActivity implements DialogTransmitterFragment.OnMessageSentListener {
    public static final String EXTRA_DIALOG_ID = "dialog_id";
    public static final String EXTRA_FROM = "from";

    IChatDialog dialog;
    DialogContentFragment contentFragment;
    DialogTransmitterFragment transmitterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_chat_dialog);
        dialog = ChatStoreHolder.getInstance().getDialogStore().get(getIntent().getLongExtra(EXTRA_DIALOG_ID, 0));
        if (dialog == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.chat_dialog_title)).setText(dialog.getTitle());
        if (dialog.targetUser() instanceof ChatUser) {
            ((ChatDialogFollowAlertView) findViewById(R.id.chat_follow_alert))
                    .bind((ChatUser) dialog.targetUser(), getIntent().getStringExtra(EXTRA_FROM));
        }
        contentFragment = DialogContentFragment.newInstance(dialog);
        transmitterFragment = DialogTransmitterFragment.newInstance(dialog, getIntent().getStringExtra(EXTRA_FROM), this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_content_container, contentFragment)
                .replace(R.id.chat_transmitter_container, transmitterFragment)
                .commitNow();
    }

    @Override
    public void onMessageSent(IChatMessage message) {
        contentFragment.onMessageSent(message);
    }
}
