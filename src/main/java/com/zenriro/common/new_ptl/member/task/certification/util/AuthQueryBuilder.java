/*
 * Builds the auth.* query string that certification requests append to their URL. It draws on the
 * device id, the session and user id, and the SDK's app and client details. Values are read from
 * the SDK on every call, so the string reflects whoever is signed in at that moment.
 */
package com.zenriro.common.new_ptl.member.task.certification.util;

import com.zenriro.common.device.business.XLDeviceID;
import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;

/**
 * <p/>
 * 构建认证请求所需的 auth 参数
 */
public final class AuthQueryBuilder {

    public static String buildAuthQuery(){
        StringBuffer query = new StringBuffer();
        query.append("auth.deviceid=").append(XLDeviceID.getDeviceID());
        query.append("&auth.sessionid=").append(XLUserSdk.getInstance().getUserInfo().getStringValue(XLUserInfo.USERINFOKEY.SessionID));
        query.append("&auth.userid=").append(XLUserSdk.getInstance().getUserInfo().getLongValue(XLUserInfo.USERINFOKEY.UserID));
        // The platform version is always 10, and the API version comes from VERSION_V13.
        query.append("&auth.platformVersion=").append(10);
        query.append("&auth.appid=").append(XLUserSdk.getInstance().getAppId());
        query.append("&auth.appName=").append(XLUserSdk.getInstance().getAppName());
        query.append("&apiVersion=").append(CertificationConstants.VERSION_V13);
        query.append("&auth.clientVersion=").append(XLUserSdk.getInstance().getClientVersion());
        return query.toString();
    }
}
