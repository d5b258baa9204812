/*
 * One-shot layout listener that unregisters itself after the next global layout and resets the
 * special strip's current tab index to the first tab; setRecyclerView registers it.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.view.ViewTreeObserver;

final class SpecialLayoutResetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecialSlidingTabStrip strip;

    SpecialLayoutResetListener(SpecialSlidingTabStrip specialslidingtabstrip)
    {
        this.strip = specialslidingtabstrip;
    }

    public final void onGlobalLayout()
    {
        this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.strip.currentTabIndex = 0;
    }
}
