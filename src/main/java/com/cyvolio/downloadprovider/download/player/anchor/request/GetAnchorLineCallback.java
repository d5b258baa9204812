/*
 * Builds an AnchorCurve from the data object of a GetAnchorLine response and hands it to a
 * ResultCallback, along with the gcid read back from the request's parameters. AnchorJsonListener
 * calls onSuccess after the envelope check. A missing or empty report_detail array ends in
 * onFailure, just like an upstream failure, and that reports the code with a null curve.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import android.util.SparseArray;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorCurve;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorPoint;
import com.cyvolio.downloadprovider.download.player.anchor.ResultCallback;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GetAnchorLineCallback implements JsonResponseListener {
    final GetAnchorLineRequest request;
    final ResultCallback callback;

    GetAnchorLineCallback(GetAnchorLineRequest getAnchorLineRequest, ResultCallback resultCallback) {
        this.request = getAnchorLineRequest;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("report_detail");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            onFailure(-20000, AnchorErrors.getErrorMessage(-20000));
            return;
        }
        SparseArray sparseArray = new SparseArray();
        // Both maxima start at 0. They are taken over every entry, including entries that are
        // later dropped as duplicate progress values.
        int maxPosition = 0;
        int length = optJSONArray.length();
        long maxLikeCount = 0;
        for (int index = 0; index < length; index++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(index);
            AnchorPoint anchorPoint = new AnchorPoint();
            anchorPoint.likeCount = optJSONObject.optLong("total");
            anchorPoint.position = optJSONObject.optInt("report_film_progress");
            if (maxPosition < anchorPoint.position) {
                maxPosition = anchorPoint.position;
            }
            if (maxLikeCount < anchorPoint.likeCount) {
                maxLikeCount = anchorPoint.likeCount;
            }
            // Per progress keep only the point with the highest total
            AnchorPoint anchorPoint2 = (AnchorPoint) sparseArray.get(anchorPoint.position);
            // On a tie the first entry seen is kept, because replacement needs a strictly higher
            // total. For example, the (progress, total) entries (10,3), (5,7), (10,8) keep {5:7,
            // 10:8}, with maxPosition 10 and maxLikeCount 8.
            if (anchorPoint2 == null || anchorPoint2.likeCount < anchorPoint.likeCount) {
                sparseArray.put(anchorPoint.position, anchorPoint);
            }
        }
        // SparseArray iterates in ascending key order, so the list comes out sorted by progress,
        // here [5, 10], whatever order the server sent.
        List arrayList = new ArrayList(sparseArray.size());
        for (int index = 0; index < sparseArray.size(); index++) {
            arrayList.add(sparseArray.valueAt(index));
        }
        if (this.callback != null) {
            ResultCallback resultCallback = this.callback;
            String gcid = this.request.getParam("gcid");
            // Code 0 marks success to the callback; onFailure passes the failing code with a null
            // curve instead.
            resultCallback.onResult(0, gcid, new AnchorCurve(maxPosition, maxLikeCount, arrayList));
        }
    }

    @Override
    public final void onFailure(int code, String message) {
        if (this.callback != null) {
            this.callback.onResult(code, this.request.getParam("gcid"), null);
        }
    }
}
