/*
 * Sends the back button to the activity's onBackPressed and prints any IllegalStateException
 * instead of letting it escape.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final CinecismMovieDetailActivityNew activity;

    BackClickListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.activity.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // In finally, so the "back" click stat is reported even when the back press throws.
            CinecismStatReporter.reportBannerClick("back");
        }
    }
}
