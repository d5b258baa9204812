/*
 * Sets "from" to "onlineplay_tab" on a launch Intent, the same single extra
 * OnlinePlayTabExtraFiller writes.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

final class OnlinePlayTabSourceFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;

    OnlinePlayTabSourceFiller(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("from", "onlineplay_tab");
    }
}
