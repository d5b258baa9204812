/*
 * Forwards each circle, with the position given by the adapter, to CinecismReport.putCircleInfo.
 * The call uses only its arguments, not the stored holder.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback;
import com.cyvolio.downloadprovider.homepage.quanzi.data.CircleBaseInfo;

final class CircleReportListener implements PositionedCallback {
    final CircleViewHolder holder;

    CircleReportListener(CircleViewHolder circleViewHolder) {
        this.holder = circleViewHolder;
    }

    @Override
    public final void onItemClick(Object obj, int i) {
        CinecismReport.putCircleInfo(i, (CircleBaseInfo) obj);
    }
}
