/*
 * Posts anchors for a gcid to the ReportAnchor endpoint. It extends BaseStringRequest rather than
 * AnchorBaseRequest, so it adds userid, sessionid, peerid and referfrom itself. Its responses go
 * to ReportAnchorListener and ReportAnchorErrorListener, which parse the String body themselves.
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

public final class ReportAnchorRequest extends BaseStringRequest {
    public ReportAnchorRequest() {
        super(IMethod.POST, "https://api.example/active/ReportAnchor");
    }

    /**
     * Encodes each AnchorLike as an object with time and progress, in list order, for example
     * [{"time":12,"progress":42}]. Returns null for a null or empty list, or when building the
     * JSON throws.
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
     * Unlike AnchorBaseRequest, userid and sessionid are added here without checking whether
     * anyone is logged in.
     */
    public final void reportAnchor(@NonNull String gcid, long duration, List<AnchorLike> anchorLikes, AnchorListener listener) {
        addStringParam("gcid", gcid);
        addParam("film_duration", duration);
        LoginHelper.getInstance();
        addParam("userid", LoginHelper.getUserId());
        addStringParam("sessionid", LoginHelper.getInstance().account.getSessionId());
        addStringParam("peerid", DownloadEngine.getInstance().getPeerId());
        addStringParam("referfrom", "demoapp");
        // anchor_data may be null when there are no anchors; BaseStringRequest's addParam decides
        // how a null value is sent.
        addParam("anchor_data", serializeAnchors(anchorLikes));
        sendRequest(null, new ReportAnchorListener(this, listener), new ReportAnchorErrorListener(this, listener));
    }
}
