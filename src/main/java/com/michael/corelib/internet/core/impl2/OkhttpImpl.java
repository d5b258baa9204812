/*
 * Sends one GET or POST request through a shared OkHttpClient and returns the body as bytes, a
 * string, an InputStream, or an HttpResponse with code, headers and an open body stream.
 * requestResource validates the method, rewrites the URL with HostRedirect.apply, and then builds
 * a Request: headers first, then either a query string from buildUrl or a RequestBody from
 * buildBody. The call runs synchronously, and the response is converted according to the requested
 * type without checking the status code. Every exception raised after validation is rethrown as
 * NetWorkException with no response attached.
 */
package com.michael.corelib.internet.core.impl2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.common.net.HostRedirect;
import com.michael.corelib.config.CoreConfig;
import com.michael.corelib.coreutils.NetworkUtils;
import com.michael.corelib.internet.NameValuePair;
import com.michael.corelib.internet.NetworkLog;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpImpl {

    private static final String METHOD_POST = "POST";
    /**
     * Compared with equalsIgnoreCase, so callers may pass "get" or "post".
     */
    private static final String METHOD_GET = "GET";

    private Context mContext;
    /**
     * Created once in the constructor with OkHttp's default settings and reused for every call
     * from this instance.
     */
    private OkHttpClient mClient;

    /**
     * The trust manager to use when making requests for HttpsURLConnection.
     * It accepts every server certificate.
     */
    private TrustManager[] mTrustManager = new TrustManager[] {
            new TrustManager()
    };

    /**
     * The hostname verifier to use for HttpsURLConnection.
     */
    static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public final boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * The default http timeout for socket connect.
     */
    private static final int CONNECTION_TIMEOUT = 20 * 1000;

    /**
     * The default http timeout for socket read.
     */
    private static final int READ_TIMEOUT = 20 * 1000;

    private static final int DEFAULT_TIMEOUT = 20 * 1000;

    private static final int TIMEOUT_DELAY = 20 * 1000;

    public OkhttpImpl(Context context) {
        this.mContext = context;
        mClient = new OkHttpClient();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(mContext);
    }

    /**
     * header() replaces any earlier value with the same name, so each Bundle key sends exactly one
     * value.
     */
    private void addRequestHeaders(Request.Builder requestBuilder, Bundle headers) {
        if (requestBuilder == null || headers == null) {
            return;
        }

        for (String key : headers.keySet()) {
            requestBuilder.header(key, headers.getString(key));
        }
    }

    /**
     * Check the neccessary parameters.
     * 
     * @throws IllegalArgumentException
     */
    private void checkParams(String url, String method) throws IllegalArgumentException {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Request url MUST NOT be null");
        }

        if (TextUtils.isEmpty(method)) {
            throw new IllegalArgumentException("Request method MUST NOT be null");
        }

        if (!method.equalsIgnoreCase(METHOD_GET)
                && !method.equalsIgnoreCase(METHOD_POST)) {
            throw new IllegalArgumentException("Only support GET and POST");
        }
    }

    private String buildUrl(String url, Bundle params, boolean urlencode) {
        if (params == null) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        query.append('?');
        int queryStart = query.length();
        for (String key : params.keySet()) {
            query.append(key).append('=');
            query.append(urlencode ? urlEnCode(params.getString(key)) : params.getString(key));
            query.append('&');
        }
        // Drops the last character: the trailing '&' after the last pair, or the bare '?' when the
        // bundle is empty. An empty bundle therefore returns the URL unchanged.
        String nstr = query.substring(0, query.length() - 1);

        String enstr = null;

        if (urlencode && nstr.length() > queryStart) {
            // Only the values are encoded (above), the separators, scheme and host stay as they are.
            enstr = nstr;
        } else {
            enstr = nstr;
        }

        return enstr;
    }

    /**
     * Build the http request body for the content type.
     */
    private RequestBody buildBody(String contentType, Bundle params, boolean urlencode)
            throws NetWorkException {
        RequestBody resultBody = null;

        String content = null;
        if (contentType.equals("multipart/form-data")) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                // String.valueOf turns numbers and other non-String values into their text form.
                form.addFormDataPart(key, String.valueOf(params.get(key)));
            }
            resultBody = form.build();
        }else if (contentType.equals("application/json")) {
            content = convertNVPairToJson(params);
            // OkHttp encodes a String body as UTF-8 and adds a charset parameter when the media
            // type has none.
            resultBody = RequestBody.create(MediaType.parse("application/json"), content);
        } else if (contentType.equals("application/json_object")) {
            //json string
            content = convertNVPairToJsonObj(params);
            // The json_object variant differs only in how values are written; it is still labelled
            // application/json on the wire.
            resultBody = RequestBody.create(MediaType.parse("application/json"), content);

        }else {
            List<NameValuePair> parameters = convertBundleToNVPair(params);
            if (parameters != null) {
                try {
                    // Sort parameters by their names.
                    Collections.sort(parameters, new Comparator<NameValuePair>() {
                        public int compare(NameValuePair object1, NameValuePair object2) {
                            return object1.getName().compareTo(object2.getName());
                        }
                    });

                    StringBuilder sb = new StringBuilder();
                    for (NameValuePair param : parameters) {
                        String name = param.getName();
                        String value = param.getValue();
                        if (urlencode) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                        sb.append(name).append("=").append(value).append("&");
                    }
                    if (sb.length() > 0) {
                        content = sb.subSequence(0, sb.length() - 1).toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new NetWorkException(-8,
                            "Unable to encode http parameters", null, null);
                }
                if (CoreConfig.DEBUG) {
                    NetworkLog.LOGD("[[Request]] content : " + content);
                }
                // MediaType.parse returns null for text it cannot parse, in which case the body is
                // sent without a Content-Type.
                resultBody = RequestBody.create(MediaType.parse(contentType), content);
            }
        }

        return resultBody;
    }

    private List<NameValuePair> convertBundleToNVPair(Bundle bundleParams) {

        // Non-String values become null, because getString is used.
        if (bundleParams == null)
            return null;

        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        for (String key : bundleParams.keySet()) {
            parameters.add(new NameValuePair(key, bundleParams.getString(key)));
        }

        return parameters;
    }

    /**
     * Every value becomes a quoted JSON string, with backslashes escaped before quotes so that the
     * escapes added for quotes are not doubled. An empty bundle finds no comma (-1) and yields
     * "{}".
     */
    private String convertNVPairToJson(Bundle params) {
        if (params == null)
            return null;

        StringBuilder content = new StringBuilder();
        content.append("{");
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        for (String key : params.keySet()) {
            content.append("\"");
            content.append(key);
            content.append("\":");
            content.append("\"");
            content.append(String.valueOf(params.get(key)).replace("\\", "\\\\").replace("\"", "\\\""));
            content.append("\"");
            content.append(",");
        }
        int endIndex = content.lastIndexOf(",");
        String nameValues = endIndex < 0 ? content.toString() : content.substring(0,endIndex);
        nameValues += "}";

        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + nameValues);
        }

        return nameValues;
    }

    /**
     * Values are inserted raw, so {n:5} gives {"n":5} and text that is already JSON is embedded as
     * an object. A plain string value appears unquoted.
     */
    private String convertNVPairToJsonObj(Bundle params) {
        if (params == null)
            return null;

        StringBuilder content = new StringBuilder();
        content.append("{");
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        for (String key : params.keySet()) {
            content.append("\"");
            content.append(key);
            content.append("\":");
            content.append(params.get(key));
            content.append(",");
        }
        int endIndex = content.lastIndexOf(",");
        String nameValues = endIndex < 0 ? content.toString() : content.substring(0,endIndex);
        nameValues += "}";

        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + nameValues);
        }

        return nameValues;
    }

    /**
     * Form encoding, where a space becomes '+'. A null input gives null.
     */
    private String urlEnCode(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a map from each header name to all of its values in order, so repeated headers such
     * as Set-Cookie keep every value. A null input gives null.
     */
    private Map<String, List<String>> toHeaders(Headers headers) {
        if (headers == null)
            return null;
        Map<String, List<String>> map = new HashMap<String, List<String>>(headers.size());
        // names() holds each distinct name once, matched case-insensitively by OkHttp.
        Set<String> set = headers.names();

        for (String key : set) {

            String value = headers.get(key);
            List<String> list = null;
            if (map.containsKey(key)) {
                list = map.get(key);
                list.add(value);
            } else {
                list = new ArrayList<>();
                list.addAll(headers.values(key));
            }
            map.put(key, list);
        }

        return map;
    }

    /**
     * The urlencode flag controls encoding in both the query string and the form body. Redirection
     * is applied only after validation, so checkParams sees the caller's URL. The status code is
     * never checked, which means error bodies are returned the same way as successful ones.
     */
    public <T> T requestResource(Class<T> reslourceType, String url, String method,
            Bundle headers, Bundle params, RequestBase.CustomHttpParams params2, String contentType,
            boolean urlencode) throws NetWorkException {
        checkParams(url, method);
        // Where this client's URLs leave: pointed at the stand-in server when the setting is on.
        url = HostRedirect.apply(url);

        HttpResponse response = null;
        try {

            Request.Builder requestBuilder = new Request.Builder();
            addRequestHeaders(requestBuilder, headers);

            Request request = null;
            if (METHOD_GET.equalsIgnoreCase(method)) {
                String uUrlString = buildUrl(url, params, urlencode);
                requestBuilder.url(uUrlString);
                request = requestBuilder.build();
            } else if (METHOD_POST.equalsIgnoreCase(method)) {
                requestBuilder.url(url);
                requestBuilder.post(buildBody(contentType, params, urlencode));
                request = requestBuilder.build();
            }else {
                throw new IOException("can not handle method=" + method);
            }

            // Blocks the calling thread until the response headers arrive, so it must not run on
            // Android's main thread.
            Response response_ = mClient.newCall(request).execute();

            if (reslourceType == byte[].class) {
                // bytes() and string() read the whole body and close it. The InputStream and
                // HttpResponse results leave the body open, and the caller must close it to
                // release the connection.
                return (T) response_.body().bytes();
            } else if (reslourceType == String.class) {
                return (T) response_.body().string();
            } else if (reslourceType == InputStream.class){
                return (T) response_.body().byteStream();
            } else if (reslourceType == HttpResponse.class) {
                response = new HttpResponse();
                response.code = response_.code();
                response.headers = toHeaders(response_.headers());
                response.inputStream = response_.body().byteStream();
                return (T) response;
            } else {
                throw new RuntimeException("Unknown resoureType :" + reslourceType);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new NetWorkException("Connect to server error", null, e);
        }
    }

    // Installs a default SSL socket factory that bypasses all https certificate checks.
    private void trustAllHosts() throws KeyManagementException,
            NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, mTrustManager, new java.security.SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    class TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
