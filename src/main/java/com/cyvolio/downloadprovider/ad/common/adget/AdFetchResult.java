package com.cyvolio.downloadprovider.ad.common.adget;

import org.json.JSONObject;

import java.util.List;

/**
 * The own ad server's answer for the positions asked.
 */
public final class AdFetchResult {
    private AdFetchResult() {
    }

    /**
     * The answer for one position: its own-server ad items, and in flags the SDKs (bits
     * 1 << ADConst.TYPE_*) the position's style is to be filled from (0: use the items as they are).
     */
    public static final class Item {
        public final byte flags;
        public final String positionId;
        public final String requestId;
        public final String adSource;
        public final JSONObject raw;
        public final List<JSONObject> items;
        public final ADConst.THUNDER_AD_INFO.STYLES_INFO style;
        /** The SDK placement id to fill from. */
        public final String placeId;

        public Item(byte flags, String positionId, String requestId, String adSource, JSONObject raw, List<JSONObject> items,
                ADConst.THUNDER_AD_INFO.STYLES_INFO style, String placeId) {
            this.flags = flags;
            this.positionId = positionId;
            this.requestId = requestId;
            this.adSource = adSource;
            this.raw = raw;
            this.items = items;
            this.style = style;
            this.placeId = placeId == null ? "" : placeId;
        }
    }

    /** The slot of pool whose position id is positionId, or null. */
    public static ADConst.THUNDER_AD_INFO findAdInfo(java.util.Collection<ADConst.THUNDER_AD_INFO> pool, String positionId) {
        if (pool == null || positionId == null) {
            return null;
        }
        for (ADConst.THUNDER_AD_INFO info : pool) {
            if (positionId.equals(info.getPositionId())) {
                return info;
            }
        }
        return null;
    }

    /** What one feed slot asks for: the slot and the position the server named for it. */
    public static final class AdRequest {
        public final ADConst.THUNDER_AD_INFO adInfo;
        public final String positionId;

        public AdRequest(ADConst.THUNDER_AD_INFO adInfo, String positionId) {
            this.adInfo = adInfo;
            this.positionId = positionId;
        }
    }

    public static AdRequest buildRequest(ADConst.THUNDER_AD_INFO adInfo, String positionId) {
        return new AdRequest(adInfo, positionId == null ? adInfo.getPositionId() : positionId);
    }
}
