/*
 * Opens the detail page of a tapped recommended film and reports the tap. The report carries the
 * holder's page source, the film id, the item's position and whether the film is playable.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismMovieDetailActivityNew;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;

final class HotItemClickListener implements ViewItemCallback {
    final RecommendViewHolder holder;

    HotItemClickListener(RecommendViewHolder recommendViewHolder) {
        this.holder = recommendViewHolder;
    }

    @Override // com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback
    public final void onViewItemClick(View view, Object obj) {
        // The item object is assumed to be a CinecismHotInfo; any other type throws
        // ClassCastException.
        CinecismHotInfo cinecismHotInfo = (CinecismHotInfo) obj;
        CinecismMovieDetailActivityNew.startWithName(this.holder.context, "film_detailpage_recommend_film", cinecismHotInfo.resId, cinecismHotInfo.name);
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is no
        // longer bound, so the reported position can be -1.
        CinecismStatReporter.reportRecommendFilmClick(this.holder.pageFrom, cinecismHotInfo.resId, this.holder.recyclerView.getChildAdapterPosition(view), cinecismHotInfo.playable);
    }
}
