/*
 * Back button handler that calls onBackPressed and then logs a return click, so the stat is sent
 * after the activity has started handling the back press.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    BackClickListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
        activity.statData.reportClick("return");
    }
}
