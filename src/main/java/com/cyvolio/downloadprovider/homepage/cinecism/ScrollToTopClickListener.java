/*
 * Top bar click listener that forwards each click to the activity's onTopBarClick, passing the
 * fixed tag "cinecism_top".
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    ScrollToTopClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CinecismDetailActivity.onTopBarClick(this.activity, "cinecism_top");
    }
}
