package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.os.Bundle;

import com.cyvolio.downloadprovider.app.BaseActivity;

/**
 * Base of the message-center screens: subclasses build their page in onCreateActivity.
 */
public abstract class BaseMessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    public void onCreateActivity(Bundle bundle) {
    }

    public BaseActivity getBaseActivity() {
        return this;
    }
}
