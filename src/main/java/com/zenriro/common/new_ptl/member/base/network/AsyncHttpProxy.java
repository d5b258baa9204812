package com.zenriro.common.new_ptl.member.base.network;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.HostRedirect;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts the account SDK's JSON commands to the core host (path /xluser.core.login/v3/CMD by command type) on a
 * pool thread; the listener gets the answer on the main thread. URLs leave through HostRedirect.
 */
public class AsyncHttpProxy {
    /** Command types (the second argument of post) and their paths. */
    public static final int CMD_CERTIFICATION = 11;
    public static final int CMD_TRANSMIT = 12;
    public static final int CMD_MAIL_VERIFY_CODE = 13;
    public static final int CMD_MAIL_REGISTER = 14;
    public static final int CMD_LOGIN = 1;
    public static final int CMD_THIRD_LOGIN = 32;
    private static final int TIMEOUT_MS = 15000;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static String pathOf(int cmd) {
        switch (cmd) {
            case CMD_LOGIN:
                return "/xluser.core.login/v3/login";
            case CMD_CERTIFICATION:
                return "/xluser.core.login/v3/certification";
            case CMD_TRANSMIT:
                return "/xluser.core.login/v3/transmit";
            case CMD_MAIL_VERIFY_CODE:
                return "/xluser.core.login/v3/sendmailcode";
            case CMD_MAIL_REGISTER:
                return "/xluser.core.login/v3/mailregister";
            case CMD_THIRD_LOGIN:
                return "/xluser.core.login/v3/thirdlogin";
            default:
                return "/xluser.core.login/v3/cmd" + cmd;
        }
    }

    /** The proxy of the SDK. */
    public static AsyncHttpProxy getInstance() {
        return com.zenriro.common.new_ptl.member.base.XLUserSdk.getInstance().getHttpProxy();
    }

    public void post(byte[] body, int cmd, AsyncHttpProxyListener listener) {
        post(body, cmd, listener, 0);
    }

    /** A GET of the URL with the params in its query (headers are not sent). */
    public void get(String url, Map<String, String> headers, Map<String, String> params, int cmd,
                    AsyncHttpProxyListener listener) {
        android.net.Uri.Builder b = android.net.Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                b.appendQueryParameter(p.getKey(), p.getValue());
            }
        }
        send("GET", b.build().toString(), null, listener);
    }

    public void post(byte[] body, int cmd, AsyncHttpProxyListener listener, int taskId) {
        post("https://" + UserEnvConfig.getInstance().getHostConfig().coreMainHost + pathOf(cmd), body, listener);
    }

    public void post(String url, byte[] body, AsyncHttpProxyListener listener) {
        send("POST", url, body, listener);
    }

    private void send(final String method, final String url, final byte[] body, final AsyncHttpProxyListener listener) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(HostRedirect.apply(url)).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod(method);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = conn.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    final int status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    final byte[] bytes = read(in);
                    final Map<String, String> headers = new HashMap<>();
                    for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                        if (h.getKey() != null && !h.getValue().isEmpty()) {
                            headers.put(h.getKey(), h.getValue().get(0));
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == HttpURLConnection.HTTP_OK) {
                                listener.onSuccess(status, headers, new String(bytes), bytes);
                            } else {
                                listener.onFailure(new IOException("HTTP " + status));
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
