/*
 * Click handler for each tab of a SpecialSlidingTabStrip. A click on a different tab selects it,
 * scrolls the strip to the tab and scrolls the RecyclerView to the tab's position. A repeat click
 * goes to the listener stored for the tab's tag.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.view.View;

final class SpecialTabClickListener
    implements android.view.View.OnClickListener
{

    final SpecialSlidingTabStrip strip;

    SpecialTabClickListener(SpecialSlidingTabStrip specialslidingtabstrip)
    {
        strip = specialslidingtabstrip;
    }

    public final void onClick(View view)
    {
        int i = strip.tabContainer.indexOfChild(view);
        if(strip.currentTabIndex != i){
            // Set before scrolling so the list's scroll events don't move the selection back while
            // the RecyclerView travels to the tab's position.
            strip.scrollingToTab = true;
            strip.currentTabIndex = i;
            strip.scrollToCurrentTab(i);
            // Index 0 is used when the tab has no entry in tabPositions.
            strip.scrollToTab(strip.getTabPosition(strip.currentTabIndex));
        }else
        {
            View.OnClickListener onclicklistener = (View.OnClickListener)strip.tagClickListeners.get(view.getTag());
            if(onclicklistener != null){
                onclicklistener.onClick(view);
            }
        }
        if(strip.onTabClickListener != null){
            // Called for every click with the clicked index, whether or not the tab changed.
            strip.onTabClickListener.onTabClick(i);
        }
    }
}
