package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.os.Bundle;

import com.cyvolio.downloadprovider.app.BaseActivity;

/**
 * Base of the message-center screens: subclasses build their page in onCreateActivity and follow
 * the lifecycle through onResumeActivity, onPauseActivity and onDestroyActivity. List screens show
 * their list or their empty state through showContentView / showEmptyView.
 */
public abstract class BaseMessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyActivity();
    }

    public void onCreateActivity(Bundle bundle) {
    }

    public void onResumeActivity() {
    }

    public void onPauseActivity() {
    }

    public void onDestroyActivity() {
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void showContentView() {
    }

    public void showEmptyView() {
    }

    public void showList() {
        showContentView();
    }

    public void showEmpty() {
        showEmptyView();
    }
}
