package com.cyvolio.downloadprovider.download.freetrial;

/**
 * Where a task's free speed-up trial stands: can start, running, used up, or failed to start.
 */
public enum SpeedupTryState {
    ready, trying, try_over, try_fail
}
