/*
 * GET request for the member ad configuration. fetch adds a login cookie when a user is logged in,
 * along with fixed version parameters and the device id. It then runs the request with listeners
 * that route the JSON result or a network failure to the given JsonResponseListener.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import com.cyvolio.common.androidutil.AndroidUtil;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;

public final class AdConfigRequest extends BaseHttpRequest {
    public AdConfigRequest() {
        super(IMethod.GET, "https://advertpay.example/slhw/advertisement");
    }

    public final void fetch(JsonResponseListener jsonResponseListener) {
        // Anonymous callers send no Cookie header, but the request still goes out.
        if (LoginHelper.isLoggedIn()) {
            StringBuilder sb = new StringBuilder();
            sb.append("userid=");
            LoginHelper.getInstance();
            sb.append(LoginHelper.getUserId());
            sb.append(";sessionid=");
            sb.append(LoginHelper.getInstance().sessionInfo.getSessionId());
            addHeader("Cookie", sb.toString());
            sb.setLength(0);
        }
        addParam("iver", "21304");
        addParam("over", "6.02.5.5984");
        addParam("deviceid", AndroidUtil.getDeviceId());
        // AdManager.loadConfigs builds a new AdConfigRequest for each load and calls fetch on it
        // once.
        execute(new AdConfigResponseListener(this, jsonResponseListener), new AdConfigErrorListener(this, jsonResponseListener));
    }
}
