/*
 * Opens the detail screen of a tapped circle in the horizontal hot-circle list and reports the
 * click with the circle's adapter position. A null circle is ignored.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.quanzi.CircleDetailActivity;
import com.cyvolio.downloadprovider.homepage.quanzi.data.CircleBaseInfo;

final class CircleItemClickListener implements ViewItemCallback {
    final CircleViewHolder holder;

    CircleItemClickListener(CircleViewHolder circleViewHolder) {
        this.holder = circleViewHolder;
    }

    @Override
    public final void onViewItemClick(View view, Object obj) {
        CircleBaseInfo circleBaseInfo = (CircleBaseInfo) obj;
        String str = CircleViewHolder.TAG;
        if (circleBaseInfo != null) {
            // Uses the holder's context, captured at construction, rather than the tapped view's
            // context.
            CircleDetailActivity.start(this.holder.context, "filmlib_tab_hot_circle", circleBaseInfo.circleId, circleBaseInfo.circleName);
            // getChildAdapterPosition finds the tapped view's position in the holder's
            // RecyclerView. It returns RecyclerView.NO_POSITION (-1) if the view is not one of its
            // children.
            CinecismReport.reportHotCircleClick(circleBaseInfo.circleId, circleBaseInfo.circleName, "circle", this.holder.recyclerView.getChildAdapterPosition(view));
        }
    }
}
