/*
 * Receives the adapter's bind callback, casts the object to VideoInfoBean and hands it to
 * HomeFragment's static onVideoClick. Any other object type throws ClassCastException.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;

final class VideoItemClickListener implements OnItemBindListener {
    final HomeFragment fragment;

    VideoItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void bind(View view, Object o) {
        VideoInfoBean infoBean = (VideoInfoBean) o;
        HomeFragment.onVideoClick(fragment, infoBean);
    }
}
