package com.cyvolio.downloadprovider.frame;

import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drives the enter/exit and scroll animations of the tab views (TopTabView) of a tab strip from
 * the pager events. The helper made for a strip is found again with of(strip).
 */
public final class TabStripHelper {
    private static final Map<PagerSlidingTabStrip, TabStripHelper> helpers = new WeakHashMap<PagerSlidingTabStrip, TabStripHelper>();

    public interface TabAnimationListener {
        void playEnterAnimation();

        void playExitAnimation();

        void onScrollProgress(float progress);
    }

    private final WeakReference<PagerSlidingTabStrip> tabStrip;

    public TabStripHelper(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = new WeakReference<PagerSlidingTabStrip>(tabStrip);
        helpers.put(tabStrip, this);
    }

    public static TabStripHelper of(PagerSlidingTabStrip tabStrip) {
        return tabStrip == null ? null : helpers.get(tabStrip);
    }

    /**
     * The tab views sit in the strip's first child (the tabs container).
     */
    private TabAnimationListener tabAt(int position) {
        PagerSlidingTabStrip tabStrip = this.tabStrip.get();
        if (tabStrip == null || tabStrip.getChildCount() == 0 || !(tabStrip.getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup container = (ViewGroup) tabStrip.getChildAt(0);
        if (position < 0 || position >= container.getChildCount()) {
            return null;
        }
        View view = container.getChildAt(position);
        return view instanceof TabAnimationListener ? (TabAnimationListener) view : null;
    }

    public final void onPageSelected(int oldPosition, int newPosition) {
        if (oldPosition == newPosition) {
            return;
        }
        TabAnimationListener oldTab = tabAt(oldPosition);
        TabAnimationListener newTab = tabAt(newPosition);
        if (oldTab != null) {
            oldTab.playExitAnimation();
        }
        if (newTab != null) {
            newTab.playEnterAnimation();
        }
    }

    /**
     * While dragging from page position toward position + 1, the left tab shrinks as the right one
     * grows.
     */
    public final void onPageScrolled(int position, float positionOffset) {
        if (positionOffset <= 0f) {
            return;
        }
        TabAnimationListener left = tabAt(position);
        TabAnimationListener right = tabAt(position + 1);
        if (left != null) {
            left.onScrollProgress(1f - positionOffset);
        }
        if (right != null) {
            right.onScrollProgress(positionOffset);
        }
    }
}
