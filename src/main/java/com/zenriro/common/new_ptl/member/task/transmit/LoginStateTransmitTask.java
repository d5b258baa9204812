/*
 * Serves as a web-view task whose page sends login-state results to native code through a
 * JavaScript bridge. handleNativeOperationResult parses each JSON result and, when it is flagged
 * for export, forwards it with the user data to the handler set through setLoginStateHandler.
 * buildErrorParams checks the loaded page's host and the SDK's init state.
 */
package com.zenriro.common.new_ptl.member.task.transmit;

import android.net.Uri;
import android.os.Bundle;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.tools.XLUtilTools;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.new_ptl.member.task.webview.UserBaseWebViewTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginStateTransmitTask extends UserBaseWebViewTask {

    private static final String logTag = "a";
    private LoginStateTransmitHandler handler;

    public LoginStateTransmitTask(XLUserSdk sdk) {
        super(sdk);
    }


    private void notifyLoginState(String command, int errorCode, String errorDesc, String data) {
        if( handler != null ) {
            handler.onLoginStateTransmit(command, errorCode, errorDesc, data, getUserData());
        }
    }

    /** 覆盖父类方法 */
    @Override
    public void beforeCallBack() {

    }

    /** 构建错误Map */
    @Override
    public Map<String, Object> buildErrorParams() {
        // The page's current URL is parsed to get its host for the domain check.
        Uri loadUrl = Uri.parse(mWebView.getUrl());

        if (loadUrl == null) {
            return null;
        }

        String loadUrlHost = loadUrl.getHost();

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // 网页来源错误
        if (!XLUtilTools.isServerDomainMainHostSame(loadUrlHost, UserEnvConfig.getInstance().getServerConfig().coreMainHost)) {
            paramsMap.put("errcode", "500");
        }

        if (!this.getUserUtil().isInitialized()) {
            paramsMap.put("errcode", "501");
        }

        return paramsMap;
    }

    @Override
    public String getBridgeName() {
        return "XLJSWebViewBridgeExport";
    }

    @Override
    public String getBridgeParams() {
        return "";
    }

    /** 执行该任务 */
    @Override
    public boolean execute() {
        // No work is done here.
        return true;
    }

    /** 触发监听器回调 */
    @Override
    public boolean fireEvent(XLOnUserListener listener, Bundle data) {
        // Nothing is sent to the listener; results reach the handler instead.
        return true;
    }

    public void setLoginStateHandler(LoginStateTransmitHandler handler) {
       this.handler = handler;
    }

    @Override
    public void handleNativeOperationResult(String data) {
        XLLog.v(logTag, "nativeRecvOperationResult data = " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String command = jsonObject.optString("roCommand");
            // optBoolean yields false for a missing key, so a result without roExport is not
            // forwarded; malformed JSON is only logged.
            boolean isNeedExport = jsonObject.optBoolean("roExport");
            int errorCode = jsonObject.optInt("roErrorCode");
            String errorDesc = jsonObject.optString("roErrorDesc");
            String retData = jsonObject.optString("roData");
            // Results not marked for export are logged and dropped.
            if (isNeedExport) {
                XLLog.v(logTag, "nativeRecvOperationResult need export");
                if (retData == null) {
                    retData = "";
                }
                notifyLoginState(command, errorCode, errorDesc, retData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
