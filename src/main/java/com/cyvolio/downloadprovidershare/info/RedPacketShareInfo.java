package com.cyvolio.downloadprovidershare.info;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareTaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video shared as a link; when the share server attaches a red packet to the share, the user
 * first sees the red packet card, which is then shared as an image.
 */
public class RedPacketShareInfo extends ShareInfo {
    public String title;
    public final String videoId;
    public final String publisherId;
    boolean redPacket;
    String redPacketText;

    public RedPacketShareInfo(String from, String shareUrl, String coverUrl, String title, String videoId, String publisherId) {
        super(from, shareUrl, title);
        this.title = title;
        this.imageUrl = coverUrl;
        this.videoId = videoId;
        this.publisherId = publisherId;
    }

    /** The share page address with the server's key; also notes whether a red packet came with it. */
    public static String parseShareUrl(RedPacketShareInfo info, String result) {
        try {
            JSONObject json = new JSONObject(result);
            info.redPacket = json.optBoolean("red_packet", false);
            info.redPacketText = json.optString("red_packet_text", "");
            String key = json.optString("share_key");
            if (TextUtils.isEmpty(key)) {
                return info.shareUrl;
            }
            return Uri.parse(info.shareUrl).buildUpon().appendQueryParameter("key", key).build().toString();
        } catch (JSONException e) {
            return info.shareUrl;
        }
    }

    public boolean needsRedPacket() {
        return redPacket;
    }

    public String getRedPacketText() {
        return redPacketText;
    }

    @Override
    public boolean share(Context context, ShareOperationType type, ShareCore.ShareOperationCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", "video");
            params.put("from", from);
            params.put("video_id", videoId);
            params.put("publisher_id", publisherId);
            params.put("sharer", title);
            params.put("share_to", type.getReportShareTo());
        } catch (JSONException e) {
            callback.onComplete(false, this);
            return false;
        }
        ShareTaskRunner.runAsync(params, new RedPacketCallback(this, callback, context));
        return true;
    }
}
