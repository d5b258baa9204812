/*
 * Passes a finished request's result on through the request's notifyCallback, so the callback
 * receives the request's owner rather than the initiator given here.
 */
package com.cyvolio.vip.speed.control;

import com.cyvolio.vip.speed.network.ResultCallback;

final class SpeedRequestCallback<T> implements ResultCallback<T> {
    final SpeedRequest<T> request;
    final ResultCallback<T> callback;

    SpeedRequestCallback(SpeedRequest<T> request, ResultCallback<T> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object initiator, T result) {
        request.notifyCallback(callback, result);
    }
}
