package com.cyvolio.common.report;

/** Told of errors met while reporting (the app hands them to its crash reporter). */
public interface ErrorCallback {
    void reportError(Throwable throwable);
}
