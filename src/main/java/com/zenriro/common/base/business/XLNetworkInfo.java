/*
 * Process-wide singleton that reports the current network type and carrier name. Each getter first
 * refreshes its cached field through XLPhoneInfo using the given Context, then returns that field,
 * so every call reflects a fresh lookup.
 */
package com.zenriro.common.base.business;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zenriro.common.base.tools.XLPhoneInfo;

public class XLNetworkInfo {

    /**
     * The singleton is created when this nested class is first loaded, on the first getInstance
     * call, and JVM class initialization makes that creation thread-safe.
     */
    static class XLNetworkInfoHolder {
        private static XLNetworkInfo gInstance = new XLNetworkInfo();

        private XLNetworkInfoHolder() {
        }
    }

    private XLNetworkInfo() {
    }

    public static XLNetworkInfo getInstance() {
        return XLNetworkInfoHolder.gInstance;
    }

    private void updateNetworkProviderInfo(@NonNull Context context) {
        mProviderName = XLPhoneInfo.updateProviderType(context);
    }

    private void updateNetworkTypeInfo(@NonNull Context context) {
        mNetWorkType = XLPhoneInfo.updateNetWorkType(context);
    }

    public String getNetWorkType(@NonNull Context context) {
        updateNetworkTypeInfo(context);
        return mNetWorkType;
    }

    public String getProviderName(@NonNull Context context) {
        updateNetworkProviderInfo(context);
        return mProviderName;
    }

    private String mNetWorkType;
    private String mProviderName;
}
