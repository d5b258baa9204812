/*
 * Converts the list array of a GetUserAnchor response into AnchorLike entries, one per element and
 * in server order, each built from its time and progress fields. It passes them to a ListCallback
 * with the gcid read back from the request.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;
import com.cyvolio.downloadprovider.download.player.anchor.ListCallback;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GetUserAnchorCallback implements JsonResponseListener {
    final GetUserAnchorRequest request;
    final ListCallback callback;

    GetUserAnchorCallback(GetUserAnchorRequest getUserAnchorRequest, ListCallback listCallback) {
        this.request = getUserAnchorRequest;
        this.callback = listCallback;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("list");
        // A missing or empty list is treated as a failure, so the callback gets null rather than
        // an empty list.
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            onFailure(-20000, AnchorErrors.getErrorMessage(-20000));
            return;
        }
        List arrayList = new ArrayList(optJSONArray.length());
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            arrayList.add(new AnchorLike(optJSONObject.optLong("time"), optJSONObject.optInt("progress")));
        }
        if (this.callback != null) {
            this.callback.onLoaded(this.request.getParam("gcid"), arrayList);
        }
    }

    @Override
    public final void onFailure(int i, String str) {
        // The code and message are not passed on; the ListCallback sees any failure only as a null
        // list.
        if (this.callback != null) {
            this.callback.onLoaded(this.request.getParam("gcid"), null);
        }
    }
}
