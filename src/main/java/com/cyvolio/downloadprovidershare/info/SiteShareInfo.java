/*
 * Share info for a site. The constructor fills the icon, the image URL and a "nickname:info"
 * description. share appends user, site and nickname parameters to the URL, then asks a server to
 * create a short link for it. The request's listeners end in SiteShareCallback, which writes the
 * final shareUrl and calls the callback, so share returns before the outcome is known.
 */
package com.cyvolio.downloadprovidershare.info;

import android.content.Context;

import com.android.volley.Request;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.SiteShareErrorListener;
import com.cyvolio.downloadprovidershare.SiteShareSuccessListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SiteShareInfo extends ShareInfo {
    private String siteId;
    private String userId;
    private String nickname;

    public SiteShareInfo(String from, String url, String title,
                         String info, String figure,
                         String siteId, String userId, String nickname) {
        super(from, url, title);
        this.iconRes = R.drawable.website_icon_default_square;
        this.imageUrl = figure;
        // With a null nickname the description begins with "null:".
        this.description = nickname + ":" +info;
        this.siteId = siteId;
        this.userId = userId;
        this.nickname = nickname;
    }

    @Override
    public boolean share(final Context context, ShareOperationType shareOperationType, final ShareCore.ShareOperationCallback callback) {
        HashMap<String, String> params = defaultParams();
        params.put("userid", this.userId);
        params.put("siteid", this.siteId);
        // Only the nickname is URL-encoded, as UTF-8; userid and siteid go in raw.
        params.put("nickname", UrlEncoder.encode(this.nickname, "UTF-8"));
        // shareUrl is overwritten, so a second call appends the parameters again.
        this.shareUrl = ShareUtils.appendUrlParams(this.shareUrl, params);

        String serverUrl = "http://share-api.example/dlj_create";
        String url = this.shareUrl;
        // The local url keeps the link built with the params; the callback shares the server's
        // short link, or this one when there is none.
        SiteShareCallback siteShareCallback = new SiteShareCallback(this, url, callback);
        try {
            JSONObject json = new JSONObject();
            json.put("url", url);
            ServerRequest request = new ServerRequest(Request.Method.POST, serverUrl,
                    json, new SiteShareSuccessListener(siteShareCallback), new SiteShareErrorListener(siteShareCallback));
            NetRequestManager.getInstance().addRequest(request);
        } catch (JSONException e) {
            // A JSON failure takes the same path as an empty server reply, so the share falls back
            // to the local url right away.
            siteShareCallback.onFinished(null);
        }

        // Returns true, whereas the subclasses that complete synchronously return false.
        return true;
    }
}
