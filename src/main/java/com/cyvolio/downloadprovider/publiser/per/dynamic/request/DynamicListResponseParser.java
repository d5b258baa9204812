package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.publiser.per.dynamic.ItemData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the dynamic list payload into ItemData objects and passes them to the callback with code
 * 0. It also forwards errors with null data.
 */
final class DynamicListResponseParser implements JsonResponseListener {
    final DynamicListRequest request;
    final DynamicListRequest.DynamicListCallback callback;

    DynamicListResponseParser(DynamicListRequest request, DynamicListRequest.DynamicListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode, String s) {
        if (callback != null) {
            callback.onResult(errorCode, null);
        }
    }

    @Override
    public final void onSuccess(JSONObject result) {
        // If "dynamics" is absent, the length call throws; JsonDataListener catches that and
        // reports -20000 instead.
        JSONArray array = result.optJSONArray("dynamics");
        List dynamics = new ArrayList(array.length());
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            ItemData item = null;
            if (obj != null) {
                item = new ItemData();
                // Missing string fields become empty strings via optString, and a missing
                // timestamp becomes 0.
                item.msgId = obj.optString("msgid");
                item.image = obj.optString("image");
                item.tips = obj.optString("tips");
                item.title = obj.optString("title");
                item.desc = obj.optString("desc");
                item.represent = obj.optString("represent");
                item.url = obj.optString("url");
                item.timestamp = obj.optLong("timestamp");
            }
            if (item != null) {
                dynamics.add(item);
            }
        }
        if (callback != null) {
            callback.onResult(0, dynamics);
        }
    }
}
