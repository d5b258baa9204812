/*
 * Fills the movie detail page from each posted CinecismVideoInfo. While adapter.hasHeader is
 * false, it binds the info into the header holder and sets the title bar text. It then adds a type
 * 0 list item, recomputes the tab positions and reports the detail show stat. While hasHeader is
 * true, a posted value only refreshes the header's recommend state.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.util.ScoreFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.CinecismMovieHeaderHolder;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.lite.R;

final class VideoInfoObserver implements Observer {
    final CinecismMovieDetailActivityNew activity;

    VideoInfoObserver(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        CinecismVideoInfo data = (CinecismVideoInfo) obj;
        if (!this.activity.adapter.hasHeader) {
            // A missing header holder skips only the binding below; the list item is still added
            // when data is non-null.
            if (this.activity.headerView != null) {
                CinecismMovieHeaderHolder header = this.activity.headerView;
                if (data != null) {
                    // The holder keeps the whole info, and the media, score and recommend values
                    // are then read back from it.
                    header.videoInfo = data;
                    BaseMediaInfo mediaInfo = header.videoInfo.mediaInfo;
                    BaseMovieScoreInfo scoreInfo = header.videoInfo.scoreInfo;
                    int recommendState = header.videoInfo.recommendState;
                    if (mediaInfo != null) {
                        ChoicenessImageLoader.getInstance();
                        // loadImage is called statically, so the getInstance result above is not
                        // used.
                        ChoicenessImageLoader.loadImage(mediaInfo.verticalCoverUrl, header.coverImageView, 4);
                        header.titleTextView.setText(mediaInfo.name);
                        String genres = mediaInfo.categories;
                        header.descTextView.setText(genres);
                        // Directors and area rows are hidden when empty so no blank label takes
                        // up space.
                        if (mediaInfo.directors != null && !mediaInfo.directors.isEmpty()) {
                            // 0 and 8 are View.VISIBLE and View.GONE.
                            header.directorTextView.setVisibility(0);
                            String directors = header.context.getResources()
                                    .getString(R.string.cinecism_video_directors,
                                    mediaInfo.directors);
                            header.directorTextView.setText(directors);
                        } else {
                            header.directorTextView.setVisibility(8);
                        }
                        if (mediaInfo.areas != null && !mediaInfo.areas.isEmpty()) {
                            header.showRegionTextView.setVisibility(0);
                            header.showRegionTextView.setText(mediaInfo.areas);
                        } else {
                            header.showRegionTextView.setVisibility(8);
                        }
                        // Show times are always joined and shown, with no empty check, unlike
                        // directors and areas.
                        String showTime = header.context.getResources()
                                .getString(R.string.cinecism_detail_show_time,
                                mediaInfo.releaseTime);
                        header.showTimeTextView.setText(showTime);
                        // The play icon is shown only for playable media and removed from layout
                        // otherwise.
                        if (mediaInfo.playable) {
                            header.playIconImageView.setVisibility(0);
                        } else {
                            header.playIconImageView.setVisibility(8);
                        }
                        // header background: the poster scaled to the view and blurred several times
                        ChoicenessImageLoader.getInstance()
                                .display(mediaInfo.verticalCoverUrl + "?imageMogr2/thumbnail/" + header.backgroundImageView.getWidth() + "x" + header.backgroundImageView.getHeight()
                                + "!|imageMogr2/blur/50x250|imageMogr2/blur/50x250|imageMogr2/blur/50x250|imageMogr2/blur/50x250",
                                header.backgroundImageView, null);
                    }
                    if (scoreInfo != null) {
                        // The opinion count is the sum of both votes; 120 worthy and 30 unworthy
                        // show as 150 through cinecism_opinions_count.
                        int opinions = scoreInfo.worthy + scoreInfo.unworthy;
                        String opinionCount = header.context.getResources()
                                .getString(R.string.cinecism_opinions_count, Integer.valueOf(opinions));
                        header.viewCountTextView.setText(opinionCount);
                        // The popcorn index is shown as the score, formatted by ScoreFormatter.
                        String score = ScoreFormatter.format(scoreInfo.popcornIndex);
                        header.scoreTextView.setText(score);
                    }
                    // Runs whenever data is non-null, even if both media and score info are null.
                    header.setRecommendState(recommendState);
                }
            }
            if (data != null) {
                if (data.mediaInfo != null) {
                    this.activity.titleBar.titleText.setText(data.mediaInfo.name);
                }
                // The item is added even when mediaInfo is null, in which case it carries null.
                CinecismListItem item = new CinecismListItem(0, data.mediaInfo);
                item.extra = Boolean.valueOf(false);
                this.activity.adapter.addItem(item);
                // Recomputed after the row is added so the tab positions count the new header row.
                CinecismMovieDetailActivityNew.updateTabPositions(this.activity);
                if (data.mediaInfo != null) {
                    // The show stat is skipped when there is no media info; it carries the movie
                    // id, the playable flag and the page's source.
                    CinecismStatReporter.reportFilmDetailShow(this.activity.movieId, data.mediaInfo.playable.booleanValue(), this.activity.from);
                }
                return;
            }
        } else if (data != null) {
            // Later posts only refresh the like state, so a changed title or score is not re-bound
            // here.
            this.activity.headerView.setRecommendState(data.recommendState);
        }
    }
}
