/*
 * Sends one GET or POST request through HttpURLConnection and returns the response body as bytes,
 * a trimmed string, or an HttpResponse holding the code, headers and text. requestResource drives
 * the flow: checkParams validates the URL and method, and GET parameters go into the query string
 * through buildUrl. For POST, buildBody turns the parameter Bundle into text according to the
 * content type, and writeBody sends it as UTF-8. openConnection passes the URL through
 * HostRedirect.apply, then the connection gets timeouts and headers before it connects. Failures
 * inside the request are rethrown as NetWorkException, carrying whatever response code and headers
 * were already read.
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
import com.michael.corelib.internet.core.NetworkResponse;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.util.InternetStringUtils;
import com.michael.corelib.io.IoUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public class HttpClientInternalImpl2 {

    private static final String METHOD_POST = "POST";
    /**
     * Only ever compared with equalsIgnoreCase, so this lowercase spelling still matches a
     * caller's "GET".
     */
    private static final String METHOD_GET = "get";

    /**
     * Used only by isNetworkAvailable; the request path never reads it.
     */
    private Context mContext;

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

    /**
     * The default method to send http request.
     */
    private static final String HTTP_REQUEST_METHOD_GET = "GET";

    private static final String HTTP_REQUEST_METHOD_POST = "POST";

    private static final int DEFAULT_TIMEOUT = 20 * 1000;

    private static final int TIMEOUT_DELAY = 20 * 1000;



    public HttpClientInternalImpl2(Context context) {
        this.mContext = context;
    }




    /**
     * requestResource does not call this, so a caller that wants to fail fast when offline must
     * check it first.
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(mContext);
    }




    // Installs a default SSL socket factory that bypasses all https certificate checks.
    private void trustAllHosts() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, mTrustManager, new java.security.SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * Open the connection for the url.
     * 
     * @return HttpURLConnection which implement the connection, or null for
     *         protocols other than http and https.
     */
    public HttpURLConnection openConnection(String url) throws IOException, NoSuchAlgorithmException,
            KeyManagementException {

        // Where this client's URLs leave: pointed at the stand-in server when the setting is on.
        URL mURL = new URL(HostRedirect.apply(url));
        // Stays null unless the scheme of the rewritten URL is http or https, compared
        // case-insensitively. HostRedirect.apply runs before the scheme is read, so the scheme
        // checked is the rewritten one.
        HttpURLConnection connection = null;
        String protocol = mURL.getProtocol();

        if ("http".equalsIgnoreCase(protocol)) {
            connection = (HttpURLConnection) mURL.openConnection();
        } else if ("https".equalsIgnoreCase(protocol)) {
            connection = (HttpsURLConnection) mURL.openConnection();
        }

        return connection;
    }

    /**
     * addRequestProperty appends rather than replaces, so a header that is already set keeps its
     * old value too. Bundle.getString yields null for any non-String value, so non-String values
     * are sent as null.
     */
    private void addRequestHeaders(HttpURLConnection connection, Bundle headers) {
        if (connection == null || headers == null) {
            return;
        }

        for (String key : headers.keySet()) {

            connection.addRequestProperty(key, headers.getString(key));
        }
    }

    /**
     * The whole body is held in memory as one array.
     */
    public byte[] handleToByte(InputStream in) throws IOException {
        byte[] data = IoUtils.readAllBytesAndClose(in);
        return data;
    }

    /**
     * A null stream gives null, and an empty decoded body also gives null rather than "". Any
     * other text is trimmed, so "  ok\n" becomes "ok".
     */
    public String handleToString(InputStream in) {
        if (in == null)
            return null;
        String data = InternetStringUtils.unGzipBytesToString(in);
        String str = null;
        if (!TextUtils.isEmpty(data)) {
            str = data.trim();
        }
        return str;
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

        if (!method.equalsIgnoreCase(HTTP_REQUEST_METHOD_GET)
                && !method.equalsIgnoreCase(HTTP_REQUEST_METHOD_POST)) {
            throw new IllegalArgumentException("Only support GET and POST");
        }
    }

    private String buildUrl(String url, Bundle params, boolean urlencode) {

        if (params == null) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (String key : params.keySet()) {
            query.append(key).append('=');
            query.append(urlencode ? urlEnCode(params.getString(key)) : params.getString(key));
            query.append('&');
        }

        int length = query.length();
        // An empty bundle leaves the query empty, so the URL comes back with no trailing '?'.
        if (length > 0) {
            // Removes the '&' that follows the last pair.
            query.deleteCharAt(query.length() - 1);
            StringBuilder sb = new StringBuilder(url);
            sb.append('?');
            // Both branches append the same query text; any encoding was already applied to each
            // value in the loop above.
            if (urlencode) {
                String nstr = query.substring(0, query.length());
                String enstr = null;

                if (!TextUtils.isEmpty(nstr)) {
                    enstr = nstr;
                }

                sb.append(enstr);
            } else {
                sb.append(query.substring(0, query.length()));
            }
            return sb.toString();
        } else {
            return url.toString();
        }
    }

    /**
     * Write http request body to url connection.
     */
    private void writeBody(OutputStream out, String content) throws IOException {

        if (content == null)
            return;

        DataOutputStream mOutputStream = new DataOutputStream(out);
        byte[] contentBytes = content.getBytes("utf-8");

        mOutputStream.write(contentBytes);

        mOutputStream.flush();
        IoUtils.safeClose(mOutputStream);
    }

    /**
     * Chooses the format by exact match on contentType, which must be non-null.
     * "multipart/form-data" produces the same raw JSON object text as "application/json_object",
     * not a multipart encoding. Any other type gives name=value pairs joined by '&'. A null bundle
     * gives null content, so writeBody sends no body.
     */
    private String buildBody(String contentType, Bundle params, boolean urlencode) throws NetWorkException {


        String content = null;
        if (contentType.equals("multipart/form-data")) {
            content = convertNVPairToJsonObj(params);

        } else if (contentType.equals("application/json")) {
            //json string
            content = convertNVPairToJson(params);

        } else if (contentType.equals("application/json_object")) {
            //json string
            content = convertNVPairToJsonObj(params);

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
                    // An empty bundle appends nothing, so content stays null rather than "".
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
            }
        }

        return content;
    }

    private List<NameValuePair> convertBundleToNVPair(Bundle bundleParams) {

        // Pairs follow the Bundle's key order, and getString turns non-String values into null.
        if (bundleParams == null)
            return null;

        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        for (String key : bundleParams.keySet()) {
            parameters.add(new NameValuePair(key, bundleParams.getString(key)));
        }

        return parameters;
    }

    /**
     * Every value becomes a quoted JSON string through String.valueOf, with backslashes escaped
     * before quotes. The other order would double the backslashes that were just added for quotes.
     * The value a"b becomes "a\"b". Keys are inserted without escaping.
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
        // Each entry ends with a comma, so the last one is the trailing separator. An empty bundle
        // has no comma (-1) and yields "{}".
        int endIndex = content.lastIndexOf(",");
        String nameValues = endIndex < 0 ? content.toString() : content.substring(0,endIndex);
        nameValues += "}";

        if (CoreConfig.DEBUG) {
            NetworkLog.LOGD("[[BeanRequestDefaultImplInternal::convertNVPairToJson]] convertNVPairToJson data : " + nameValues);
        }

        return nameValues;
    }

    /**
     * Values are inserted raw, so numbers, booleans or text that is already JSON keep their type.
     * {n:5, o:"{\"x\":1}"} gives {"n":5,"o":{"x":1}}, while a plain string such as abc appears
     * unquoted.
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
     * Form encoding, so a space becomes '+' and '&' becomes %26. A null input gives null.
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
     * The oauth flag is the urlencode switch for both the query string and the POST body. With
     * code 200 the body is converted according to resourceType. For any other code that does not
     * throw, only an HttpResponse request gets a result; other types return null.
     */
    public <T> T requestResource(Class<T> reslourceType, String url, String method,
            Bundle headers, Bundle params, RequestBase.CustomHttpParams params2, String contentType,
            boolean oauth) throws NetWorkException {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection urlConnection = null;
        checkParams(url, method);
        // Assigned as the first step inside the try, so the catch block can always read its code
        // and headers. They stay at HttpResponse's initial values until the response is read.
        HttpResponse response = null;
        try {
            response = new HttpResponse();
            // GET carries params in the URL. POST opens the bare URL and sends params in the body
            // further down.
            if (TextUtils.isEmpty(method) || METHOD_GET.equalsIgnoreCase(method)) {
                urlConnection = openConnection(buildUrl(url, params, oauth));
            } else {
                urlConnection = openConnection(url);
            }
            // Each wait is limited to 20 seconds, once for the connect and once for each read.
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            urlConnection.setUseCaches(false);
            // HttpURLConnection follows redirects only within the same protocol, so a switch
            // between http and https is returned as a 3xx code instead of being followed.
            urlConnection.setInstanceFollowRedirects(true);

            // Must come before the connection opens, because request properties cannot be changed
            // once it is connected.
            addRequestHeaders(urlConnection, headers);


            if (TextUtils.isEmpty(method) || METHOD_GET.equalsIgnoreCase(method)) {
                urlConnection.setRequestMethod(HTTP_REQUEST_METHOD_GET);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);

            } else if (METHOD_POST.equalsIgnoreCase(method)) {

                urlConnection.setRequestMethod(HTTP_REQUEST_METHOD_POST);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // getOutputStream connects implicitly, so the body goes out before connect(),
                // which then has no further effect.
                out = urlConnection.getOutputStream();
                writeBody(out, buildBody(contentType, params, oauth));
            }

            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();

            Map<String, List<String>> headers2 = urlConnection.getHeaderFields();
            response.code = responseCode;
            response.headers = headers2;
            in = urlConnection.getInputStream();
            response.inputStream = in;
            if (responseCode == 200) {
                if (reslourceType == byte[].class) {
                    return (T) handleToByte(in);
                } else if (reslourceType == String.class) {
                    return (T) handleToString(in);
                } else if (reslourceType == HttpResponse.class) {
                    response.data = handleToString(in);
                    return (T) response;
                } else {
                    // Thrown inside the try, so the caller receives it wrapped as
                    // NetWorkException.
                    throw new RuntimeException("Unknown resoureType :" + reslourceType);
                }
            }
        } catch (Exception e) {
            NetworkLog.LOGD("request exc", e);
            throw new NetWorkException("Connect to server error",
                    new NetworkResponse(response.code, null, response.headers), e);
        } finally {
            // Runs on every path, including the returns above, so the connection is released even
            // after a successful return.
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
        }
		response.data = handleToString(in);
        if (reslourceType != HttpResponse.class) {
            return null;
        }
        return (T) response;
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
