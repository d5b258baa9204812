/*
 * Keeps the selected state of the three detail tabs in step with the tab strip and loads comments
 * lazily. Comments are fetched only the first time tab 1 is selected. allLoaded then stops the tab
 * from fetching them again.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.TextViewWithNum;
import com.cyvolio.downloadprovider.xlui.widget.SpecialSlidingTabStrip;

final class TabSelectListener implements SpecialSlidingTabStrip.OnTabSelectedListener {
    final CinecismMovieDetailActivityNew activity;

    TabSelectListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        String tag = CinecismMovieDetailActivityNew.TAG;
        TextViewWithNum textViewWithNum = this.activity.introTab;
        // Each tab is selected only when its position matches, so a position outside 0 to 2 leaves
        // all three unselected.
        textViewWithNum.setSelected(position == 0);
        this.activity.shortCommentTab.setSelected(position == 1);
        this.activity.longCommentTab.setSelected(position == 2);
        if (position == 1 && !this.activity.allLoaded) {
            this.activity.commentLoader.loadComments(this.activity.movieId);
            // Set right after the request, so a reselection while it is still loading starts no
            // second request.
            this.activity.allLoaded = true;
            // The comment show stat is reported only when a comment type is already known; type 0
            // is reported as true and any other type as false.
            if (this.activity.viewModel.commentType.getValue() != null) {
                int type = this.activity.viewModel.commentType.getValue().intValue();
                CinecismStatReporter.reportCommentShow(this.activity.movieId, type == 0);
            }
        }
    }
}
