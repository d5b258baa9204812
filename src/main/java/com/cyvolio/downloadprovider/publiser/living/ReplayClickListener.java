/*
 * Click handler for the replay section. It reports a "living_back" click to RecommendStatReporter
 * with the bound publisher's mapped kind and "publish" as the third value.
 */
package com.cyvolio.downloadprovider.publiser.living;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class ReplayClickListener implements View.OnClickListener {
    final LivingInfoViewHolder holder;

    ReplayClickListener(LivingInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // publisherInfo is read at click time, so bind must have set it before the first click.
        RecommendStatReporter.reportClick("living_back", PublisherTypeMapper.mapType(holder.publisherInfo.getUserInfo().getKind()), "publish");
    }
}
