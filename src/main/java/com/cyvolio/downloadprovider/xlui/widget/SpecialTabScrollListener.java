/*
 * RecyclerView scroll listener that keeps a SpecialSlidingTabStrip in step with the list. When the
 * first visible item equals one tab's position, it selects that tab and scrolls the strip to it,
 * unless a click-started scroll is still running. It clears that guard once the list stops moving.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class SpecialTabScrollListener extends RecyclerView.OnScrollListener {
    final SpecialSlidingTabStrip strip;

    SpecialTabScrollListener(SpecialSlidingTabStrip specialslidingtabstrip)
    {
        strip = specialslidingtabstrip;
    }

    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the click guard ends only when the list comes to
        // rest.
        if(newState == 0){
            strip.scrollingToTab = false;
        }
    }

    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int index = 0;
        super.onScrolled(recyclerView, dx, dy);
        // Uses the layout manager cached by setRecyclerView.
        int position = strip.layoutManager.findFirstVisibleItemPosition();
        if(strip.tabPositions != null && strip.tabPositions.size() > 0){
            // Only an exact match between the first visible item and a tab position changes the
            // tab. With positions [0, 5, 12], item 7 leaves the current tab as it is.
            // currentTabIndex must be a valid index into tabPositions here.
            if(strip.tabPositions.get(strip.currentTabIndex) != position){
                for(; index < strip.tabPositions.size(); index++) {
                    if(position == strip.tabPositions.get(index)){
                        // follow the list only while no tab-triggered scroll is running
                        if(!strip.scrollingToTab){
                            strip.currentTabIndex = index;
                            strip.scrollToCurrentTab(index);
                        }
                        // Stops at the first matching tab, even when the guard blocked the change.
                        return;
                    }
                }
            }
        }
    }
}
