/*
 * Opens the film detail page when a film info card is clicked, using the holder's film id, name
 * and source tag. It then notifies the holder's callback if one was given.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;

final class MediaInfoClickListener implements View.OnClickListener {
    final CinecismMediaInfoHolder holder;

    MediaInfoClickListener(CinecismMediaInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A click that comes before bindData has stored both infos does nothing, and the callback
        // is not fired either.
        if (this.holder.mediaInfoView != null && this.holder.mediaInfo != null && this.holder.scoreInfo != null) {
            //跳转电影详情页
            String filmId = this.holder.mediaInfo.id;
            String filmName = this.holder.mediaInfo.name;
            CinecismMovieDetailActivityNew.startWithName(holder.mediaInfoView.getContext(), holder.sourceFrom, filmId, filmName);

            if (this.holder.callback != null) {
                this.holder.callback.onMediaClick();
            }
        }
    }
}
