/*
 * Payment callback with two results: success carries a Boolean red-point flag and an Integer count
 * and stores both in the shared PollingResult, failure stores false, and each path wakes every
 * thread waiting on the lock.
 */
package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class PollingDualCallback implements PaymentBaseItem.PaymentResultCallback {

    final PollingService service;
    final Object lock;
    final PollingService.PollingResult result;

    @Override
    public final void a(final Object data, final Object reason) {
        final Boolean isShowRedPoint = (Boolean) data;
        // The second argument, though named reason, carries the count and must be an Integer; both
        // casts run before the lock is taken.
        final Integer count = (Integer) reason;
        synchronized (lock) {
            result.success = true;
            result.value = isShowRedPoint;
            result.count = count;
            lock.notifyAll();
        }
    }

    @Override
    public final void a(final String reason) {
        synchronized (lock) {
            // This path writes only success and value; count is left as it was.
            result.success = false;
            result.value = false;
            lock.notifyAll();
        }
    }

    PollingDualCallback(final PollingService service,
                        final Object lock,
                        final PollingService.PollingResult result) {
        this.service = service;
        this.lock = lock;
        this.result = result;
    }

}
