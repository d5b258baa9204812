/*
 * Carries out ad actions for AdHelper. It resolves click URLs through AppConfig's transform tool,
 * opens landing pages in WebViewADActivity, and starts ad downloads as tasks in
 * DownloadTaskManager. An empty target URL is sent to ExceptionReporter as a RuntimeException, and
 * the action is dropped without throwing.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.browser.WebViewADActivity;
import com.cyvolio.downloadprovider.ad.common.util.AdSourceUtil;
import com.cyvolio.downloadprovider.app.b.ExceptionReporter;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;

import java.util.Map;

/**
 * InitializerApplication.initAd installs this as AdHelper.actionHandler. It keeps no fields, so
 * one instance serves every call.
 */
final class AdActionHandler implements com.cyvolio.downloadprovider.ad.AdHelper.ActionHandler {
    @Override
    public final String resolveUrl(String clickIdUrl, String url, String downloadUrl) {
        // Passes the three URLs through, in the same order, to the config's adTransformTool and
        // returns its result unchanged.
        return AppConfig.getInstance().adTransformTool.transformUrl(clickIdUrl, url, downloadUrl);
    }

    @Override
    public final void openAdLink(Context context, @NonNull AdItem2 adInfo, String url, String title) {
        // A null or empty url is reported rather than thrown, and no page is opened.
        if (TextUtils.isEmpty(url)) {
            ExceptionReporter.report(new RuntimeException("Current ad download fail, because url is empty. adInfo=" + adInfo.toString()));
            return;
        }
        Bundle bundle = new Bundle();
        // The ad's report info goes into the extras bundle under ad_common_report_info, so the
        // opened page receives it with the source, url and title.
        bundle.putSerializable("ad_common_report_info", adInfo.getReportInfo());
        WebViewADActivity.startWebViewADActivity(
                context,
                AdSourceUtil.getSource(adInfo),
                url,
                title,
                bundle);
    }

    @Override
    public final void startAdDownload(@NonNull AdItem2 adInfo) {
        String downloadUrl;
        String clickIdUrl = null;
        // For tencent_api ads the item is cast to AdItem. The link is read from its macro values
        // under dstLink, and its clickIdUrl is kept. Other sources use getDownloadUrl and leave
        // clickIdUrl null.
        if ("tencent_api".equals(adInfo.getSourceType())) {
            AdItem adItem = (AdItem) adInfo;
            Map macroValues = adItem.getMacroValues();
            downloadUrl = (String) macroValues.get("dstLink");
            clickIdUrl = adItem.clickIdUrl;
        } else {
            downloadUrl = adInfo.getDownloadUrl();
        }
        // This check covers both branches, so a missing dstLink entry is also reported here and
        // stops the download.
        if (TextUtils.isEmpty(downloadUrl)) {
            ExceptionReporter.report(new RuntimeException("Current ad download fail, because downloadUrl is empty. adInfo=" + adInfo.toString()));
            return;
        }
        // The addition info marks the task as an ad task and carries the icon, the title and the
        // click id URL into it.
        DownloadAdditionInfo downloadAdditionInfo = new DownloadAdditionInfo();
        downloadAdditionInfo.iconUrl = adInfo.getIconUrl();
        downloadAdditionInfo.displayName = adInfo.getTitle();
        downloadAdditionInfo.clickIdUrl = clickIdUrl;
        downloadAdditionInfo.isAdTask = true;
        // The stat info records the ad's source and the download URL that was used.
        TaskStatInfo taskStatInfo = new TaskStatInfo(AdSourceUtil.getSource(adInfo), downloadUrl, null);

        DownloadTaskManager.getInstance();
        DownloadTaskManager.createTask(downloadUrl, adInfo.getTitle(), taskStatInfo, downloadAdditionInfo);
    }
}
