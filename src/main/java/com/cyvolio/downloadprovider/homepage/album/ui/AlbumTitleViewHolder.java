/*
 * Shows an album's title text in the detail list and turns hashtags in it into styled text through
 * HashTagTextHelper.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.commonview.TextViewFixTouchConsume;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.HashTagTextHelper;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

public final class AlbumTitleViewHolder extends BaseDetailViewHolder {
    private TextViewFixTouchConsume titleView;

    public AlbumTitleViewHolder(View view) {
        super(view);
        this.titleView = (TextViewFixTouchConsume) view.findViewById(R.id.album_title);
    }

    @Override
    public final void bindData(DetailItem detailItem) {
        String str = (String) detailItem.data;
        // A null or empty title skips both calls, so the view keeps whatever text it showed
        // before.
        if (!TextUtils.isEmpty(str)) {
            this.titleView.setText(str);
            // The plain text is set first, then the helper applies hashtag styling to the same
            // string with the "NEWSDETAIL" source.
            HashTagTextHelper.setHashTagText(this.titleView, str, null, "NEWSDETAIL", null);
        }
    }
}
