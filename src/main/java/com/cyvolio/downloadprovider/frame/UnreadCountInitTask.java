/*
 * Deferred startup step for MainTabActivity. It marks delayed init as finished, registers the
 * activity-scoped UnreadCountViewModel as a lifecycle observer, runs onDelayedInit and then posts
 * MainTabDelayedTask on the content view after 800 ms.
 */
package com.cyvolio.downloadprovider.frame;

import android.arch.lifecycle.ViewModelProviders;

import com.cyvolio.downloadprovider.frame.model.UnreadCountViewModel;

final class UnreadCountInitTask implements Runnable {
    final MainTabActivity activity;

    UnreadCountInitTask(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public final void run() {
        // Set before the other steps, so it is already true while onDelayedInit runs.
        activity.delayedInitFinished = true;
        // 初始化我的tab未读数管理器， 设置感知生命周期的小红点监听器
        UnreadCountViewModel unreadCountViewModel = ViewModelProviders.of(activity).get(UnreadCountViewModel.class);
        // Registering it on the activity's lifecycle lets the view model follow that lifecycle's
        // events.
        activity.getLifecycle().addObserver(unreadCountViewModel);
        activity.onDelayedInit();
        activity.contentView.postDelayed(new MainTabDelayedTask(activity), 800L);
    }
}
