/*
 * Reacts to a login result by scheduling HistoryFollowCheckTask 300 ms later on the list view;
 * only from == 0 triggers it, and success and data are not read.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class HistoryLoginCallback extends LoginResultCallback {
    final HistoryPublishItemFragment fragment;

    HistoryLoginCallback(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvolio.downloadprovider.member.login.account.LoginResultCallback
    public final void onResult(boolean success, int from, Object data) {
        if (from == 0) {
            this.fragment.recyclerView.postDelayed(new HistoryFollowCheckTask(this), 300L);
        }
    }
}
