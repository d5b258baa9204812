/*
 * Sends a GET naming a gcid and a progress value to the RemoveAnchor endpoint and reports through
 * sendWithResult. The NetworkListener therefore learns only success, or failure with a code and
 * message, and receives no returned data.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

public final class RemoveAnchorRequest extends AnchorBaseRequest {
    public RemoveAnchorRequest() {
        super(IMethod.GET, "https://api.example/active/RemoveAnchor");
    }

    public final void removeAnchor(@NonNull String gcid, int progress, NetworkListener networkListener) {
        addStringParam("gcid", gcid);
        addParam("progress", progress);
        sendWithResult(networkListener);
    }
}
