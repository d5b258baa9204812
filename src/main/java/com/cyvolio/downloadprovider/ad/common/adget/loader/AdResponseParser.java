package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the own ad server's answer {"result":0,"request_id":..,"ads":[{position_id, style_id, flags,
 * place_id, items:[...]}]} into one item per position asked. A position the answer leaves out gets an
 * empty item (no ads).
 */
final class AdResponseParser {
    private AdResponseParser() {
    }

    static Map<THUNDER_AD_INFO, AdFetchResult.Item> parseAds(List<THUNDER_AD_INFO> infos, String body) throws Exception {
        JSONObject json = new JSONObject(body);
        if (json.optInt("result", -1) != 0) {
            throw new IllegalStateException("ad server result " + json.optInt("result", -1));
        }
        String requestId = json.optString("request_id");
        Map<String, JSONObject> byPosition = new HashMap<>();
        JSONArray ads = json.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            if (ad != null) {
                byPosition.put(ad.optString("position_id"), ad);
            }
        }
        Map<THUNDER_AD_INFO, AdFetchResult.Item> result = new HashMap<>();
        for (THUNDER_AD_INFO info : infos) {
            JSONObject ad = byPosition.get(info.mPositionId);
            if (ad == null) {
                result.put(info, new AdFetchResult.Item((byte) 0, info.mPositionId, requestId, "xunlei", null,
                        new ArrayList<JSONObject>(), info.getDefStyle(), ""));
                continue;
            }
            ADConst.THUNDER_AD_INFO.STYLES_INFO style = ADConst.THUNDER_AD_INFO.STYLES_INFO.fromStyleId(ad.optString("style_id"));
            List<JSONObject> items = new ArrayList<>();
            JSONArray array = ad.optJSONArray("items");
            for (int j = 0; array != null && j < array.length(); j++) {
                JSONObject item = array.optJSONObject(j);
                if (item != null) {
                    item.put("position_id", info.mPositionId);
                    if (!item.has("style_id")) {
                        item.put("style_id", style != null ? style.mStyleId : info.getDefStyle().mStyleId);
                    }
                    items.add(item);
                }
            }
            result.put(info, new AdFetchResult.Item((byte) ad.optInt("flags", 0), info.mPositionId, requestId, "xunlei", ad, items,
                    style != null ? style : info.getDefStyle(), ad.optString("place_id")));
        }
        return result;
    }
}
