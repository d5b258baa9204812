/*
 * Opens search from the float window when the Lottie guide overlay is tapped, using the activity
 * the overlay was inflated into.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.view.View;

final class GuideTipClickListener implements View.OnClickListener {
    final Activity activity;
    final SearchFloatWindowManager outer;

    GuideTipClickListener(SearchFloatWindowManager searchFloatWindowManager, Activity activity) {
        this.outer = searchFloatWindowManager;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.outer.openSearchFromWindow(this.activity);
    }
}
