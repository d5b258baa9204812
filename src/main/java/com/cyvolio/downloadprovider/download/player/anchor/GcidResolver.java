/*
 * Resolves the gcid for a playback URL and broadcasts it to registered listeners. A gcid the
 * caller supplies is stored and used at once. Otherwise one cached under the URL in the
 * "local_gcid" preferences is used. Failing both, GcidTask computes it on a thread pool and later
 * calls saveGcid and notifyGcid. This means listeners may be called on the caller's thread or on a
 * worker thread.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.text.TextUtils;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.util.Locale;

/**
 * gcid获取器
 *
 */
public final class GcidResolver {

    public interface GcidListener {
        void onGcid(String url, String gcid);
    }

    /**
     * Created on the first addListener call, so notifying or removing before any listener is added
     * does nothing.
     */
    private ListenerList<GcidListener> listeners;
    private PreferenceStore localCache;

    public static final class Holder {
        private static final GcidResolver instance = new GcidResolver();
        public static GcidResolver getInstance() {
            return instance;
        }
    }

    private GcidResolver(){
        this.localCache = new PreferenceStore("local_gcid");
    }

    /**
     * Forwards the pair to each listener, even when the gcid is null or empty.
     */
    final void notifyGcid(String url, String gcid) {
        if (null == listeners) {
            return;
        }
        if (null == listeners.items) {
            return;
        }
        for (GcidListener listener : listeners.items) {
            listener.onGcid(url, gcid);
        }
    }

    public final void addListener(GcidListener listener) {
        if (null == listeners) {
            listeners = new ListenerList<>();
        }
        listeners.add(listener);
    }

    public final void removeListener(GcidListener listener) {
        if (null == listeners) {
            return;
        }
        listeners.remove(listener);
    }

    public final void saveGcid(String url, String gcid) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(gcid)) {
            return;
        }
        // Stored upper-cased under the URL key. An empty URL or gcid is not stored.
        localCache.putString(url, gcid.toUpperCase());
    }

    public final void resolveGcid(String url, String cachedGcid) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // api传了就用api的
        if (!TextUtils.isEmpty(cachedGcid)) {
            // The stored copy is upper-cased, but listeners get the gcid exactly as the caller
            // passed it.
            saveGcid(url, cachedGcid);
            notifyGcid(url, cachedGcid);
            return;
        }
        // 检查本地缓存
        String localGcid = TextUtils.isEmpty(url) ? "" : localCache.getString(url, "");
        if (!TextUtils.isEmpty(localGcid)) {
            String msg = String.format(Locale.getDefault(), "get gcid=%s from cache", localGcid);
            notifyGcid(url, localGcid);
            return;
        }
        // 异步计算gcid
        ThreadPools.execute(new GcidTask(this, url));
    }

}
