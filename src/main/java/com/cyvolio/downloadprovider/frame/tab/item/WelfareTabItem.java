package com.cyvolio.downloadprovider.frame.tab.item;

import android.app.Activity;

import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;
import com.cyvolio.downloadprovider.homepage.welfare.WelfareDialog;

/**
 * The new-user welfare offer of the download tab. A /welfare link leaves the offer here; when the
 * tab shows, the offer is presented once in the newcomer red packet dialog, whose confirm claims it.
 */
public final class WelfareTabItem extends TabItem {
    public MainTabWelfareDispatchInfo welfareDispatchInfo;

    @Override
    public final void onTabShown(Activity activity) {
        final MainTabWelfareDispatchInfo info = welfareDispatchInfo;
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        welfareDispatchInfo = null;
        new WelfareDialog(activity, info).show();
    }
}
