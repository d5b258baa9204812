/*
 * No-op PlayerViewListener for DownloadVodPlayerView in which every callback body is empty. Every
 * method except onBackClick is final, so a subclass can react only to the back click, while
 * clicks, full-screen changes, control-bar visibility, completion, status and brightness events
 * are ignored.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.view.View;

import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

public class VodPlayerViewAdapter implements DownloadVodPlayerView.PlayerViewListener {
    @Override
    public void onBackClick(View view) {
    }

    @Override
    public final void onMoreClick(View view) {
    }

    @Override
    public final void onShareClick(View view) {
    }

    @Override
    public final void onFullScreen() {
    }

    @Override
    public final void onActionResult(int flag, boolean success) {
    }

    @Override
    public final void onControlBarShow() {
    }

    @Override
    public final void onControlBarHide() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onStatusChanged(int newStatus) {
    }

    @Override
    public final void onExitFullScreen() {
    }

    @Override
    public final void onBrightnessChanged(int brightness) {
    }
}
