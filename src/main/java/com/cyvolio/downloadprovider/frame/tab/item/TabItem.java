package com.cyvolio.downloadprovider.frame.tab.item;

import android.app.Activity;

/**
 * Content attached to a main tab, presented when the tab shows.
 */
public abstract class TabItem {
    public abstract void onTabShown(Activity activity);
}
