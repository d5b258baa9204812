/*
 * Click handler for the live section. It reports a "living" click to RecommendStatReporter with
 * the bound publisher's mapped kind and "publish" as the third value.
 */
package com.cyvolio.downloadprovider.publiser.living;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class LivingLayoutClickListener implements View.OnClickListener {
    final LivingInfoViewHolder holder;

    LivingLayoutClickListener(LivingInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // publisherInfo is read at click time, so bind must have set it before the first click.
        RecommendStatReporter.reportClick("living", PublisherTypeMapper.mapType(holder.publisherInfo.getUserInfo().getKind()), "publish");
    }
}
