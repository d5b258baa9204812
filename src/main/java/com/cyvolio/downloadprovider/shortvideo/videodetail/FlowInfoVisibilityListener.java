/*
 * Mirrors the flow info view's visibility onto the player control bar: visible shows the bar (0),
 * hidden removes it (8).
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.ShortMovieFlowBaseInfoView;

final class FlowInfoVisibilityListener implements ShortMovieFlowBaseInfoView.FlowInfoCallback {
    final ShortMovieDetailActivity activity;

    FlowInfoVisibilityListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // If the control bar does not exist yet, the call is skipped.
        if (this.activity.playerControlBar != null) {
            this.activity.playerControlBar.setBarVisibility(visible ? 0 : 8);
        }
    }
}
