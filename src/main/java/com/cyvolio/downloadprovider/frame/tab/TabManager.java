package com.cyvolio.downloadprovider.frame.tab;

import android.app.Activity;
import android.util.SparseArray;

import com.cyvolio.downloadprovider.frame.tab.item.TabItem;
import com.cyvolio.downloadprovider.frame.tab.item.WelfareTabItem;

/**
 * Extra content of the main tabs, by tab position. Position 0 (the download tab) carries the
 * welfare offer handed over by a deep link.
 */
public final class TabManager {
    private static final TabManager INSTANCE = new TabManager();

    public final SparseArray<TabItem> tabItems = new SparseArray<TabItem>();

    private TabManager() {
        tabItems.put(0, new WelfareTabItem());
    }

    public static TabManager getInstance() {
        return INSTANCE;
    }

    /**
     * Lets the item of the shown tab present what is waiting for it.
     */
    public final void onTabShown(Activity activity, int position) {
        TabItem item = tabItems.get(position);
        if (item != null) {
            item.onTabShown(activity);
        }
    }
}
