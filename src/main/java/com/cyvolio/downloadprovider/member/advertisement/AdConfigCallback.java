/*
 * Turns the data object of an ad config response into per-scene merged configs stored in
 * AdManager, then notifies listeners on the main thread. Each top-level key is matched to a
 * MemberAdConfigScene, and unknown keys, missing or empty arrays, and arrays that merge to null
 * are skipped. onError does nothing, so a failed fetch leaves the previous configs in place.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import java.util.ArrayList;
import java.util.Iterator;

import com.cyvolio.downloadprovider.member.advertisement.config.AdConfigItem;
import com.cyvolio.downloadprovider.member.advertisement.config.MemberAdConfigParser;
import com.cyvolio.downloadprovider.member.advertisement.config.MergedAdConfig;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdConfigCallback implements JsonResponseListener {
    final AdManager owner;

    AdConfigCallback(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        MergedAdConfig fromItems;
        // The map is cleared before parsing, so a scene absent from the new response stops
        // returning an ad, and a null or empty data object leaves the map empty.
        this.owner.configs.clear();
        if (jSONObject != null && jSONObject.length() > 0) {
            AdManager adManager = this.owner;
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                MemberAdConfigScene memberAdConfigScene = MemberAdConfigScene.get(next);
                if (memberAdConfigScene != null) {
                    JSONArray optJSONArray = jSONObject.optJSONArray(next);
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        ArrayList<AdConfigItem> arrayList = new ArrayList<>(optJSONArray.length());
                        MemberAdConfigParser.parseItems(optJSONArray, arrayList);
                        if ((fromItems = MergedAdConfig.fromItems(arrayList)) != null) {
                            adManager.configs.put(memberAdConfigScene, fromItems);
                        }
                    }
                }
            }
        }
        AdManager adManager2 = this.owner;
        // callbacks stays null until the first addCallback, and posting is skipped when no
        // listener is registered.
        if (adManager2.callbacks != null && !adManager2.callbacks.listeners.isEmpty()) {
            adManager2.mainHandler.post(new AdCallbackNotifier(adManager2));
        }
    }

    @Override
    public final void onError(int i, String str) {
    }
}
