package com.cyvolio.downloadprovider.publiser.per;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.publiser.per.model.CinecismFeedInfo;

/**
 * Opens the liked review of a dynamic row.
 */
final class CinecismItemClickListener implements View.OnClickListener {
    final CinecismViewHolder holder;
    final CinecismFeedInfo feedInfo;

    CinecismItemClickListener(CinecismViewHolder holder, CinecismFeedInfo feedInfo) {
        this.holder = holder;
        this.feedInfo = feedInfo;
    }

    @Override
    public final void onClick(View view) {
        if (this.feedInfo.cinecismInfo != null) {
            CinecismDetailActivity.start(view.getContext(), this.holder.source, this.feedInfo.cinecismInfo, this.feedInfo.userInfo, false);
        }
    }
}
