/*
 * Receives the server's anchor list for a gcid and merges it into AnchorCache. The locally stored
 * entries are then merged on top, so stored values win at shared positions. After that it notifies
 * listeners and saves asynchronously. An empty or null list still loads the local entries, but
 * listeners are told false and nothing is saved.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;
import com.cyvolio.downloadprovider.download.player.anchor.ListCallback;

import java.util.List;

/**
 * 用于缓存合并的listener
 *
 */
public final class AnchorListLoader implements ListCallback<AnchorLike> {
    final AnchorCache owner;

    public AnchorListLoader(AnchorCache cache) {
        owner = cache;
    }

    @Override
    public final void onLoaded(String gcid, List<AnchorLike> datas) {
        if (null == datas || datas.isEmpty()) {
            owner.loadCache(gcid);
            owner.notifyLoaded(gcid, false);
            return;
        }
        // With an empty gcid the server data is skipped, yet the cache load, the true notification
        // and the save still run.
        if (!TextUtils.isEmpty(gcid)) {
            if (null != datas && !datas.isEmpty()) {
                if (!owner.gcidAnchors.containsKey(gcid)) {
                    owner.gcidAnchors.put(gcid, new SparseArray<Long>(datas.size()));
                }
                SparseArray<Long> likes = owner.gcidAnchors.get(gcid);
                for (AnchorLike like : datas) {
                    likes.put(like.position, like.time);
                }
            }
        }
        owner.loadCache(gcid);
        owner.notifyLoaded(gcid, true);
        owner.saveCache();
    }
}
