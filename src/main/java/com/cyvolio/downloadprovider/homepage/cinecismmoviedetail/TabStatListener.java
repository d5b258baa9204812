/*
 * Reports which block a tab click leads to: 0 is "detail", 1 is "comment", 2 is "long", and any
 * other position falls back to "detail".
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.xlui.widget.SpecialSlidingTabStrip;

final class TabStatListener implements SpecialSlidingTabStrip.OnTabClickListener {
    final CinecismMovieDetailActivityNew activity;

    TabStatListener(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabClick(int position) {
        CinecismStatReporter.reportBlockGo(position == 0 ? "detail" : position == 1 ? "comment" : position == 2 ? "long" : "detail");
    }
}
