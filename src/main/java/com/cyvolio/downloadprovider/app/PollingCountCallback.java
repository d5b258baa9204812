/*
 * Payment callback for an Integer count: success stores the count and derives value from whether
 * it is positive, failure stores false and 0, and both paths wake threads waiting on the shared
 * lock.
 */
package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class PollingCountCallback
        implements PaymentBaseItem.PaymentCallback {

    final PollingService service;
    final Object lock;
    final PollingService.PollingResult result;

    @Override
    public final void a(final Object data) {
        final Integer videoCount = (Integer) data;
        synchronized (lock) {
            result.success = true;
            // Example: a count of 3 gives value true, while 0 or a negative count gives false; a
            // null payload throws on unboxing before the lock is taken.
            result.value = (videoCount.intValue() > 0);
            result.count = videoCount;
            lock.notifyAll();
        }
    }

    @Override
    public final void a(final String reason) {
        synchronized (lock) {
            // Failure resets count to 0 along with value, so neither field keeps the numbers from
            // an earlier poll.
            result.success = false;
            result.value = false;
            result.count = 0;
            lock.notifyAll();
        }
    }

    PollingCountCallback(final PollingService service,
                         final Object lock,
                         final PollingService.PollingResult result) {
        this.service = service;
        this.lock = lock;
        this.result = result;
    }
}
