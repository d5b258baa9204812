/*
 * Drives the H5 real-name certification page inside a WebView supplied by the hosting screen. The
 * host sets the flags, custom text and listener on the task. buildParams passes these values, plus
 * the flow time in seconds, to the page. onNativeResult parses the page's reply and forwards its
 * code and description to OnH5CertificateListener.
 */
package com.zenriro.common.new_ptl.member.task.certification.ui;

import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLCertificateCustomText;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.new_ptl.member.task.webview.UserBaseWebViewTask;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 加载实名认证 H5 页面
 */
public final class CertificationWebTask extends UserBaseWebViewTask {

    /**
     * Defaults for the page; the setters replace them before the page parameters are built.
     */
    private boolean needShowCm = true;
    private boolean phoneNumInvalid = false;

    //WebViewTask 的常规构造
    protected CertificationWebTask(XLUserSdk sdk) {
        super(sdk);
    }

    private XLCertificateCustomText customText;

    @Override
    final public String getUrl() {
        // The page address follows the static resource host from the current environment config.
        return String.format("https://%s/verified_m/index.html",
                UserEnvConfig.getInstance().getHostConfig().staticResMainHost);
    }

    @Override
    public final void beforeCallBack() {

    }

    @Override
    public final void attachView(@NonNull WebView webView) {
        super.attachView(webView);
    }

    public final void setCustomText(XLCertificateCustomText customText) {
        this.customText = customText;
    }

    public final void setH5Listener(OnH5CertificateListener listener) {
        this.h5Listener = listener;
    }

    private OnH5CertificateListener h5Listener;

    private void notifyCertificate(int errorCode, String desc) {
        if (h5Listener != null) {
            h5Listener.onH5Certificate(errorCode, desc);
        }
    }

    @Override
    final public void onNativeResult(String data) {
        XLLog.v(getLogTag(), "nativeRecvOperationResult certificate data = ".concat(String.valueOf(data)));
        try {
            JSONObject object = new JSONObject(data);
            // The reply must be JSON with an integer roErrorCode. roErrorDesc is optional and
            // becomes an empty string when absent.
            int result = object.getInt("roErrorCode");
            String desc = object.optString("roErrorDesc");
            notifyCertificate(result, desc);
        } catch (JSONException e) {
            e.printStackTrace();
            // Data that cannot be parsed, or that lacks the code, is still answered: the listener
            // gets 16781312 with an empty description.
            notifyCertificate(16781312, "");
        }
    }


    /**
     * 定义认证结果回调接口
     */
    public interface OnH5CertificateListener {

        /**
         * 结果回调
         */
        void onH5Certificate(int errorCode, String desc);
    }

    public final void setNeedShowCm(boolean value) {
        this.needShowCm = value;
    }

    @Override
    public final Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("needShowCm", needShowCm);
        map.put("phoneNumInvalid", phoneNumInvalid);
        // The flow time the SDK keeps under mFlowKey is sent in seconds, for example 1500000 ms
        // becomes 1500.
        map.put("flowid", XLUserSdk.getInstance().getFlowTime(mFlowKey) / 1000L);
        // The three custom text entries are added only when custom text was set. Otherwise the
        // page receives none of those keys.
        if (customText != null) {
            map.put("realNameCerTitle",
                    customText.mRealNameCerTitle);
            map.put("realNameCerDesc",
                    customText.mRealNameCerDesc);
            map.put("realNameCerButton",
                    customText.mRealNameCerButton);
        }
        return map;
    }

    public final void setPhoneNumInvalid(boolean phoneNumInvalid) {
        this.phoneNumInvalid = phoneNumInvalid;
    }

    @Override
    public final boolean fireEvent(XLOnUserListener listener, Bundle budle) {
        return false;
    }
}
