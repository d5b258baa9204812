package com.zenriro.common.register.core;

import android.util.SparseArray;
import android.util.SparseLongArray;

import com.zenriro.common.base.business.creditkey.CreditKeyManager;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.register.task.review.ReviewCallback;

/** Keeps the review (captcha) callbacks and start times of the flows that asked for a review, by task id. */
public final class RegisterManager {
    private static final RegisterManager INSTANCE = new RegisterManager();
    private final SparseArray<ReviewCallback> callbacks = new SparseArray<>();
    private final SparseLongArray startTimes = new SparseLongArray();
    private CreditKeyManager creditKeys;

    private RegisterManager() {
    }

    public static RegisterManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putReviewCallback(int taskId, ReviewCallback callback) {
        callbacks.put(taskId, callback);
        startTimes.put(taskId, System.currentTimeMillis());
    }

    /** The callback of the task's review; it is handed out once. */
    public synchronized ReviewCallback getReviewCallback(int taskId) {
        ReviewCallback cb = callbacks.get(taskId);
        callbacks.remove(taskId);
        return cb;
    }

    /** When the task's review began (ms), 0 when unknown. */
    public synchronized long getTaskStartTime(int taskId) {
        return startTimes.get(taskId, 0L);
    }

    public synchronized String getCreditKey() {
        if (creditKeys == null) {
            if (XLUserSdk.getInstance().getContext() == null) {
                return "";
            }
            creditKeys = new CreditKeyManager(XLUserSdk.getInstance().getContext());
        }
        String key = creditKeys.getCreditKey();
        return key == null ? "" : key;
    }
}
