/*
 * Puts the card's URL into a launch Intent under "args_play_link". It sets no "from" or
 * "page_from" source extra.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.home.modle.bean.CardBean;

final class PlayLinkIntentFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;
    final CardBean bean;

    PlayLinkIntentFiller(HomeFragment homeFragment, CardBean cardBean) {
        this.fragment = homeFragment;
        this.bean = cardBean;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("args_play_link", bean.getUrl());
    }
}
