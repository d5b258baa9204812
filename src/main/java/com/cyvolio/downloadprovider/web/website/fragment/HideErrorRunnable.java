/*
 * Runs on the UI thread at the start of each refreshData. It hides the error view if one exists
 * and, when the user is logged in, stops collection sync before the reload.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.web.website.CollectionSyncManager;

final class HideErrorRunnable implements Runnable {
    final CollectionAndHistoryFragment fragment;

    HideErrorRunnable(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.errorView != null) {
            this.fragment.errorView.setVisibility(8);
        }
        if (LoginHelper.isLoggedIn()) {
            CollectionSyncManager.getInstance().stopSync();
        }
    }
}
