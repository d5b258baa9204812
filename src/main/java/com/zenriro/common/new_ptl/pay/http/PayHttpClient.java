/*
 * Sends the pay module's HTTP requests through two NetManager actors owned by one shared client.
 * init must run before any request: it clones a GET actor whose config retries through
 * RetrySendInterceptor, and a POST actor without one, whose failures PostResponseListener retries
 * instead. Callers fill an inner RequestBuilder, and its execute picks the actor by method and
 * attaches a listener that turns the network outcome into HttpCallback calls. Because
 * RequestBuilder is an inner class, every builder uses the actors of the client that created it.
 */
package com.zenriro.common.new_ptl.pay.http;

import android.content.Context;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.pay.core.PayContextHolder;
import com.zenriro.common.okhttpclient.NetManager;
import com.zenriro.common.okhttpclient.common.OkGetRequest;
import com.zenriro.common.okhttpclient.common.OkPostRequest;
import com.zenriro.common.okhttpclient.config.RetrySendInterceptor;

import java.util.HashMap;
import java.util.Map;

public class PayHttpClient {
    static final String LOG_TAG = PayHttpClient.class.getSimpleName() + "_" + "Pay";
    private static final PayHttpClient INSTANCE = new PayHttpClient();
    /**
     * Stops init from cloning the actors twice; destroyActors clears it so that init can build
     * fresh ones.
     */
    private boolean initialized = false;
    NetManager.NetworkActor getActor = null;
    NetManager.NetworkActor postActor = null;
    private Context appContext;

    private PayHttpClient() {
    }

    /**
     * Returns the one instance created at class load; RetryTask relies on it to reach the POST
     * actor.
     */
    public static PayHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * post 请求基本数据
     *
     * @param url 请求地址
     * @param body 请求数据body
     * @param mediaType
     * @param headers header参数
     * @param callback 回调
     */
    public final void postRequestWithType(String url, byte[] body, String mediaType,
                                          Map<String, String> headers, HttpCallback callback) {
        // 1 = POST
        RequestBuilder builder = new RequestBuilder(1);
        // Failures reach callback.onFailure only after the POST listener's retries; with a null
        // callback, results are dropped without notice.
        builder.setUrl(url)
                .setBody(body)
                .setMediaType(mediaType)
                .setHeaders(headers)
                .setCallback(callback);

        builder.execute();
    }

    /**
     * post 请求基本数据
     *
     * @param url 请求地址
     * @param data 请求数据byte[]
     * @param headers header参数
     * @param callback 回调
     */
    private void postRequest(String url, byte[] data, Map<String, String> headers, HttpCallback callback) {
        postRequestWithType(url, data, null, headers, callback);
    }

    /**
     * get 请求
     *
     * @param url 请求地址
     * @param headers doGetRequest header参数
     * @param params doGetRequest参数
     * @param callback 回调
     */
    private void doGetRequest(String url, Map<String, String> headers, Map<String, String> params,
                              HttpCallback callback) {
        // 0 = GET
        RequestBuilder builder = new RequestBuilder(0);
        builder.setUrl(url)
                .setHeaders(headers)
                .setParams(params)
                .setCallback(callback);

        builder.execute();
    }

    /**
     * Does nothing before init; otherwise it destroys both actors by name and resets the flag.
     */
    private void destroyActors() {
        if (!initialized) {
            return;
        }

        NetManager.getInstance().destroyNetworkActor(this.getActor.getName());
        NetManager.getInstance().destroyNetworkActor(this.postActor.getName());
        initialized = false;
    }

    public final void init(Context context) {
        if (initialized) {
            return;
        }
        // Set before the actors are cloned, so any later call returns at the check above.
        initialized = true;
        NetManager netManager = NetManager.getInstance();
        NetManager.Config getActorConfig = new NetManager.Config();
        getActorConfig.userAgent(RequestBuilder.userAgent());
        // Only the GET actor gets the retry interceptor, built with maxRetries of 3.
        getActorConfig.interceptors(new RetrySendInterceptor(RequestBuilder.maxRetries));
        this.getActor = netManager.cloneNetworkActor(getActorConfig);
        this.postActor = NetManager.getInstance().cloneNetworkActor(RequestBuilder.createConfig());
    }

