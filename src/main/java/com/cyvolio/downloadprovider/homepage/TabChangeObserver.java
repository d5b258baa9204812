/*
 * Starts and stops the home search hint rotation as the main tab changes. The fragment's
 * hintRotating flag ensures the hint runnable is posted only while it isn't already running and
 * removed only while it is.
 */
package com.cyvolio.downloadprovider.homepage;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.cyvolio.downloadprovider.frame.MainTabSpec;

/**
 * 首页tab变化监听
 */
final class TabChangeObserver implements Observer {
    final HomeFragment fragment;

    TabChangeObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        Pair pair = (Pair) obj;
        if (pair != null) {
            // When first is the THUNDER tag and second isn't, the rotation stops.
            if (MainTabSpec.Tab.THUNDER.getTag().equals(pair.first) && !MainTabSpec.Tab.THUNDER.getTag().equals(pair.second)) {
                if (this.fragment.hintRotating) {
                    this.fragment.handler.removeCallbacks(this.fragment.hintRunnable);
                    this.fragment.hintRotating = false;
                }
            } else if (!MainTabSpec.Tab.THUNDER.getTag().equals(pair.first) && MainTabSpec.Tab.THUNDER.getTag().equals(pair.second) && !this.fragment.hintRotating) {
                this.fragment.handler.postDelayed(this.fragment.hintRunnable, 300);
                this.fragment.hintRotating = true;
            }
        }
    }
}
