package com.cyvolio.downloadprovider.ad.common.report;

/**
 * The outcome of a checked step: its result value (success) and, when it failed, the error.
 */
public class AdResult<S, E> {
    public final S success;
    public final E error;

    public AdResult(S success, E error) {
        this.success = success;
        this.error = error;
    }
}
