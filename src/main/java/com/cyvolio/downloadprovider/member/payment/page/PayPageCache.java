/*
 * Holds a separate copy of one payconf id's pages, together with the monotonic time it was created
 * and its lifetime in nanoseconds.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存的 payconf 数据（一个 payconf id 对应一组数据）
 */
final class PayPageCache {

    String key;
    private List<PayPageConfig> pages;  // payconf id 对应的数据
    private long createdNanos;  // 创建时的时间戳（不受终端时间变化的影响）
    private long ttlNanos;  // 缓存有效期（纳秒）


    public PayPageCache(String key, List<PayPageConfig> src) {
        this(key, src, 30);  // 默认缓存30秒
    }

    public PayPageCache(String key, List<PayPageConfig> src, long ttlSeconds) {

        this.key = key;

        this.pages = new ArrayList<>();
        if (src != null && !src.isEmpty()) {
            this.pages.addAll(src);
        }

        this.createdNanos = SystemClock.elapsedRealtimeNanos();
        // A non-positive lifetime falls back to 30 seconds. A lifetime of 60 seconds becomes
        // 60,000,000,000 nanoseconds.
        long ttl = ttlSeconds <= 0 ? 30 : ttlSeconds;
        this.ttlNanos = ttl * 1000 * 1000 * 1000;
    }
}
