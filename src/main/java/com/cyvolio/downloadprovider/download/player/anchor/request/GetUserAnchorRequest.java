/*
 * Fetches the anchors for one gcid by GET, with identity parameters added by the base constructor.
 * GetUserAnchorCallback turns the reply into a list of AnchorLike.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorLike;
import com.cyvolio.downloadprovider.download.player.anchor.ListCallback;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;

public final class GetUserAnchorRequest extends AnchorBaseRequest {
    public GetUserAnchorRequest() {
        super(IMethod.GET, "https://api.example/active/GetUserAnchor");
    }

    public final void requestUserAnchors(String gcid, ListCallback<AnchorLike> callback) {
        addStringParam("gcid", gcid);
        sendWithJson(new GetUserAnchorCallback(this, callback));
    }
}
