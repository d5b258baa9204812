/*
 * Posts anchors for a gcid to the ReportProgress endpoint. It builds the same parameters as
 * ReportAnchorRequest except sessionid, and encodes anchor_data the same way. Responses arrive as
 * String bodies handled by ReportProgressListener and ReportProgressErrorListener.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorListener;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseStringRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportProgressRequest extends BaseStringRequest {
    public ReportProgressRequest() {
        super(IMethod.POST, "https://api.example/active/ReportProgress");
    }

    /**
     * Returns "Anchor" with a capital A, which differs from AnchorBaseRequest's "anchor"; code
     * that matches on the tag must use the exact string.
     */
    public final String getTag() {
        return "Anchor";
    }

    /**
     * Uses the same encoding as ReportAnchorRequest: one object with time and progress per
     * AnchorLike, in list order. Returns null for a null or empty list, or on a JSON exception.
     */
    private static String serializeAnchors(List<AnchorLike> anchorLikes) {
        if (anchorLikes == null || anchorLikes.isEmpty()) {
            return null;
        }
        try {
            JSONArray anchorArray = new JSONArray();
            for (AnchorLike anchorLike : anchorLikes) {
                JSONObject object = new JSONObject();
                object.put("time", anchorLike.time);
                object.put("progress", anchorLike.position);
                anchorArray.put(object);
            }
            return anchorArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * userid is sent whatever the login state, and no sessionid is sent at all.
     */
    public final void reportProgress(@NonNull String gcid, long duration, List<AnchorLike> anchorLikes, AnchorListener listener) {
        addStringParam("gcid", gcid);
        addParam("film_duration", duration);
        LoginHelper.getInstance();
        addParam("userid", LoginHelper.getUserId());
        addStringParam("peerid", DownloadEngine.getInstance().getPeerId());
        addStringParam("referfrom", "demoapp");
        addParam("anchor_data", serializeAnchors(anchorLikes));
        sendRequest(null, new ReportProgressListener(this, listener), new ReportProgressErrorListener(this, listener));
    }
}
