/*
 * Runnable that sends the stored guid as a JSON body keyed "guid" through the shared
 * NetRequestManager queue, with the two ReportGuid listeners as callbacks.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

import org.json.JSONObject;

final class ReportGuidToWhiteListTask implements Runnable {
    final String guid;

    ReportGuidToWhiteListTask(String guid) {
        this.guid = guid;
    }

    public final void run() {
        // Any exception from building the body or queuing the request is caught, so run never
        // throws.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("guid", this.guid);
            NetRequestManager.getInstance().addRequest(new ServerRequest(1, "https://api.example/configuration/android/add_white_list", jSONObject, new ReportGuidResponseListener(this), new ReportGuidErrorListener(this)));
        } catch (Exception e) {
        }
    }
}
