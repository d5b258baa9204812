/*
 * Runs a review step in a WebView and hands its outcome to a callback. setReviewParams stores the
 * review URL and a weakly held callback, and must be called before any result arrives because
 * deliverResult dereferences the listener. buildUrl and buildParams give the base class the page
 * address and the request parameters. onRecvResult parses the page's JSON reply and passes the
 * code, description and credit key to deliverResult.
 */
package com.zenriro.common.register.task.review;

import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.device.business.XLDeviceID;
import com.zenriro.common.register.config.RegisterHosts;
import com.zenriro.common.register.core.RegisterManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserReviewWebViewTask extends UserBaseWebViewTask {

    private static final String TAG = "UserReviewWebViewTask";

    /**
     * Weak, so this task does not keep the callback alive.
     */
    private WeakReference<ReviewCallback> listener;

    private String reviewUrl;

    public UserReviewWebViewTask(RegisterManager captchaManager) {
        super(captchaManager);
    }

    /**
     * Clearing the reference means the callback fires at most once per setReviewParams, and any
     * later result finds null and is dropped.
     */
    private void deliverResult(int errCode, String errDesc, String creditKey) {
        ReviewCallback callback = listener.get();
        if (callback != null) {
            callback.onReview(errCode, errDesc, creditKey);
        }
        listener.clear();
    }

    @Override
    public final void attachWebView(@NonNull WebView webView) {
        super.attachWebView(webView);
    }

    public final void setReviewParams(String reviewUrl, ReviewCallback callback) {
        this.reviewUrl = reviewUrl;
        this.listener = new WeakReference<>(callback);
    }

    @Override
    protected final String buildUrl() {
        return String.format("https://%s/xlcaptcha/android.html", RegisterHosts.CAPTCHA_HOST);
    }

    @Override
    protected final void onRecvResult(String result) {
        XLLog.v(TAG,"register review nativeRecvOperationResult result = "+ result);
        try {
            JSONObject object = new JSONObject(result);
            // getInt throws if roErrorCode is missing or not numeric, which sends control to the
            // catch. optString gives an empty string when roErrorDesc is absent.
            int errCode = object.getInt("roErrorCode");
            String errDesc = object.optString("roErrorDesc");
            String creditKey = "";
            // The credit key is read only on code 0, and a missing roData or creditkey there also
            // lands in the catch.
            if (errCode == 0) {
                creditKey = (object.getJSONObject("roData").getString("creditkey"));
            }
            deliverResult(errCode, errDesc, creditKey);
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported as code 30000 with an empty key.
            deliverResult(30000, getErrorDescription(30000), "");
        }
    }

    @Override
    protected final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("creditkey", RegisterManager.getInstance().getCreditKey());
        params.put("reviewurl", reviewUrl);
        params.put("deviceid", XLDeviceID.getDeviceIDSign());
        // milliseconds to seconds
        params.put("flowid", RegisterManager.getInstance().getTaskStartTime(taskId) / 1000L);
        return params;
    }
}
