/*
 * Handles clicks on a PagerSlidingTabStrip tab. A click on a different tab selects it and moves
 * the pager to it. A repeat click goes to the listener stored under the view's tag. Either way the
 * tab-click callback gets the old and new positions.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.view.View;

final class PagerTabClickListener
    implements android.view.View.OnClickListener
{

    final PagerSlidingTabStrip strip;

    PagerTabClickListener(PagerSlidingTabStrip pagerslidingtabstrip)
    {
        strip = pagerslidingtabstrip;
    }

    public final void onClick(View view)
    {
        int i = strip.tabsContainer.indexOfChild(view);
        // Previous position, kept before it is overwritten so the callback can receive both.
        int j = strip.currentPosition;
        if(strip.currentPosition != i)
        {
            strip.selectedPosition = i;
            strip.currentPosition = i;
            strip.selectTab(i);
            strip.pager.setCurrentItem(i, strip.smoothScroll);
        } else
        {
            // Clicking the already-current tab only dispatches to the listener registered for this
            // view's tag, if there is one.
            View.OnClickListener onclicklistener = (View.OnClickListener)strip.tagClickListeners.get(view.getTag());
            if(onclicklistener != null)
                onclicklistener.onClick(view);
        }
        if(strip.onTabClickListener != null)
            strip.onTabClickListener.onTabClick(j, strip.currentPosition);
    }
}
