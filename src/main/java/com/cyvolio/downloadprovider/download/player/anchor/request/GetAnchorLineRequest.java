/*
 * Requests the anchor curve for one gcid by GET, with is_local sent as 1 or 0.
 * GetAnchorLineCallback parses the reply into an AnchorCurve.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.cyvolio.downloadprovider.download.player.anchor.AnchorCurve;
import com.cyvolio.downloadprovider.download.player.anchor.ResultCallback;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;

public final class GetAnchorLineRequest extends AnchorBaseRequest {
    public GetAnchorLineRequest() {
        super(IMethod.GET, "https://api.example/active/GetAnchorLine");
    }

    /**
     * gcid must be added before sending, because the callback reads it back from this request's
     * parameters.
     */
    public final void requestAnchorLine(String gcid, boolean isLocal, ResultCallback<AnchorCurve> callback) {
        addStringParam("gcid", gcid);
        addParam("is_local", isLocal ? 1 : 0);
        sendWithJson(new GetAnchorLineCallback(this, callback));
    }
}
