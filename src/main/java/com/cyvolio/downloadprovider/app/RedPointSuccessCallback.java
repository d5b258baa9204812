/*
 * Payment callback for a red-point check: it stores the Boolean answer and a success flag in the
 * shared PollingResult and wakes every thread waiting on the lock, with failure storing false.
 */
package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class RedPointSuccessCallback
        implements PaymentBaseItem.PaymentCallback {

    final PollingService service;
    final Object lock;
    final PollingService.PollingResult result;

    @Override
    public final void a(final Object data) {
        // The cast runs outside the lock, so a payload that is not a Boolean throws before any
        // field changes or any waiter is woken.
        final Boolean isShowRedPoint = (Boolean) data;
        synchronized (lock) {
            final StringBuilder sb = new StringBuilder();
            sb.append("checkCenterRedPoint onSuccess data  ");
            sb.append(isShowRedPoint);
            // success and value are written in one synchronized block before notifyAll, so a woken
            // waiter sees both.
            result.success = true;
            result.value = isShowRedPoint;
            lock.notifyAll();
        }
    }

    @Override
    public final void a(final String reason) {
        synchronized (lock) {
            // The failure reason is ignored; only success and value change, each to false.
            result.success = false;
            result.value = false;
            lock.notifyAll();
        }
    }

    RedPointSuccessCallback(final PollingService service,
                            final Object lock,
                            final PollingService.PollingResult result) {
        this.service = service;
        this.lock = lock;
        this.result = result;
    }
}
