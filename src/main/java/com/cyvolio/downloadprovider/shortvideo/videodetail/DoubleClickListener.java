/*
 * Player gesture callback that turns a double tap on the player into the bottom action bar's
 * double-click action, tagged "doubleclick".
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl.PlayerGestureCallback;

final class DoubleClickListener implements PlayerGestureCallback {
    final ShortMovieDetailActivity activity;

    DoubleClickListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleClick() {
        this.activity.bottomActionBar.handleDoubleClick("doubleclick");
        // Returning true reports the gesture as handled.
        return true;
    }
}
