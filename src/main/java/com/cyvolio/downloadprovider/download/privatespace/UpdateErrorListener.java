package com.cyvolio.downloadprovider.download.privatespace;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.accelerator.AcceleratorLogger;

/**
 * Every transport error maps to code -1 with a generic network message. The VolleyError details
 * are not passed on.
 */
final class UpdateErrorListener implements Response.ErrorListener {
    final PrivateSpaceAuth.AuthCallback callback;

    UpdateErrorListener(PrivateSpaceAuth.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        AcceleratorLogger.Companion.isDebug();
        callback.onFailure(-1, "当前网络异常，请检查网络");
    }
}
