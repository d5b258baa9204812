package com.cyvolio.downloadprovider.app;

/**
 * Polls the servers for the user-center red point and the new-video count. A request is started
 * with one of the callbacks below, and the polling thread waits on the lock until the callback has
 * filled the result or the timeout passes.
 */
public final class PollingService {

    /**
     * Outcome of one poll: whether the request succeeded, whether a red point should show, and
     * the count that came with it.
     */
    public static final class PollingResult {
        public boolean success;
        public boolean value;
        public int count;
    }

    public interface PollingRequest {
        void start(PollingService service, Object lock, PollingResult result);
    }

    /**
     * Runs the request and blocks the calling (non-UI) thread until its callback notifies the lock
     * or timeoutMillis passes. A timed-out poll returns success=false.
     */
    public final PollingResult poll(PollingRequest request, long timeoutMillis) {
        final Object lock = new Object();
        final PollingResult result = new PollingResult();
        synchronized (lock) {
            request.start(this, lock, result);
            try {
                lock.wait(timeoutMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return result;
    }
}
