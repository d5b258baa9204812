package com.cyvolio.downloadprovider.app;

/**
 * Polls the servers for the user-center red point and the new-video count: a callback fills the
 * result and notifies the lock the polling thread waits on.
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
}