    /**
     * Collects one request's settings and sends it. The builder is also the unit of retry: the
     * POST listener counts failures in retryCount and re-executes this same builder.
     */
    public class RequestBuilder {
        private static int maxRetries = 3;
        private int method;
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;
        private String mediaType;
        private byte[] body;
        HttpCallback callback;
        private int taskId;
        /**
         * Read and raised by PostResponseListener; a third failure stops the retries.
         */
        int retryCount;

        /**
         * Leaves every field at its Java default: method 0 (GET) and a null url, headers, params
         * and callback.
         */
        public RequestBuilder() {
        }

        public RequestBuilder(int method) {
            // The preset 1 is overwritten by the argument at the end. The maps start empty, so a
            // builder given no headers or params sends empty maps, not null.
            this.method = 1;
            url = "";
            headers = new HashMap<String, String>();
            params = new HashMap<String, String>();
            body = null;
            callback = null;
            taskId = 0;
            retryCount = 0;
            this.method = method;
        }

        private RequestBuilder setTaskId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        public final RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        private String getUrl() {
            return this.url;
        }

        /**
         * Copies the given map, so later changes by the caller do not reach the request; null
         * keeps the current map.
         */
        public final RequestBuilder setHeaders(Map<String, String> headers) {
            if (headers != null) {
                this.headers = new HashMap<String, String>();
                this.headers.putAll(headers);
            }

            return this;
        }

        public final RequestBuilder setParams(Map<String, String> params) {
            if (params != null) {
                this.params = new HashMap<String, String>();
                this.params.putAll(params);
            }
            return this;
        }

        public final RequestBuilder setMediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public final RequestBuilder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        public final RequestBuilder setCallback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        public static NetManager.Config createConfig() {
            NetManager.Config config = new NetManager.Config();
            config.userAgent(RequestBuilder.userAgent());
            return config;
        }

        public static NetManager.Config createRetryConfig() {
            NetManager.Config config = new NetManager.Config();
            config.userAgent(userAgent());
            config.interceptors(new RetrySendInterceptor(maxRetries));
            return config;
        }

        public static String userAgent() {
            return "android-ok-http-client/xl-acc-sdk/version-" +
                    PayContextHolder.getInstance().getSdkVersion();
        }

        /**
         * Method 0 sends a GET and 1 a POST. Any other value is reported to callback.onFailure
         * without touching the network.
         */
        public final void execute() {
            switch (method) {
                case 0: // GET
                    sendGetRequest();
                    break;

                case 1: // POST
                    sendPostRequest();
                    break;

                default:
                    callback.onFailure(new Exception("unaccepted http method"));
                    break;
            }
        }

        private void sendCommonPost() {
            OkPostRequest request = new OkPostRequest(url, body, headers, new PostResponseListener(this));
            request.setMediaType(this.mediaType);
            postActor.sendRequest(request);
            XLLog.v(LOG_TAG, "realCommonPostRequest use url = " + url +
                    "# request = " + hashCode() + "#taskid = " + taskId);
        }

        private void sendGetRequest() {
            OkGetRequest request = new OkGetRequest(url, headers, params, new GetResponseListener(this));
            // getActor stays null until init runs, so init is a precondition of every send.
            getActor.sendRequest(request);
            XLLog.v(LOG_TAG, "doGetRequest use url = " + url +
                    "# request = " + hashCode() + "#taskid = " + taskId);
        }

        private void sendPostRequest() {
            // Each send builds a new request and listener around this builder, so retryCount
            // carries over across re-executions.
            OkPostRequest request = new OkPostRequest(url, body, headers, new PostResponseListener(this));
            request.setMediaType(this.mediaType);
            postActor.sendRequest(request);
            XLLog.v(LOG_TAG, "realCommonPostRequest use url = " + url +
                    "# request = " + hashCode() + "#taskid = " + taskId);
        }
    }
}
