/*
 * Routes a click on the back control to the preview activity's back-press handling, so tapping it
 * behaves like the system back key.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.view.View;

/**
 * Click listener for back button.
 */
final class BackClickListener implements View.OnClickListener {

    final SimplePreviewActivity activity;

    BackClickListener(SimplePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
