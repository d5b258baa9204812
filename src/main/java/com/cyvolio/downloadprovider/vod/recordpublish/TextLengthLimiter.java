package com.cyvolio.downloadprovider.vod.recordpublish;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an input to at most maxLength characters; typing past the limit is cut and the listener
 * is told.
 */
public class TextLengthLimiter implements InputFilter {
    public interface TextLimitListener {
        void onExceedLimit();
    }

    private final int maxLength;
    private final TextLimitListener listener;

    public TextLengthLimiter(int maxLength, TextLimitListener listener) {
        this.maxLength = maxLength;
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (listener != null) {
            listener.onExceedLimit();
        }
        if (keep <= 0) {
            return "";
        }
        return source.subSequence(start, start + keep);
    }
}
