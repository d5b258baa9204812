/*
 * Passes the conditions JSON from a successful fetch to BannerManager.saveRedEnvelopeJson, which
 * stores it and reloads the countdown config.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;

import org.json.JSONObject;

final class RedPacketConditionsListener implements Response.Listener {
    @Override
    public final void onResponse(Object o) {
        JSONObject conditionsResult = (JSONObject) o;

        BannerManager.getInstance();

        BannerManager.saveRedEnvelopeJson(conditionsResult);
    }
}
