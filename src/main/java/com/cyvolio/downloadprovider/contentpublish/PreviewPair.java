package com.cyvolio.downloadprovider.contentpublish;

/**
 * A value together with the error that came with it (null when there was none).
 */
public final class PreviewPair<T> {
    public final T value;
    public final PreviewInfo error;

    public PreviewPair(T value, PreviewInfo error) {
        this.value = value;
        this.error = error;
    }
}
