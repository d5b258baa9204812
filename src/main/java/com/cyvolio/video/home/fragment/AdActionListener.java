/*
 * Adapts ad item taps for HomeFragment: a click is forwarded to HomeFragment.onAdClick and a long
 * press to HomeFragment.showAdFeedback, each given the owning fragment, the tapped view and its
 * AdData.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.home.adapter.OnAdItemListener;

final class AdActionListener implements OnAdItemListener {
    final HomeFragment fragment;

    AdActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, AdData adData) {
        HomeFragment.onAdClick(this.fragment, view, adData);
    }

    @Override
    public final void onItemLongClick(View view, AdData adData) {
        HomeFragment.showAdFeedback(this.fragment, view, adData);
    }
}
