package com.zenriro.common.new_ptl.member.base.network;

import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.okhttpclient.NetManager;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.common.OkGetRequest;
import com.zenriro.common.okhttpclient.common.OkPostRequest;
import com.zenriro.common.okhttpclient.common.OkRawResponse;
import com.zenriro.common.okhttpclient.exception.NetworkException;

import java.util.Map;

/**
 * Posts the account SDK's JSON commands to the core host (path /xluser.core.login/v3/CMD by command type) through
 * the SDK's NetManager; the listener gets the answer on the main thread.
 */
public class AsyncHttpProxy {
    /** Command types (the second argument of post) and their paths. */
    public static final int CMD_THIRD_LOGIN = 11;
    public static final int CMD_CERTIFICATION = 12;
    public static final int CMD_MAIL_VERIFY_CODE = 13;
    public static final int CMD_MAIL_REGISTER = 14;
    public static final int CMD_LOGIN = 1;

    public AsyncHttpProxy() {
        NetManager.getInstance().init(NetManager.defaultConfig());
    }

    public static String pathOf(int cmd) {
        switch (cmd) {
            case CMD_LOGIN:
                return "/xluser.core.login/v3/login";
            case CMD_CERTIFICATION:
                return "/xluser.core.login/v3/certification";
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

    /** A GET of the URL with the params in its query. */
    public void get(String url, Map<String, String> headers, Map<String, String> params, int cmd,
                    AsyncHttpProxyListener listener) {
        NetManager.getInstance().getNetworkActor().sendRequest(new OkGetRequest(url, headers, params, answer(listener)));
    }

    public void post(byte[] body, int cmd, AsyncHttpProxyListener listener, int taskId) {
        post("https://" + UserEnvConfig.getInstance().getHostConfig().coreMainHost + pathOf(cmd), body, listener);
    }

    public void post(String url, byte[] body, AsyncHttpProxyListener listener) {
        NetManager.getInstance().getNetworkActor().sendRequest(new OkPostRequest(url, body, null, answer(listener)));
    }

    /** The NetManager answer (status 200) or failure, handed to the listener. */
    private static Response.Listener<OkRawResponse> answer(final AsyncHttpProxyListener listener) {
        return new Response.Listener<OkRawResponse>() {
            @Override
            public void onSuccess(OkRawResponse response) {
                listener.onSuccess(response.statusCode, response.headerMap, new String(response.rawData), response.rawData);
            }

            @Override
            public void onFail(NetworkException error) {
                listener.onFailure(error);
            }
        };
    }
}
