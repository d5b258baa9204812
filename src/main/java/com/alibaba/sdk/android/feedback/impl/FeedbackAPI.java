package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.feedback.config.AppConfig;
import com.alibaba.sdk.android.feedback.config.CustomConfigUtils;
import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.StoragePaths;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgeCallback;
import com.alibaba.sdk.android.feedback.xblink.plugin.BridgePlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.DownloadHost;
import com.alibaba.sdk.android.feedback.xblink.plugin.ErrorPagePlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.ImagePickerHost;
import com.alibaba.sdk.android.feedback.xblink.plugin.LogPlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.SignPlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.ToolBarPlugin;
import com.alibaba.sdk.android.feedback.xblink.plugin.TrackBridgePlugin;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service feedback page: its settings (app key and secret), the bridge plugins the
 * page calls, and opening it.
 */
public final class FeedbackAPI {
    public static final String FEEDBACK_URL = "https://feedback.alibaba.example/h5/feedback.html";

    /** Shows the errors the page reports. */
    public static final class ErrorManager {
        public String lastError;

        public void showError(Context context, String message, ErrorCode code) {
            lastError = message == null || message.isEmpty() ? code.getMessage() : message;
            XLToast.showToast(lastError);
        }
    }

    public static final ErrorManager mErrorManager = new ErrorManager();
    static final List<BridgePlugin> PLUGINS = new ArrayList<>();

    private FeedbackAPI() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        AppConfig.init(context, appKey, appSecret);
        StoragePaths.init(context);
        CustomConfigUtils.parseConfig(CustomConfigUtils.getConfig());
        synchronized (PLUGINS) {
            PLUGINS.clear();
            PLUGINS.add(new SignPlugin());
            PLUGINS.add(new TrackBridgePlugin());
            PLUGINS.add(new LogPlugin());
            PLUGINS.add(new ToolBarPlugin());
            PLUGINS.add(new ErrorPagePlugin());
            PLUGINS.add(new ImagePickerHost());
            PLUGINS.add(new DownloadHost());
        }
    }
}
