package com.cyvolio.downloadprovider.member.login.realname;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.auth.AuthResultCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.certification.RealNameTask;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gate before publishing, commenting, sharing or chatting: the user must be signed in, and where the
 * source's verify mode is 2 (forced) the account must be real-name certified. Certification state
 * comes from the account service.
 */
public class LoginChecker {
    public static final int MODE_NONE = 0;
    public static final int MODE_RECOMMEND = 1;
    public static final int MODE_FORCE = 2;
    /** A certification is running; no second one is started. */
    public static volatile boolean isCertifying;

    public final String tag = "LoginChecker";
    public volatile boolean needAuth;
    volatile boolean realNameChecked;
    volatile boolean needRealNameAuth = true;
    final List<LoginResultCallback> callbacks = new CopyOnWriteArrayList<>();

    private static final LoginChecker INSTANCE = new LoginChecker();

    public static LoginChecker getInstance() {
        return INSTANCE;
    }

    /** The account service's certification answer. */
    public static final class RealNameAuthResult {
        public String authStatus = "";
    }

    // ---- gates; each returns true when the action has to wait ----

    public boolean needLogin(Context context, LoginFrom from, Object listener) {
        return intercept(context, from, listener);
    }

    public boolean requireLogin(Context context, LoginFrom from, Object listener) {
        return intercept(context, from, listener);
    }

    public boolean interceptForAuth(Context context, LoginFrom from, Object listener) {
        return intercept(context, from, listener);
    }

    public boolean check(Context context, LoginFrom from, Object listener) {
        return intercept(context, from, listener);
    }

    private boolean intercept(Context context, LoginFrom from, Object listener) {
        String source = from == null ? "" : from.toString();
        if (!LoginHelper.isLoggedIn()) {
            com.cyvolio.downloadprovider.member.login.account.LoginResultCallback loginCallback =
                    listener instanceof com.cyvolio.downloadprovider.member.login.account.LoginResultCallback
                            ? (com.cyvolio.downloadprovider.member.login.account.LoginResultCallback) listener : null;
            if (listener instanceof LoginResultCallback) {
                addCallback((LoginResultCallback) listener);
            }
            LoginHelper.getInstance().startLogin(context, loginCallback, from, null);
            return true;
        }
        if (LoginSourceUtil.getLoginTypeOrDefault(source) == MODE_FORCE && !isCertified()) {
            if (listener instanceof LoginResultCallback) {
                addCallback((LoginResultCallback) listener);
            }
            checkIsAuth(context, source);
            return true;
        }
        return false;
    }

    /**
     * Tells the callback the auth state; a signed-out user is sent to the login page first, an
     * uncertified one to certification.
     */
    public void checkAuth(final Context context, final String from, final AuthResultCallback callback) {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(context, new com.cyvolio.downloadprovider.member.login.account.LoginResultCallback() {
                @Override
                public void onResult(boolean success, int errorCode, Object data) {
                    if (success) {
                        checkAuth(context, from, callback);
                    } else if (callback != null) {
                        callback.onAuthResult(currentStatus());
                    }
                }
            }, LoginFrom.enumValueOf(from), null);
            return;
        }
        queryCertified(new PaymentBaseItem.PaymentCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null && !isCertified()) {
                    // not certified: certification runs first, and its end tells the callback
                    addCallback(new LoginResultCallback() {
                        @Override
                        public void onResult(AuthStatus status) {
                            callback.onAuthResult(status);
                        }
                    });
                    new AuthCheckCallback(LoginChecker.this, context, from).onSuccess(data);
                } else if (callback != null) {
                    callback.onAuthResult(currentStatus());
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onAuthResult(currentStatus());
                }
            }
        });
    }

    boolean isCertified() {
        return LoginHelper.isLoggedIn() && !TextUtils.isEmpty(LoginHelper.getInstance().userInfo.getPhoneNumber())
                && !needRealNameAuth;
    }

    AuthStatus currentStatus() {
        AuthStatus status = new AuthStatus();
        status.isAuthed = LoginHelper.isLoggedIn();
        status.isCertified = isCertified();
        status.isRealName = status.isCertified;
        return status;
    }

    void addCallback(LoginResultCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Asks the account service whether the user is certified; starts certification when not. */
    void checkIsAuth(Context context, String from) {
        queryCertified(new AuthCheckCallback(this, context, from));
    }

    /** The account service's certification state of the signed-in user, through RealNameCertCallback2. */
    void queryCertified(PaymentBaseItem.PaymentCallback callback) {
        final RealNameCertCallback2 answer = new RealNameCertCallback2(this, callback);
        final String form = "userid=" + LoginHelper.getUserId() + "&sessionid=" + LoginHelper.getInstance().userInfo.getSessionId();
        LoginHelper.request("realname", form, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                int result = json.optInt("result", -1);
                boolean isCertified = json.optBoolean("certified", false);
                if (result == 0) {
                    needRealNameAuth = !isCertified;
                }
                answer.onUserIsRealNameCertificated(result, "", "", isCertified, null, 0);
            }
        });
    }

    /**
     * Runs the account SDK's certification (RealNameTask) for the signed-in user: it opens the SDK's certification
     * page, whose web content comes from the account service; the page's result goes to LoginAuthHandler.
     */
    void startCertify(final Context context, final String from) {
        if (isCertifying) {
            return;
        }
        isCertifying = true;
        XLUserSdk sdk = LoginHelper.getInstance().accountSdk();
        sdk.runTask(new RealNameTask(sdk), new LoginAuthHandler(this, null, context), from);
    }

    /** The service says the user is certified: nothing is pending any more. */
    void onAuthChecked(RealNameAuthResult result, String from) {
        needAuth = false;
        notifyCertifyResult(true, false, true);
    }

    void notifyCallback(LoginResultCallback callback) {
        callback.onResult(currentStatus());
    }

    /** Tells every waiting callback the auth state once (certified on success), then forgets them. */
    public void notifyCertifyResult(boolean success, boolean canceled, boolean optional) {
        AuthStatus status = currentStatus();
        if (success) {
            status.isCertified = true;
            status.isRealName = true;
        }
        for (LoginResultCallback callback : callbacks) {
            callback.onResult(status);
        }
        callbacks.clear();
    }

    /** In forced mode a source whose certification failed needs a fresh login. */
    public static boolean shouldReLogin(String from) {
        return LoginSourceUtil.getLoginTypeOrDefault(from) == MODE_FORCE;
    }

    public static String getCertifyErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
            case 20004:
                return "";
            case -1:
                return "网络异常，请稍后重试";
            default:
                return "实名认证失败(" + errorCode + ")";
        }
    }
}
