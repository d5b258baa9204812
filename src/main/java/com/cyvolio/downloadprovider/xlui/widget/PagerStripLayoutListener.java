/*
 * One-shot layout listener: after the next global layout it unregisters itself, copies the pager's
 * current item into the strip's currentPosition and scrolls the strip to that tab.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.view.ViewTreeObserver;

final class PagerStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 

{

    final PagerSlidingTabStrip strip;

    PagerStripLayoutListener(PagerSlidingTabStrip pagerslidingtabstrip)
    {
        strip = pagerslidingtabstrip;
    }

    public final void onGlobalLayout()
    {
        // Removing itself first makes this run once per registration, so later layouts don't reset
        // the position.
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }
}
