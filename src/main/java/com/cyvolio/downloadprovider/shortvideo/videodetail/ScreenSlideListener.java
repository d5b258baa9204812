/*
 * Swipe listener that maps left and right swipes on the screen to the activity's static swipe
 * handlers, passing "video_screen_slide" as the source each time.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import com.cyvolio.downloadprovider.homepage.SwipeGestureDetector.SwipeListener;

final class ScreenSlideListener implements SwipeListener {
    final ShortMovieDetailActivity activity;

    ScreenSlideListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeLeft() {
        ShortMovieDetailActivity.handleSwipeLeft(this.activity, "video_screen_slide");
    }

    @Override
    public final void onSwipeRight() {
        ShortMovieDetailActivity.handleSwipeRight(this.activity, "video_screen_slide");
    }
}
