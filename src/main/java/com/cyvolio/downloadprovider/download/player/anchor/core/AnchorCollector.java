/*
 * Samples playback progress as whole percents of videos longer than ten minutes. It batches them
 * as percent-to-position pairs and uploads them with uploadAnchorsByDuration. An upload happens
 * once at least a minute has passed since the last one, or when flushIfDue runs on a URL change.
 * Every entry point does nothing unless anchor collection is enabled in the app config. Fields
 * with the value -1 mean nothing has been seen yet for the current video.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorApi;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorApiImpl;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class AnchorCollector {

    private String playUrl;
    private String gcid;
    private long totalDuration = -1;
    private int lastProgress = -1;
    private long lastUploadTime = -1;

    /**
     * Keyed by percent, with the playback position in ms as the value. A later sample in the same
     * percent replaces the earlier one.
     */
    private ConcurrentHashMap<Integer, Long> progressMap = new ConcurrentHashMap<>(8);
    private AnchorApi api = new AnchorApiImpl();

    /**
     * Turns each pending entry into an AnchorLike of (position, percent). It clears the map and
     * restarts the one-minute window before the upload call.
     */
    private void uploadPending() {
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(gcid)) {
            return;
        }
        if (progressMap.isEmpty()) {
            return;
        }
        String message = "uploadAnchorList----" + progressMap.size();
        List<AnchorLike> anchorList = new ArrayList<>();
        for (ConcurrentHashMap.Entry<Integer, Long> entry : progressMap.entrySet()) {
            anchorList.add(new AnchorLike(entry.getValue(), entry.getKey()));
        }
        progressMap.clear();
        lastUploadTime = SystemClock.elapsedRealtime();
        api.uploadAnchorsByDuration(gcid, totalDuration, anchorList);
    }

    private static boolean isEnabled() {
        return AppConfig.getInstance().playerConfig.isAnchorCollectEnabled();
    }

    public final void flushIfDue() {
        if (!isEnabled()) {
            return;
        }
        // Only a video longer than ten minutes counts. Otherwise it returns before the reset,
        // leaving the fields as they were.
        if (totalDuration <= 600000L) {
            return;
        }
        // Without a gcid the samples cannot be attributed, so they are dropped. uploadPending then
        // finds the map empty.
        if (TextUtils.isEmpty(gcid)) {
            progressMap.clear();
        }
        uploadPending();
        // Resets per-video state so the next video starts a new window, duration and percent.
        lastUploadTime = -1;
        totalDuration = -1;
        lastProgress = -1;
    }

    /**
     * Example: duration 1200000 ms and progress 300000 ms give percent 25. A repeat of the last
     * percent, or 0, is ignored.
     */
    public final void onProgress(long duration, long progress) {
        if (!isEnabled()) {
            return;
        }
        if (duration <= 600000L) {
            return;
        }
        int percent = AnchorUtils.calcPercent(duration, progress);
        if (lastProgress == percent || percent <= 0) {
            return;
        }
        String msg = String.format(Locale.getDefault(), "onCollect progress=%d, totalDuration=%d", percent,
                duration);
        // The recorded duration only grows, so a smaller value reported later does not shrink it.
        if (this.totalDuration < duration) {
            this.totalDuration = duration;
        }
        // The first accepted sample opens the one-minute upload window.
        if (lastUploadTime == -1) {
            lastUploadTime = SystemClock.elapsedRealtime();
        }
        progressMap.put(percent, progress);
        lastProgress = percent;
        // For example, with the window opened at 5000 ms elapsed time, a sample at 65000 or later
        // triggers an upload.
        if (SystemClock.elapsedRealtime() - lastUploadTime >= 60 * 1000) {
            uploadPending();
        }
    }

    /**
     * The first call only stores the URL and gcid. The same URL again does nothing. A new URL
     * first flushes pending samples under the old gcid, then switches.
     */
    public final void setPlayUrl(String playUrl, String gcid) {
        if (!TextUtils.isEmpty(this.playUrl)) {
            if (TextUtils.equals(this.playUrl, playUrl)) {
                return;
            }
            String msg = String.format(Locale.getDefault(), "旧的playUrl=%s,当前要设置的playUrl=%s",
                    this.playUrl, playUrl);
            flushIfDue();
        }
        this.gcid = gcid;
        this.playUrl = playUrl;
    }

}
