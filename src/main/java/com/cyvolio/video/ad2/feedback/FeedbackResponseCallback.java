package com.cyvolio.video.ad2.feedback;

import com.michael.corelib.internet.InternetClient;
import com.cyvolio.video.common.util.DebugConfig;

/**
 * Outcome of an ad feedback report. Nothing is shown to the user either way; the result is only
 * noted for debug builds.
 */
public final class FeedbackResponseCallback implements InternetClient.NetworkCallback<String> {
    public boolean succeeded;
    public int errorCode;

    @Override
    public void onSuccess(String response) {
        succeeded = true;
        DebugConfig.getInstance();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        new StringBuilder("ad feedback failed: ").append(errorCode).append(' ').append(errorMessage);
        DebugConfig.getInstance();
    }
}
