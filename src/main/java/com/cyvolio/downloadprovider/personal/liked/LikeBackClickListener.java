/*
 * Makes a click on the back button act like the system back key, through
 * LikeContentActivity.onBackPressed.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

/**
 * 返回按钮的点击回调
 */

final class LikeBackClickListener implements View.OnClickListener {

    final LikeContentActivity activity;

    LikeBackClickListener(LikeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
