/*
 * Starts a gcid lookup for a download URL on a pool thread. A null or empty URL throws
 * IllegalArgumentException before anything is queued.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class GcidFetcher extends PaymentBaseItem {
    public final void a(String str, PaymentBaseItem.PaymentCallback<String> paymentCallback) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("downloadUrl and listener can not null!");
        }
        ThreadPools.execute(new GcidRequestTask(this, str, paymentCallback));
    }
}
