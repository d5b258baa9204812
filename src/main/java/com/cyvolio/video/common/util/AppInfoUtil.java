/*
 * Gathers app, plugin, host and device details: version names, a cached device identifier, a
 * user-agent string and fixed build and protocol values. A Context comes from
 * GlobleApplication.instance when it is set, otherwise from the context held by
 * NetManager2.getInstance3(); getHostVersionName instead prefers the RePlugin host context in the
 * first case. The device identifier is kept in a static field, so the telephony lookup runs again
 * only while the cache is empty or holds the placeholder. Several getters fall back to an empty
 * string on failure, while getWebUserAgent and getUserAgent can return null.
 */
package com.cyvolio.video.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.qihoo360.replugin.RePlugin;
import com.qq.e.comm.util.StringUtil;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;
import com.cyvolio.video.common.GlobleApplication;
import com.cyvolio.video.common.modle.net.NetManager2;

public final class AppInfoUtil {
    /**
     * Process-wide cache for getImei. After a failed lookup it holds the placeholder, which makes
     * the next call query again.
     */
    private static String imei;

    /**
     * versionName 为{@link android.content.pm.PackageInfo}中的versionName字段
     */
    public static String getPluginVersionName() {
        // An installed plugin older than PluginUtil's minimum version reports an empty name, the
        // same result as when RePlugin has no package info for it.
        if (PluginUtil.isPluginOutdated()) {
            return "";
        }
        PackageInfo packageInfo = RePlugin.fetchPackageInfo("com.cyvolio.video");
        if (packageInfo == null) {
            return "";
        }
        return packageInfo.versionName;
    }

    /**
     * versionName为{@link android.content.pm.PackageInfo}中的versionName字段
     * @param context 上下文
     * @return 返回版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取zxvideo_home的版本号，需要在AndroidManifest.xml的application标签meta-data中定义
     * @return 如果没有meta-data，返回空字符串
     */
    public static String getHostVersionName() {
        String metaData = "";

        // Without GlobleApplication.instance, the context held by the NetManager2 singleton is
        // used, or null if that singleton is null. Otherwise the RePlugin host context is used,
        // falling back to the application instance.
        Context context;
        if (GlobleApplication.instance == null) {
            NetManager2 netManager = NetManager2.getInstance3();
            context = netManager != null ? netManager.context : null;
        } else {
            context = RePlugin.getHostContext();
            if (context == null) {
                context = GlobleApplication.instance;
            }
        }
        if (context != null) {
            ApplicationInfo applicationInfo = null;
            try {
                // GET_META_DATA is required for metaData to be populated in the returned
                // ApplicationInfo.
                applicationInfo = PrivateInfoHandler.getApplicationInfo(context.getPackageManager(), context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Bundle data = applicationInfo.metaData;
            if (data != null) {
                metaData = String.valueOf(data.getString("zxvido_home_versionName"));
            }
        }
        return metaData;
    }

    /**
     * 获取手机唯一标识码，须AndroidManifest.xml添加
     * android.permission.READ_PHONE_STATE权限
     */
    public static String getImei(Context context) {
        // Queries again when nothing or only the placeholder is cached. An empty or null result is
        // stored as the placeholder, so this method never returns an empty string.
        if (TextUtils.isEmpty(imei) || "000000000000000".equals(imei)) {
            imei = getDeviceId(context);
            if (TextUtils.isEmpty(imei)) {
                imei = "000000000000000";
            }
        }
        return imei;
    }

    public static String getBuildNumber() {
        return "37";
    }

    public static String getUserAgent(Context context) {
        // Prefers the WebView default agent with " iThunder" appended. Otherwise it falls back to
        // the JVM http.agent property, which can itself be null.
        String userAgent = getWebUserAgent(context);
        if (StringUtil.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    /**
     * 协议版本号
     */
    public static String getProtocolVersion() {
        return "0x10800001";
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * 获取手机唯一标识码
     * @param context  上下文
     * @return  String  手机唯一标识码
     * 需要权限
     * android.permission.READ_PHONE_STATE
     */
    private static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager == null) {
            return "";
        }

        String deviceId = "";
        try {
            // Any exception leaves the result empty. Only a SecurityException, such as a denied
            // READ_PHONE_STATE permission, is printed.
            deviceId = PrivateInfoHandler.getDeviceId(telManager);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
        } catch (Exception e) {
            if (e instanceof SecurityException) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    private static String getWebUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent exists only from API 17, so older devices, or a thrown
        // exception, give null.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                return (WebSettings.getDefaultUserAgent(context) + " iThunder");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取上下文环境
     */
    public static Context getContext() {
        // Unlike getHostVersionName, this never consults the RePlugin host context. It returns
        // null when neither source is set.
        Context context;
        if (GlobleApplication.instance == null) {
            NetManager2 netManager = NetManager2.getInstance3();
            context = netManager != null ? netManager.context : null;
        } else {
            context = GlobleApplication.instance;
        }
        return context;
    }
}
