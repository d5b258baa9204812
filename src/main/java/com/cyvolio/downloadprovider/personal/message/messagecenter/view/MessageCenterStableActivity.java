package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The message center screen: title bar with back, and the message-center list.
 */
public class MessageCenterStableActivity extends BaseMessageCenterActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageCenterStableActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_message_center);
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.titleText.setText(R.string.message_center_title);
        titleBar.leftIcon.setOnClickListener(new BackButtonClickListener(this));
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.message_center_container, new MessageCenterFragment()).commit();
        }
    }
}
