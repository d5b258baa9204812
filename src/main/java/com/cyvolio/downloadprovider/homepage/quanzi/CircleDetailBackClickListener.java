/*
 * Closes the circle detail screen: a click on the attached view finishes the CircleDetailActivity
 * it was built with.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import android.view.View;

final class CircleDetailBackClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    CircleDetailBackClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
