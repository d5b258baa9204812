/*
 * Opens the short movie detail page for a video in the detail list's clip row and reports the
 * click. The video, its position and the adapter holder are captured when the listener is built,
 * so a click uses those values even if the list changes later.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

final class VideoItemClickListener implements View.OnClickListener {
    final CinecismDetailAdapter.DetailAdapterHolder adapter;
    final BaseVideoInfo info;
    final int position;

    VideoItemClickListener(CinecismDetailAdapter.DetailAdapterHolder detailAdapterHolder, BaseVideoInfo baseVideoInfo, int i) {
        this.adapter = detailAdapterHolder;
        this.info = baseVideoInfo;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShortMovieDetailActivity.ShortMovieParams params = new ShortMovieDetailActivity.ShortMovieParams();
        params.videoId = this.info.getVideoId();
        params.gcid = this.info.getGcid();
        params.from = ShortMovieDetailActivity.From.CINECISM_DETAIL_PARTS_VIDEO;
        // The context comes from the outer detail adapter, reached through the holder.
        ShortMovieDetailActivity.start(this.adapter.detailAdapter.context, params);
        // The report uses the gcid placed in params and the captured position, with fixed labels
        // for the layout and the section.
        CinecismStatReporter.reportSelectedFragmentsClick(params.gcid, this.position, "transverse", "fragments");
    }
}
