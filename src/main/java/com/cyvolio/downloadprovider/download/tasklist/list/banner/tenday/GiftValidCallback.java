/*
 * Outcome of a gift-validity check: a raw result code, then a valid or invalid verdict.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

public interface GiftValidCallback {
    void onResult(int result);

    void onValid();

    void onInvalid();
}
