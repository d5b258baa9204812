/*
 * Keeps the anchor curve for each gcid, plus the gcids with a request in flight and those whose
 * request hit a network error. ResultDispatcher updates these from query results and then calls
 * notifyResult, which passes the result to every registered callback when the feature is enabled.
 * The fields are public so ResultDispatcher can change them directly.
 */
package com.cyvolio.downloadprovider.download.player.anchor.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorApi;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorCurve;
import com.cyvolio.downloadprovider.download.player.anchor.ResultCallback;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 视频锚点管理
 *
 */
public final class AnchorManager {

    public Context context;
    public AnchorApi api;
    public ListenerList<ResultCallback<AnchorCurve>> resultListeners;

    /**
     * gcids with a query in flight. ResultDispatcher removes a gcid when its result arrives.
     */
    public HashSet<String> pendingSet;
    /**
     * gcids whose last result was a network error. Nothing shown here removes them.
     */
    public HashSet<String> failedSet;

    public HashMap<String, AnchorCurve> anchorMap;

    /**
     * 排序
     */
    private LineOrderComparator lineComparator = new LineOrderComparator();

    public AnchorManager(@NonNull Context context, AnchorApi api) {
        pendingSet = new HashSet<>();
        failedSet = new HashSet<>();
        this.context = context;
        this.api = api;
        anchorMap = new HashMap<>(8);
    }

    /**
     * Sorts a valid curve's points in place by ascending position before returning it. An invalid
     * or missing curve is returned unsorted, or as null.
     */
    public final AnchorCurve getAnchor(String gcid) {
        AnchorCurve line = anchorMap.get(gcid);
        if (null != line && line.isValid()) {
            Collections.sort(line.points, lineComparator);
        }
        return anchorMap.get(gcid);
    }


    /**
     * Passes the result to each callback unchanged, but only when the anchor line feature is
     * enabled and callbacks exist.
     */
    public final void notifyResult(int err, String gcid, AnchorCurve line) {
        if (!AnchorUtils.isEnabled()) {
            return;
        }
        if (null == resultListeners) {
            return;
        }
        if (null == resultListeners.items) {
            return;
        }
        for (ResultCallback<AnchorCurve> listener : resultListeners.items) {
            listener.onResult(err, gcid, line);
        }
    }
}
