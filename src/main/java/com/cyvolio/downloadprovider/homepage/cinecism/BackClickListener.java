/*
 * Back button listener that runs the activity's back navigation first, then logs a "return" detail
 * click tagged with the detail's id and type, but only when the activity reports its info as
 * available.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    BackClickListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
        if (!this.activity.isInfoUnavailable()) {
            CinecismReporter.reportDetailClick(this.activity.cinecismId, this.activity.cinecismType, "return");
        }
    }
}
