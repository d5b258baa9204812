/*
 * Feedback info that wraps a detail list item and exposes that item's ad to the feedback flow.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

public final class ShortMovieDetailFeedbackModel extends AdFeedbackInfo<DetailItem> {
    public ShortMovieDetailFeedbackModel(DetailItem detailItem, String id, String name, String path) {
        super(detailItem, id, name, path);
    }

    @Override
    public final AdItem2 getAd() {
        // Only ad entries carry ShortMovieDetailAdData. Any other item data yields null, so
        // callers must handle the case of no ad.
        if (((DetailItem) this.data).data instanceof ShortMovieDetailAdData) {
            return ((ShortMovieDetailAdData) ((DetailItem) this.data).data).ad;
        }
        return null;
    }
}
