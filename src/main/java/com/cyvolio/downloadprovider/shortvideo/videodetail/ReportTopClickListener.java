/*
 * Click listener that first records a "detail_shortvideo_top" click statistic with the activity's
 * statFrom, then runs the bottom action bar's top action under the same tag.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.View;

import com.cyvolio.common.report.StatReporter;

final class ReportTopClickListener implements View.OnClickListener {
    final ShortMovieDetailActivity activity;

    ReportTopClickListener(ShortMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatReporter.reportClick("detail_shortvideo_top", this.activity.statFrom);
        this.activity.bottomActionBar.handleTopClick("detail_shortvideo_top");
    }
}
