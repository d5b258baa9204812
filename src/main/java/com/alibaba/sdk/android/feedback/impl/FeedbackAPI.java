package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.cyvolio.common.widget.XLToast;

/**
 * The customer-service feedback page's error manager.
 */
public final class FeedbackAPI {
    /** Shows the errors the page reports. */
    public static final class ErrorManager {
        public void showError(Context context, String message, ErrorCode code) {
            XLToast.showToast(message == null || message.isEmpty() ? code.getMessage() : message);
        }
    }

    public static final ErrorManager mErrorManager = new ErrorManager();

    private FeedbackAPI() {
    }
}
