package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerHost;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean.RedEnvelopeTextInfo;
import com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The red-envelope banner's cache and countdown. The user's envelope list is kept as a JSON file
 * (written for one user id, the key; a read for another user clears it), a record file marks that
 * the banner was shown, and the cache file's text is copied into the preferences. One countdown
 * runs at a time: each second it updates the bound banner's digits and tells the listener. The
 * file work runs in order on one background thread.
 */
public final class SearchManager {
    private static final String PREFS = "redEnvelopeCache";
    private static final String KEY_OWNER = "owner";
    private static SearchManager instance;

    /** Told each second of the countdown and when it reaches zero. */
    public interface CountdownListener {
        void onTick();

        void onFinished();
    }

    public final SharedPreferences.Editor prefs;
    CountdownListener listener;
    long remainingSeconds;
    private BannerHost view;
    private final CountdownHandler countdown;
    private List<RedEnvelopeInfo> envelopes = Collections.emptyList();

    private SearchManager() {
        this.prefs = preferences().edit();
        this.countdown = new CountdownHandler(this, new Handler(Looper.getMainLooper()));
    }

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    private static SharedPreferences preferences() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCacheDir() {
        File dir = new File(AppContext.get().getFilesDir(), "red_envelope");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getRecordFileName() {
        return "red_envelope_record";
    }

    public static String getCacheFileName() {
        return "red_envelope_cache";
    }

    public static String getEnvelopeListPath() {
        return new File(getCacheDir(), "envelope_list.json").getPath();
    }

    /** The banner is on while an offer (conditions) is stored. */
    public static boolean isFeatureEnabled() {
        return !RedEnvelopeManager.getRedPacketConditions().isEmpty();
    }

    /** An empty key, or one other than the user the list was written for. */
    public static boolean isInvalidKey(String key) {
        return TextUtils.isEmpty(key) || !key.equals(preferences().getString(KEY_OWNER, ""));
    }

    // ---- countdown ----

    /** Starts counting the banner's seconds down; a running countdown is replaced. */
    public final void startCountdown(BannerHost view, long seconds, CountdownListener listener) {
        this.view = view;
        this.listener = listener;
        this.remainingSeconds = seconds;
        updateView();
        if (seconds <= 0) {
            onFinished();
            return;
        }
        countdown.start(1000L);
    }

    public final void stopCountdown() {
        countdown.stop();
        this.listener = null;
        this.view = null;
    }

    public final long getRemainingSeconds() {
        return remainingSeconds;
    }

    public final boolean isCountingDown(BannerHost view) {
        return countdown.isRunning() && this.view == view;
    }

    final void updateView() {
        if (view != null) {
            view.updateCountdown(toText(remainingSeconds));
        }
    }

    final void onFinished() {
        CountdownListener finished = this.listener;
        stopCountdown();
        if (finished != null) {
            finished.onFinished();
        }
    }

    /** The four digits of mm:ss; below zero shows 00:00, above 99 minutes shows 99:59. */
    public static RedEnvelopeTextInfo toText(long seconds) {
        long s = Math.max(0L, Math.min(seconds, 99 * 60 + 59));
        long minutes = s / 60;
        long rest = s % 60;
        RedEnvelopeTextInfo text = new RedEnvelopeTextInfo();
        text.minute1Text = String.valueOf(minutes / 10);
        text.minute2Text = String.valueOf(minutes % 10);
        text.second1Text = String.valueOf(rest / 10);
        text.second2Text = String.valueOf(rest % 10);
        return text;
    }

    // ---- envelope list ----

    public final void saveJson(JSONObject json) {
        ThreadPools.getSingleExecutor().execute(new WriteJsonTask(this, json));
    }

    /** Keeps the loaded list, oldest first; a null list (with its error) keeps an empty one. */
    final synchronized void onEnvelopesLoaded(List<RedEnvelopeInfo> list, String error) {
        List<RedEnvelopeInfo> sorted = list == null ? new ArrayList<RedEnvelopeInfo>() : new ArrayList<>(list);
        Collections.sort(sorted, new EnvelopeComparator(this));
        this.envelopes = sorted;
    }

    // ---- record and cache files ----

    /** Makes sure the record file exists (the banner was shown on this device). */
    public final void createRecordFile() {
        ThreadPools.getSingleExecutor().execute(new CreateRecordFileTask(this));
    }
}
