package com.cyvolio.downloadprovider.download.cache.bt;

import com.cyvolio.download.DownloadManager;

/**
 * The speed-up channel status of a row as the app reads it: 0 for none, the app statuses (1 to 18)
 * as stored, and engine (HTTP-like) codes through DownloadManager.translateStatus.
 */
final class VipStatusConverter {
    private VipStatusConverter() {
    }

    static int convert(int raw) {
        if (raw <= 0) {
            return 0;
        }
        return raw <= 18 ? raw : DownloadManager.translateStatus(raw);
    }
}
