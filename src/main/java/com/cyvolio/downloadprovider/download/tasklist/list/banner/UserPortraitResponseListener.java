/*
 * Merges the integer types from a successful portrait reply into RedEnvelopeManager's
 * userPortraitTypes, adding each value once. This code never clears the list, so repeated fetches
 * only add to it.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserPortraitResponseListener implements Response.Listener {
    final UserPortraitRequestTask owner;

    UserPortraitResponseListener(UserPortraitRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        if (jsonObject != null) {
            try {
                String result = jsonObject.optString("result");
                if ("ok".equals(result)) {
                    // 记录用户红包画像
                    JSONArray jSONArray = jsonObject.optJSONArray("data");
                    if (jSONArray == null || jSONArray.length() == 0) {
                        return;
                    }
                    for(int i = 0; i < jSONArray.length(); ++i) {
                        RedEnvelopeManager redEnvelopeManager = RedEnvelopeManager.getInstance();
                        // optInt returns 0 for an element that is not a number, so such an entry
                        // adds 0. Example: data [2,5,2] with 5 already stored adds only 2.
                        int portraitType = jSONArray.optInt(i);
                        if (!redEnvelopeManager.userPortraitTypes.contains(portraitType)) {
                            redEnvelopeManager.userPortraitTypes.add(Integer.valueOf(portraitType));
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
