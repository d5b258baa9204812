/*
 * Decides whether the download center guide should be shown and maps guide pager positions to step
 * names for reports. The static guideShowing flag is shared across all instances.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;

import com.cyvolio.common.commonview.CommonGuideView;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.member.profile.UserProfile;

public final class CenterGuideHelper {
    static public boolean guideShowing = false;
    Context context;
    public CommonGuideView guideView;
    SpeedTipBanner callback;

    public CenterGuideHelper(Context context2, SpeedTipBanner speedTipBanner) {
        this.callback = speedTipBanner;
        this.context = context2;
    }

    /**
     * Position 0 and any position outside 0..2 both map to "step1".
     */
    static String getStepName(int i) {
        String str = "step1";
        switch (i) {
            case 0:
                return str;
            case 1:
                return "step2";
            case 2:
                return "step3";
            default:
                return str;
        }
    }

    /**
     * Shows the guide only if the shown-flag preference is unset, the user is new and no task is
     * active; for example, a new user with one active task gets false.
     */
    public static boolean shouldShowGuide() {
        boolean z = false;
        if (BrothersApplication.getInstance().getSharedPreferences("download_task_sp_name", 0).getBoolean("key_download_center_guid_show", false)) {
            return z;
        }
        if (!UserProfile.isNewUser()) {
            return z;
        }
        return DownloadTaskManager.getInstance().getActiveTaskCount() == 0;
    }

}
