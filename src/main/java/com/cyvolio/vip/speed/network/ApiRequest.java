/*
 * Builds and sends asynchronous HTTP requests through one shared OkHttp client, and hands each
 * parsed result back on the main thread. Subclasses supply parseResponse and may override
 * transformRequestBody, transformResponseBody and logResponse. Callers fill the query and form
 * parameters, then call execute. execute picks GET or POST, prepareRequest assembles the URL and
 * applies the form parameters as headers, and ResponseCallback later reads, transforms and parses
 * the reply before ResultDispatcher delivers it. Each instance keeps its own Request.Builder and
 * parameter maps, so every parameter must be added before execute.
 */
package com.cyvolio.vip.speed.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.cyvolio.common.net.HostRedirect;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Describe : http请求封装类,底层使用okHttp3,业务层只需：1> 实现{@link #parseResponse(JSONObject)}解析返回包
 */
public abstract class ApiRequest<T> {
    /**
     * ResponseCallback uses this handler so that every result, success or failure, is posted to
     * the main looper instead of running on the OkHttp worker thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    //全局http客户端
    private static OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .writeTimeout(10000L, TimeUnit.MILLISECONDS)
            .build();
    /**
     * Set by subclasses; it becomes the OkHttp request tag and is passed back as the first
     * argument of ResultCallback.onResult.
     */
    protected Object owner;
    /**
     * Reused by prepareRequest and the build methods, so each build on this instance overwrites
     * the URL, headers and method set by the previous one.
     */
    private Request.Builder requestBuilder = new Request.Builder();

    private RequestMethod method;
    private String url;
    protected Map<String, String> queryParams;
    private Map<String, String> formParams;

    /**
     * Both maps start empty and are filled by the add methods; url should be non-null because
     * buildUrl parses it.
     */
    protected ApiRequest(RequestMethod method, @NonNull String url) {
        this.method = method;
        this.url = url;
        this.queryParams = new HashMap<>(8);
        this.formParams = new HashMap<>(8);
    }

    /**
     * 自动组装url和queryString
     */
    private String buildUrl() {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // buildUpon keeps any query already present in url and appends each entry after it, e.g.
        // "/quit" with r=12 becomes "/quit?r=12". HashMap iteration leaves the order of the
        // appended parameters unspecified.
        if (!queryParams.isEmpty()) {
            Iterator<Map.Entry<String, String>> it = queryParams.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * The plain-text type applies only when mediaType is empty, and execute always passes a JSON
     * type. The bytes sent are whatever transformRequestBody returns for the text, so the subclass
     * decides the wire format, e.g. encrypted bytes in EncryptedRequest.
     */
    private Request buildPostRequest(String json, String mediaType) {
        prepareRequest();
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "text/plain;charset=utf-8";
        }

        byte[] requestBody = transformRequestBody(json);
        RequestBody body = RequestBody.create(MediaType.parse(mediaType), requestBody);
        return this.requestBuilder.method("POST", body).build();
    }

    /**
     * Each form parameter becomes an HTTP header, not a form field. requestBuilder.headers
     * replaces the builder's whole header set, while an empty map returns early and leaves the
     * existing headers unchanged.
     */
    private void applyFormParams() {
        Headers.Builder formBuilder = new Headers.Builder();
        if (formParams == null || formParams.isEmpty()) {
            return;
        }
        for (String key : formParams.keySet()) {
            formBuilder.add(key, formParams.get(key));
        }
        requestBuilder.headers(formBuilder.build());
    }

    private Request buildGetRequest() {
        prepareRequest();
        return this.requestBuilder.method("GET", null).build();
    }

    private void prepareRequest() {
        // The URL actually used is whatever HostRedirect.apply returns for the assembled URL.
        // Headers are applied afterwards, so they reflect every parameter added up to this call.
        this.requestBuilder.url(HostRedirect.apply(buildUrl())).tag(owner);
        this.applyFormParams();
    }

    /**
     * A null or empty key is ignored without error. The int is stored as its decimal text, and
     * this is returned for chaining.
     */
    public final ApiRequest addQueryParam(String key, int value) {
        if (!TextUtils.isEmpty(key))
            queryParams.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Follows the same empty-key rule. The map holds one value per key, so a later call with the
     * same key overwrites the earlier value.
     */
    public final ApiRequest addFormParam(String key, String value) {
        if (!TextUtils.isEmpty(key))
            formParams.put(key, value);
        return this;
    }

    /**
     * params must be non-null; entries replace existing values that have the same key.
     */
    public final ApiRequest addQueryParams(Map<String, String> params) {
        if (!params.isEmpty())
            queryParams.putAll(params);
        return this;
    }

    /**
     * Called on the OkHttp worker thread with the decoded reply; the returned value, or null, is
     * what the ResultCallback receives.
     */
    protected abstract T parseResponse(JSONObject object);

    /**
     * 使用okHttp进行网络请求
     *
     * @param body     请求body
     * @param callback 结果回调
     */
    protected final void execute(String body, ResultCallback<T> callback) {
        // request stays null for any method other than GET or POST. In that case nothing is sent
        // and the callback is never invoked.
        Request request = null;
        if (method == RequestMethod.GET) {
            request = buildGetRequest();
        } else if (method == RequestMethod.POST) {
            // Text such as {"u":"a\/b"} is sent as {"u":"a/b"}. An empty body becomes null before
            // transformRequestBody sees it.
            if (!TextUtils.isEmpty(body)) {
                //将json中转义的\/还原为/
                body = body.replace("\\/", "/");
            } else {
                body = null;
            }
            request = buildPostRequest(body, "application/json; charset=utf-8");
        }

        // ResponseCallback keeps this request so the worker thread can call its transform, log and
        // parse hooks in that order.
        if (request != null) {
            //接着调用过程中产生了一个新的call
            httpClient.newCall(request).enqueue(new ResponseCallback(this, callback));
        }
    }

    /**
     * 子类实现此方法，返回http请求body的字节数据
     */
    protected byte[] transformRequestBody(String body) {
        // Base behaviour supplies no bytes; subclasses return the actual payload.
        return null;
    }

    /**
     * 子类如果需要对返回结果解密操作，实现此方法
     */
    protected byte[] transformResponseBody(byte[] body) {
        // Passes the bytes through unchanged; ResponseCallback also falls back to the raw bytes
        // when an override returns null.
        return body;
    }

    /**
     * 子类可以实现，打日志等功能
     */
    protected void logResponse(String responseText) {
    }
}
