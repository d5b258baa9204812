package com.cyvolio.downloadprovider.download.share;

import com.cyvolio.downloadprovider.download.share.model.ShareVipRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sharing a task for VIP time: the VIP records got by sharing (by task id) and the listener that
 * keeps them saved.
 */
public final class ShareManager {
    public static final int RESULT_SUCCESS = 0;
    /** The award request did not reach the server or got no answer. */
    public static final int RESULT_ERROR = -1;
    private static final ShareManager INSTANCE = new ShareManager();

    public final Map<Long, ShareVipRecord> vipRecords = new ConcurrentHashMap<>();
    public ShareStateListener stateListener;
    /** The share server's client (award requests). */
    public ShareApiClient apiClient = new ShareApiClient();

    /** Told when the report of a share has been answered (or failed). */
    public interface ShareCallback {
        void onComplete();
    }

    /** Told the answer to a request for the VIP award: status, then the server's result code. */
    public interface VipAwardListener {
        void onAwardResult(int status, int resultCode);
    }

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }
}
