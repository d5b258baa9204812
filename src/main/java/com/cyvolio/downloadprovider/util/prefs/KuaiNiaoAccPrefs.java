package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Opens the "first_Get_kuaiNiao_Acc_Info" file in private mode.
 */
public final class KuaiNiaoAccPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("first_Get_kuaiNiao_Acc_Info", 0);
    }
}
