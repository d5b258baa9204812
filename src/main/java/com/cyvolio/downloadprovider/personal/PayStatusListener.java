package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.payment.activity.ActivityListener;

/**
 * Shared by the ad manager and the pay activity manager. Any update from either refreshes the list
 * and the member ad slots directly on the calling thread.
 */
final class PayStatusListener implements ActivityListener {
    final UserCenterFragment fragment;

    PayStatusListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate() {
        if (fragment.adapter != null) {
            fragment.adapter.refresh();
        }
        fragment.bindMemberAds();
    }
}
