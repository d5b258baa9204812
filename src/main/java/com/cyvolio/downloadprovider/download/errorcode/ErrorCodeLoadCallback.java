package com.cyvolio.downloadprovider.download.errorcode;

import org.json.JSONObject;

/**
 * Hands the fetched error code texts to the manager.
 */
public final class ErrorCodeLoadCallback implements ErrorCodeConfigLoader.LoadCallback {
    final ErrorCodeManager manager;

    public ErrorCodeLoadCallback(ErrorCodeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoaded(JSONObject data) {
        manager.update(data);
    }
}
