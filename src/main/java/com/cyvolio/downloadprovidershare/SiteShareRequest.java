package com.cyvolio.downloadprovidershare;

/**
 * The site-share request to the share server (creating the share page of a website link).
 */
public final class SiteShareRequest {
    /** Told when the request ended, whatever the answer, with the short link made (null if none). */
    public interface SiteShareResultCallback {
        void onFinished(String shortUrl);
    }

    private SiteShareRequest() {
    }
}
