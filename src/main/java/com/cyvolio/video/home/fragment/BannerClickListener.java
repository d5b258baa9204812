/*
 * Receives banner item events from the adapter and forwards them, together with the view, to
 * HomeFragment.onBannerClick for the owning fragment.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.modle.bean.BannerBean;

final class BannerClickListener implements OnItemBindListener {
    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(View view, Object item) {
        // The adapter must hand over BannerBean items; any other type throws ClassCastException
        // here.
        BannerBean bannerBean = (BannerBean)item;
        HomeFragment.onBannerClick(this.fragment, view, bannerBean);
    }
}
