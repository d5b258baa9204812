/*
 * Sets "from" to "onlineplay_tab" on a launch Intent and adds nothing else.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

final class OnlinePlayTabExtraFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;

    OnlinePlayTabExtraFiller(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("from", "onlineplay_tab");
    }
}
