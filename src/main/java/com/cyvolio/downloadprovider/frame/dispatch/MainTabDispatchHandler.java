package com.cyvolio.downloadprovider.frame.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.frame.tab.TabManager;
import com.cyvolio.downloadprovider.frame.tab.item.WelfareTabItem;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabDispatchInfo;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;
import com.cyvolio.downloadprovider.frame.model.MainTabViewModel;
import com.cyvolio.downloadprovider.plugin.PluginManager;

import java.io.Serializable;

/**
 * Handles a main-tab dispatch carried in an Intent extra. The parsed info is kept in a field, so
 * handleDispatch must only run after parseDispatchInfo succeeded.
 */
public final class MainTabDispatchHandler {
    private MainTabDispatchInfo mDispatchInfo = null;
    private final MainTabViewModel mMainTabViewModel;

    public MainTabDispatchHandler(MainTabViewModel mainTabViewModel) {
        this.mMainTabViewModel = mainTabViewModel;
    }

    private boolean parseDispatchInfo(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Anything that is not a MainTabDispatchInfo, including a missing extra, is rejected
        // before mDispatchInfo is touched, so an earlier value stays in place.
        Serializable serializableExtra = intent.getSerializableExtra("dispatch_info");
        if (!(serializableExtra instanceof MainTabDispatchInfo)) {
            return false;
        }
        this.mDispatchInfo = (MainTabDispatchInfo) serializableExtra;
        // Only targets 2 and 3 are handled; any other value makes dispatch return false even
        // though mDispatchInfo was already overwritten.
        switch (this.mDispatchInfo.getTo()) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    private void handleDispatch(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Relies on mDispatchInfo having been set by parseDispatchInfo; called on its own it could
        // see null.
        switch (this.mDispatchInfo.getTo()) {
            case 2:
                // Target 2 without the welfare subtype is accepted by dispatch but does nothing
                // here.
                if (this.mDispatchInfo instanceof MainTabWelfareDispatchInfo) {
                    MainTabWelfareDispatchInfo mainTabWelfareDispatchInfo = (MainTabWelfareDispatchInfo) this.mDispatchInfo;
                    ((WelfareTabItem) TabManager.getInstance().tabItems.valueAt(0)).welfareDispatchInfo = mainTabWelfareDispatchInfo;
                    return;
                }
                return;
            case 3:
                // Plugin loading needs an Activity; with any other Context the request is dropped
                // silently while dispatch still returns true.
                if (context instanceof Activity) {
                    PluginManager.getInstance().loadPlugin((Activity) context, "com.cyvolio.plugin.qrcode", new PluginInstallCallback(this, context), false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns true when the target is recognised, even if handling later does nothing.
     */
    public final boolean dispatch(Context context, Intent intent) {
        if (!parseDispatchInfo(intent)) {
            return false;
        }
        handleDispatch(context, intent);
        return true;
    }
}
