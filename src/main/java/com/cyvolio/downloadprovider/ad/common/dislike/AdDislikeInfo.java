package com.cyvolio.downloadprovider.ad.common.dislike;

/**
 * Why the user closed an ad: how ("manual", ...) and the reason text chosen.
 */
public class AdDislikeInfo {
    public final String type;
    public final String reason;

    public AdDislikeInfo(String type, String reason) {
        this.type = type == null ? "" : type;
        this.reason = reason == null ? "" : reason;
    }
}
