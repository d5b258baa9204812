/*
 * Writes every gcid in the cache map to preferences as a JSON array of {"t": time, "p": position}.
 * This is the format loadCache reads. One try block wraps the whole loop, so an exception stops
 * all remaining gcids.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.util.SparseArray;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CacheSaveTask implements Runnable {

    final AnchorCache owner;

    CacheSaveTask(AnchorCache cache) {
        owner = cache;
    }

    @Override
    public final void run() {
        try {
            for (Map.Entry<String, SparseArray<Long>> entry : owner.gcidAnchors.entrySet()) {
                JSONArray datas = new JSONArray();
                SparseArray<Long> likes = entry.getValue();
                for (int i = 0, size = likes.size(); i < size; i++) {
                    JSONObject data = new JSONObject();
                    data.put("t", likes.valueAt(i));
                    data.put("p", likes.keyAt(i));
                    datas.put(data);
                }
                owner.localCache.putString("gcid_" + entry.getKey(), datas.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
