package com.cyvolio.downloadprovider.contentpublish;

/**
 * Result of one publish step: a value, or the reason it failed.
 */
public interface PreviewListener<T> {
    void onSuccess(T result);

    void onFail(PreviewInfo errorInfo);
}
