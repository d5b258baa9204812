/*
 * Caches each gcid's anchors as a position-to-time SparseArray in memory. It persists them to the
 * "anchor_line" preferences under "gcid_" plus the gcid, as a JSON array of {"p","t"} objects.
 * loadCache merges stored entries into memory. saveCache writes every gcid asynchronously through
 * CacheSaveTask. Listener notifications go out only when the anchor line feature is enabled in the
 * app config.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.util.SparseArray;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorApi;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnchorCache {

    public interface Listener {
        void onCleared(String gcid);
        void onLoaded(String gcid, boolean hasData);
        void onChanged(String gcid);
    }

    public AnchorApi api;
    /**
     * Keyed by gcid. The SparseArray maps anchor position to time. A concurrent map is used
     * because CacheSaveTask iterates it on a pool thread.
     */
    public ConcurrentHashMap<String, SparseArray<Long>> gcidAnchors;

    public ListenerList<Listener> listeners;
    PreferenceStore localCache;

    public final void saveCache() {
        // Returns immediately; the write happens later on a thread pool and reads whatever the map
        // holds at that point.
        ThreadPools.execute(new CacheSaveTask(this));
    }

    /**
     * Orders AnchorLike items by ascending position.
     */
    public Comparator<AnchorLike> comparator = new AnchorOrderComparator(this);

    public AnchorCache(AnchorApi api) {
        this.api = api;
        gcidAnchors = new ConcurrentHashMap<>(8);
        localCache = new PreferenceStore("anchor_line");
    }

    public final void loadCache(String gcid) {
        // Reads the stored JSON for this gcid. If parsing fails, the exception is swallowed and
        // the in-memory map is left as it was.
        String content = localCache.getString("gcid_" + gcid, "");
        try {
            JSONArray datas = new JSONArray(content);
            // An array is created only after the content parses, so a failed load adds no empty
            // entry.
            if (!gcidAnchors.containsKey(gcid)) {
                gcidAnchors.put(gcid, new SparseArray<Long>(datas.length()));
            }
            SparseArray<Long> likes = gcidAnchors.get(gcid);
            for (int i = 0, size = datas.length(); i < size; i++) {
                JSONObject data = datas.getJSONObject(i);
                // Stored entries overwrite in-memory values at the same position.
                likes.put(data.getInt("p"), data.getLong("t"));
            }
        } catch (Exception e) {
        }
    }

    public final void notifyLoaded(String gcid, boolean success) {
        if (!AnchorUtils.isEnabled()) {
            return;
        }
        if (null == listeners) {
            return;
        }
        if (null == listeners.items) {
            return;
        }
        for (Listener listener : listeners.items) {
            listener.onLoaded(gcid, success);
        }
    }

    /**
     * Despite its name, this calls each listener's onCleared, not onChanged.
     */
    public final void notifyChanged(String gcid) {
        if (!AnchorUtils.isEnabled()) {
            return;
        }
        if (null == listeners) {
            return;
        }
        if (null == listeners.items) {
            return;
        }
        for (Listener listener : listeners.items) {
            listener.onCleared(gcid);
        }
    }
}
