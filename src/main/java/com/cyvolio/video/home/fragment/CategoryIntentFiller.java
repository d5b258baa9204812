/*
 * Fills a launch Intent for a category card: the card as a Serializable "category" extra, a
 * one-element parcelable list of it, and "from" set to "onlineplay_tab".
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.home.modle.bean.CardBean;

import java.io.Serializable;
import java.util.ArrayList;

final class CategoryIntentFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;
    final CardBean bean;

    CategoryIntentFiller(HomeFragment homeFragment, CardBean cardBean) {
        this.fragment = homeFragment;
        this.bean = cardBean;
    }

    @Override
    public final void configure(Intent intent) {
        // The cast requires CardBean to be Serializable at run time, while the list call below
        // requires it to be Parcelable.
        intent.putExtra("category", (Serializable) bean);
        ArrayList<CardBean> cards = new ArrayList<>();
        cards.add(bean);
        intent.putParcelableArrayListExtra("categoryList", cards);
        intent.putExtra("from", "onlineplay_tab");
    }
}
