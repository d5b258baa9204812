/*
 * Watches touches on the preview and opens the movie detail when the finger is lifted after a
 * leftward swipe on the last image.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.common.androidutil.ScreenUtil;

final class PreviewTouchListener implements View.OnTouchListener {
    final SimplePreviewActivity activity;

    PreviewTouchListener(SimplePreviewActivity activity) {
        this.activity = activity;
    }

    float lastX;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            lastX = event.getX();
            int width = ScreenUtil.getScreenWidth();
            // Example: on a 1080-pixel-wide screen the threshold is 135, so releasing at least 135
            // pixels left of the recorded down point on the last page opens the detail.
            if (activity.position == activity.imageList.size() - 1 && (activity.downX - lastX) >= width / 8) {
                SimplePreviewActivity.openCinecismDetail(activity);
            }
        }
        // Returning false lets the pager still receive the touch.
        return false;
    }
}
