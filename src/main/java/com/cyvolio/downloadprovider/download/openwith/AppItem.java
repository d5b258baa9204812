/*
 * Data for one open-with list entry: the resolved app, its icon and label, an optional cooperation
 * item, and flags for the first, cooperation and "more" entries.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;

public final class AppItem {
    public Drawable icon;
    public boolean isCooperation;
    public boolean isFirst;
    public boolean isMore;
    public String label = "";
    public CooperationItem cooperationItem;
    public ResolveInfo resolveInfo;
}
