package com.cyvolio.downloadprovider.member.touch.api;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;

/**
 * Tells the touch server that an offer was shown, so that it is not offered again.
 */
public final class TouchReport extends BaseHttpRequest {
    private final String msgId;
    private final String reachType;

    public TouchReport(String msgId, String reachType) {
        super(IMethod.GET, "https://touch-vip-ssl.cyvolio.com/sl/touchreport");
        this.msgId = msgId;
        this.reachType = reachType;
    }

    public void report() {
        addHeader("Cookie", "userid=" + LoginHelper.getUserId() + ";sessionid=" + LoginHelper.getInstance().userInfo.getSessionId());
        addParam("msgid", msgId);
        addParam("reach_type", reachType);
        send(null, null);
    }
}
