/*
 * Sends a private-space password to a verify or update endpoint as a Volley request and reports
 * the outcome through AuthCallback. Both entry points build a VerifyRequest with the shared
 * response and error listeners, turn caching off, and enqueue it through the common request
 * manager. buildParams assembles the request fields, including a token computed over the password
 * and a timestamp in seconds. A static counter supplies the sequence value.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyvolio.common.androidutil.DeviceInfo;
import com.cyvolio.common.net.volley.BaseRequest;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.security.Digest;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PrivateSpaceAuth {

    /**
     * This counter is shared by every call in the process. Each buildParams call sends the current
     * value and then increments it, so the first call sends "0".
     */
    static int sequence;

    //设置请求超时时间20s
    private static RetryPolicy createRetryPolicy() {
        // Volley's DefaultRetryPolicy arguments are the initial timeout in ms, the retry count and
        // the backoff multiplier: 20 s, one retry, and a factor of 1.0, so the retry keeps the
        // same 20 s timeout.
        return new DefaultRetryPolicy(20 * 1000,
                1,
                1.0f);
    }

    private static void enqueue(Request<?> request) {
        request.setRetryPolicy(createRetryPolicy());
        NetRequestManager.getInstance().add(request);
    }

    static void verify(String password, AuthCallback callback) {
        Request request = new VerifyRequest("https://privilege-vip-ssl.example/privatespace/v1.0/auth/verify", new VerifyResponseListener(callback), new VerifyErrorListener(callback), password);
        request.setShouldCache(false);
        enqueue(request);
    }

    public static boolean isValidPhone(String phone) {
        // Requires exactly 11 digits starting with 1. Null, empty, a leading plus or any other
        // length fails.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[0-9]{10}$");
    }

    static Map<String, String> buildParams(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("version", "v1.0");
        params.put("sequence", "" + sequence++);
        params.put("client_version", "6.02.5.5984");
        params.put("compress_flag", "0");
        params.put("command_type", "1");
        params.put("deviceid", DeviceInfo.getDeviceId());
        LoginHelper.getInstance();
        params.put("userid", "" + LoginHelper.getUserId());
        params.put("peerid", DeviceInfo.getPeerId(BrothersApplication.getInstance()));
        params.put("sessionid", LoginHelper.getInstance().account.getSessionId());
        params.put("client_type", "android-shoulei");
        // The timestamp is in seconds, and the same value goes into the timestamp field and the
        // token, so both agree.
        long timestamp = System.currentTimeMillis() / 1000L;
        params.put("timestamp", String.valueOf(timestamp));
        params.put("password", password);
        LoginHelper.getInstance();
        // 签名：客户端类型 + 用户ID + 密码 + 时间戳
        params.put("token",
                Digest.hash(("android-shoulei" + LoginHelper.getUserId() + password + timestamp).getBytes()).toUpperCase());
        return params;
    }

    public static void update(String password, AuthCallback callback) {
        Request request = new VerifyRequest("https://privilege-vip-ssl.example/privatespace/v1.0/auth/update", new VerifyResponseListener(callback), new VerifyErrorListener(callback), password);
        request.setShouldCache(false);
        enqueue(request);
    }

    static class Utf8StringRequest extends BaseRequest {

        private Utf8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            // Method 1 is Volley's POST.
            super(1, url, listener, errorListener);
        }

        /**
         * The byte argument is ignored; this overload only delegates to the private constructor.
         */
        Utf8StringRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, byte unused) {
            this(url, listener, errorListener);
        }

        @Override
        public final Response<String> parseNetworkResponse(NetworkResponse response) {
            String parsed;
            try {
                // Decodes the body as UTF-8. The platform charset is used only if UTF-8 is
                // reported unsupported. Cache headers come from the response.
                parsed = new String(response.data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                parsed = new String(response.data);
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    /**
     * onFailure receives either the server's non-zero result code or -1 from the shared listeners.
     */
    public interface AuthCallback {
        void onSuccess();

        void onFailure(int result, String message);
    }
}
