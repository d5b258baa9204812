/*
 * Wraps a film info card inside a larger item layout. bindData fills the cover, name, score,
 * date-or-directors line and a playable badge from a BaseMediaInfo and BaseMovieScoreInfo pair,
 * and reports the card's first show. The mediaInfo, scoreInfo, sourceFrom and callback fields are
 * package-visible so MediaInfoClickListener can open the film detail page from them. bindData must
 * store both infos before a click does anything, because the listener ignores clicks while either
 * is null.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyvolio.common.util.ScoreFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.ui.FeedMediaInfoItemView;
import com.cyvolio.downloadprovider.lite.R;

/**
 * 影视卡片的holder wrapper
 */
public final class CinecismMediaInfoHolder {
    public interface MediaInfoCallback {
        void onMediaClick();
    }

    public FeedMediaInfoItemView mediaInfoView;
    String sourceFrom;
    BaseMediaInfo mediaInfo;
    BaseMovieScoreInfo scoreInfo;
    MediaInfoCallback callback;
    /**
     * Set once the show report has been sent, so repeated binds on the same holder report at most
     * once.
     */
    private boolean bReport;

    public CinecismMediaInfoHolder(View layout, MediaInfoCallback callback, String sourceFrom) {
        mediaInfoView = layout.findViewById(R.id.layout_media_info);
        this.callback = callback;
        this.sourceFrom = sourceFrom;

        mediaInfoView.setOnClickListener(new MediaInfoClickListener(this));

        bReport = false;
    }

    public final void bindData(BaseMediaInfo mediaInfo, BaseMovieScoreInfo scoreInfo) {
        if (mediaInfoView != null) {
            // If either piece is missing, the card is hidden and the stored infos keep their
            // values from any earlier bind.
            if (mediaInfo == null || scoreInfo == null) {
                mediaInfoView.setVisibility(View.GONE);

            } else {
                this.mediaInfo = mediaInfo;
                this.scoreInfo = scoreInfo;

                mediaInfoView.setVisibility(View.VISIBLE);

                ChoicenessImageLoader.getInstance().loadCover(this.mediaInfo.verticalCoverUrl, mediaInfoView.getCoverIv(), 4);
                mediaInfoView.getNameTv().setText(this.mediaInfo.name);

                String rating = ScoreFormatter.format(this.scoreInfo.popcornIndex);
                mediaInfoView.getScoreTv().setText(rating);

                // With no release time, the line shows the directors instead; both strings are
                // formatted from resource templates.
                if (this.mediaInfo.releaseTime.isEmpty()) {
                    String director = mediaInfoView.getResources().getString(
                            R.string.cinecism_video_directors, this.mediaInfo.directors);
                    mediaInfoView.getTimeORDirectorsTv().setText(director);
                } else {
                    String date = mediaInfoView.getResources().getString(
                            R.string.cinecism_video_show_time, this.mediaInfo.releaseTime);
                    mediaInfoView.getTimeORDirectorsTv().setText(date);
                }

                if (this.mediaInfo.playable) {
                    Drawable drawable = mediaInfoView.getContext().getResources().getDrawable(R.drawable.canplay);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mediaInfoView.getNameTv().setCompoundDrawables(drawable, null, null, null);
                    // setCompoundDrawablePadding takes pixels, so this gap is 6 px whatever the
                    // screen density.
                    mediaInfoView.getNameTv().setCompoundDrawablePadding(6);
                } else {
                    // Clearing the compound drawables removes a badge left by an earlier bind of a
                    // playable film.
                    mediaInfoView.getNameTv().setCompoundDrawables(null, null, null, null);
                }

                // Cards from the HOMEPAGE_FIIMTAB source are never reported here; for other
                // sources, bReport limits the report to the first successful bind.
                if (!CinecismConstants.From.HOMEPAGE_FIIMTAB.getText().equals(sourceFrom) && !bReport) {
                    CinecismReport.reportFilmCardShow(sourceFrom);
                    bReport = true;
                }
            }
        }
    }
}
