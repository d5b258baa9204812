/*
 * Fills a launch Intent for a classify entry with its type under "category", its name under
 * "name", and "from" set to "onlinePlay_tab", spelled with a capital P.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;

import com.cyvolio.video.home.modle.bean.ClassifyItemBean;

final class ClassifyIntentFiller implements HomeFragment.IntentConfigurer {
    final HomeFragment fragment;
    final ClassifyItemBean bean;

    ClassifyIntentFiller(HomeFragment homeFragment, ClassifyItemBean classifyItemBean) {
        this.fragment = homeFragment;
        this.bean = classifyItemBean;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("category", bean.getType());
        intent.putExtra("name", bean.getName());
        intent.putExtra("from", "onlinePlay_tab");
    }
}
