/*
 * Reports a click on the film card of a short-video detail header, reading the media info from the
 * owning BaseInfoViewHolder's bound video when the click happens.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;

final class CinecismReportCallback implements CinecismMediaInfoHolder.MediaInfoCallback {
   final BaseInfoViewHolder owner;
    
    CinecismReportCallback(BaseInfoViewHolder owner) {
        this.owner = owner;
    }
    
    @Override public final void onMediaClick() {
        // Nothing is reported until the owner has bound a video that carries media info.
        if (owner.videoInfo != null && owner.videoInfo.mediaInfo != null) {
            BaseMediaInfo mediaInfo = owner.videoInfo.mediaInfo;
            CinecismReport.reportFilmCardClick(
                    CinecismConstants.From.FILMLIB_DETAIL_SHORT_VIDEO.getText(),
                    mediaInfo.id, mediaInfo.name, "film_card", mediaInfo.playable.booleanValue());
        }
    }
}
