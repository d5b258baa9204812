/*
 * Runnable posted by HomeDownloadFragment.refreshStatusBarBg that repaints the status-bar strip
 * using theme colours chosen by TaskManager.shouldHighlight, matching what createView applies at
 * inflation. It reads statusBarBg directly, and the caller posts it only when that view is
 * non-null.
 */
package com.cyvolio.downloadprovider.homepage.download;

import android.view.View;

import com.cyvolio.downloadprovider.download.center.newcenter.ThemeBackgroundHelper;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;

final class StatusBarBgRefresher implements Runnable {
    final HomeDownloadFragment homeFragment;

    StatusBarBgRefresher(HomeDownloadFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        View view = this.homeFragment.statusBarBg;
        this.homeFragment.getCenterState();
        TaskManager.getInstance();
        view.setBackground(ThemeBackgroundHelper.createBackground(ThemeBackgroundHelper.getThemeColors(TaskManager.shouldHighlight())));
    }
}
