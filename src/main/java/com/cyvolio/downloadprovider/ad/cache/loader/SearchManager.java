package com.cyvolio.downloadprovider.ad.cache.loader;

import com.cyvolio.downloadprovider.ad.cache.CacheException;
import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdFetcher;
import com.cyvolio.downloadprovider.ad.common.monitor.RequestMonitor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvolio.common.net.VolleyQueues;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads API ads ("tencent_api" material) of a slot from the own ad server for the caches.
 */
public class SearchManager extends CacheLoader {

    @Override
    public void load(String slotId, final ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, final int num, AdLoader.LoadListener listener)
            throws CacheException {
        ADConst.THUNDER_AD_INFO info = ADConst.THUNDER_AD_INFO.fromPositionId(slotId);
        if (info == null) {
            throw new CacheException(-14, "unknown slot " + slotId);
        }
        final AdRequestCallback callback = new AdRequestCallback(this, stylesInfo, listener, RequestMonitor.start(), slotId);
        StringBuilder query = new StringBuilder(AdCacheFactory.buildParams(Collections.singletonList(info), true, num));
        query.append(AdCacheFactory.sign(query.toString()));
        JsonObjectRequest request = new JsonObjectRequest(AdFetcher.URL + "?" + query, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("result", -1) != 0) {
                    callback.onLoadFail(response.optInt("result", -1), response.optString("msg"));
                    return;
                }
                List<JSONObject> items = new ArrayList<>();
                JSONArray ads = response.optJSONArray("ads");
                for (int i = 0; ads != null && i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    JSONArray array = ad == null ? null : ad.optJSONArray("items");
                    for (int j = 0; array != null && j < array.length() && items.size() < num; j++) {
                        JSONObject item = array.optJSONObject(j);
                        if (item != null) {
                            try {
                                item.put("position_id", ad.optString("position_id"));
                                item.put("style_id", stylesInfo.mStyleId);
                            } catch (org.json.JSONException ignored) {
                                // plain string keys and values
                            }
                            items.add(item);
                        }
                    }
                }
                List<AdItem> result = new ArrayList<>();
                for (AdItem2 ad : AdCacheFactory.createItems(items)) {
                    result.add((AdItem) ad);
                }
                if (result.isEmpty()) {
                    callback.onLoadFail(-13, "no ad");
                } else {
                    callback.onLoadComplete(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onLoadFail(com.cyvolio.downloadprovider.ad.common.AdRequest.getErrorCode(error),
                        com.cyvolio.downloadprovider.ad.common.AdRequest.errorMessage(error));
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        request.setShouldCache(false);
        VolleyQueues.secondary().add(request);
    }
}
