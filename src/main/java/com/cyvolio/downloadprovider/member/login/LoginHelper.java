package com.cyvolio.downloadprovider.member.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.AppContext;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ThunderServerRequest;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.member.login.account.LoginCallbacks;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.member.login.callback.LoginCompletedObserver;
import com.cyvolio.downloadprovider.member.login.core.callback.LoginCallback;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.video.common.util.AppInfoUtil;
import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.d.UserMailRegisterTask;
import com.zenriro.common.new_ptl.member.task.d.UserMailSendVerifyCodeTask;
import com.zenriro.common.new_ptl.member.task.e.UserLoginTask;
import com.zenriro.common.new_ptl.member.task.thirdlogin.google.GoogleLoginTask;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sign-in facade of the app: login state and user info, the stored session, the login page and the
 * listeners told of login, logout and user-info changes. Sign-in, register and third-party sign-in go
 * through the account SDK (XLUserSdk); the user info of a session is asked of the account service at
 * ACCOUNT_HOST (through the app's request queue).
 */
public final class LoginHelper {
    public static final String TAG = "LoginHelper";
    static final String ACCOUNT_HOST = "https://account.example/xluser/";
    /** This app at the account SDK's service. */
    static final int ACCOUNT_APP_ID = 40;
    /** Error codes of the account service and of this helper. */
    public static final int ERR_OK = 0;
    public static final int ERR_NETWORK = -1;
    public static final int ERR_CANCELED = -2;
    public static final int ERR_SESSION_INVALID = 401;

    public static String LOGIN_INFO_DIR;
    public static String loginInfoDir;

    private static volatile LoginHelper instance;

    public enum LoginPageType {
        LOGIN_PAGE,
        REGISTER_PAGE
    }

    /** Result of a login data request: success flag, error code and the data. */
    public abstract static class DataResultCallback {
        public abstract void onResult(boolean isSuccess, int errorCode, Object data);
    }

    public interface FinishListener extends com.cyvolio.downloadprovider.member.login.account.FinishListener {
    }

    public interface BoolIntListener extends com.cyvolio.downloadprovider.member.login.account.BoolIntListener {
    }

    public interface BooleanResultListener extends com.cyvolio.downloadprovider.member.login.account.BooleanResultListener {
    }

    /** The on/off switch that the login broadcast events flip while a user is logged in. */
    public static final class StateSwitch {
        private volatile boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The signed-in user: session, profile and VIP state as the account service gave them. */
    public static final class UserInfo {
        long userId;
        String sessionId = "";
        String token = "";
        String nickName = "";
        String avatarUrl = "";
        /** Publisher kind of the account; a signed-in user publishes as a person ("per"). */
        String kind = "per";
        String phoneNumber = "";
        String account = "";
        boolean vip;
        int vipType;
        int vipLevel;
        String expireDate = "";
        boolean kuaiNiao;
        public int speedupRemainDays;

        public String getSessionId() {
            return sessionId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId > 0 ? String.valueOf(userId) : "";
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getKind() {
            return kind;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public boolean isVip() {
            return vip;
        }

        public int getVipType() {
            return vipType;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public boolean isKuaiNiaoUser() {
            return kuaiNiao;
        }

        public boolean hasSpeedupPrivilege() {
            return vip || kuaiNiao || speedupRemainDays > 0;
        }

        void clear() {
            userId = 0;
            sessionId = "";
            token = "";
            nickName = "";
            avatarUrl = "";
            phoneNumber = "";
            account = "";
            vip = false;
            vipType = 0;
            vipLevel = 0;
            expireDate = "";
            kuaiNiao = false;
            speedupRemainDays = 0;
        }
    }

    public final UserInfo userInfo = new UserInfo();
    /** Other names callers use for the same session holder. */
    public final UserInfo account = userInfo;
    public final UserInfo session = userInfo;
    public final UserInfo sessionInfo = userInfo;
    public final UserInfo userSession = userInfo;

    public final StateSwitch loginStateSwitch = new StateSwitch();
    public Context appContext;
    public Properties loginInfo = new Properties();
    public boolean isAutoLogin;

    private volatile boolean loggedIn;
    private volatile boolean loggingIn;
    private volatile boolean userInfoReady;

    private final List<Object> loginListeners = new CopyOnWriteArrayList<>();
    private final List<Object> logoutListeners = new CopyOnWriteArrayList<>();
    private final List<Object> userInfoListeners = new CopyOnWriteArrayList<>();
    private LoginResultCallback pendingCallback;
    private LoginCallback loginCallback;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoginHelper() {
        appContext = AppContext.get();
        if (appContext != null) {
            loginInfoDir = appContext.getFilesDir().getAbsolutePath() + "/login";
            LOGIN_INFO_DIR = loginInfoDir;
        }
    }

    public static LoginHelper getInstance() {
        if (instance == null) {
            synchronized (LoginHelper.class) {
                if (instance == null) {
                    instance = new LoginHelper();
                    instance.executor.execute(new PropertiesLoader(instance));
                }
            }
        }
        return instance;
    }

    // ---- state ----

    public static boolean isLoggedIn() {
        return getInstance().loggedIn;
    }

    public static boolean isLogged() {
        return isLoggedIn();
    }

    public static boolean isLogined() {
        return isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public static boolean isLoggingIn() {
        return getInstance().loggingIn;
    }

    public static boolean isUserInfoReady() {
        return getInstance().userInfoReady;
    }

    public static boolean getLoginStatus() {
        return isLoggedIn();
    }

    public static long getUserId() {
        LoginHelper helper = getInstance();
        return helper.loggedIn ? helper.userInfo.userId : 0L;
    }

    public static long getUserID() {
        return getUserId();
    }

    /** 0 when logged out, else the VIP type of the user (0 for a plain account). */
    public static int getUserType() {
        LoginHelper helper = getInstance();
        return helper.loggedIn ? helper.userInfo.vipType : 0;
    }

    public static boolean isVip() {
        LoginHelper helper = getInstance();
        return helper.loggedIn && helper.userInfo.vip;
    }

    public String getNickName() {
        return userInfo.nickName;
    }

    /** The session id for the given business type; this account service has one session for all. */
    public String getSessionId(int businessType) {
        return userInfo.sessionId;
    }

    /** Restricted accounts (no session) may not use member services. */
    public boolean isRestricted() {
        return loggedIn && TextUtils.isEmpty(userInfo.sessionId);
    }

    // ---- listeners ----

    public void addLoginListener(Object listener) {
        addTo(loginListeners, listener);
    }

    public void addLoginStateListener(Object listener) {
        addTo(loginListeners, listener);
    }

    public void registerListener(Object listener) {
        addTo(loginListeners, listener);
    }

    public void addLoginObserver(LoginCompletedObserver observer) {
        addTo(loginListeners, observer);
    }

    public void addLoginCallback(Object listener) {
        addTo(loginListeners, listener);
    }

    public void addLogoutListener(Object listener) {
        addTo(logoutListeners, listener);
    }

    /** Finish listeners are told when the session ends (logout). */
    public void addFinishListener(Object listener) {
        addTo(logoutListeners, listener);
    }

    public void addUserInfoListener(Object listener) {
        addTo(userInfoListeners, listener);
    }

    public void addBooleanResultListener(Object listener) {
        addTo(userInfoListeners, listener);
    }

    public void addBoolIntListener(Object listener) {
        addTo(userInfoListeners, listener);
    }

    public void addResultListener(Object listener) {
        addTo(userInfoListeners, listener);
    }

    public void removeListener(Object listener) {
        loginListeners.remove(listener);
        logoutListeners.remove(listener);
        userInfoListeners.remove(listener);
    }

    public void removeLoginListener(Object listener) {
        removeListener(listener);
    }

    public void removeLoginStateListener(Object listener) {
        removeListener(listener);
    }

    public void unregisterListener(Object listener) {
        removeListener(listener);
    }

    public void removeLoginObserver(Object listener) {
        removeListener(listener);
    }

    public void removeLoginCallback(Object listener) {
        removeListener(listener);
    }

    public void removeFinishListener(Object listener) {
        removeListener(listener);
    }

    public void removeUserInfoListener(Object listener) {
        removeListener(listener);
    }

    public void removeResultListener(Object listener) {
        removeListener(listener);
    }

    public void setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
    }

    private static void addTo(List<Object> list, Object listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Tells one listener of whatever kind a result; FinishListeners only hear successes. */
    private void deliver(Object l, boolean success, int errorCode) {
        if (l instanceof com.cyvolio.downloadprovider.member.login.account.BooleanResultListener) {
            ((com.cyvolio.downloadprovider.member.login.account.BooleanResultListener) l).onResult(success, errorCode, isVip());
        } else if (l instanceof com.cyvolio.downloadprovider.member.login.account.BoolIntListener) {
            ((com.cyvolio.downloadprovider.member.login.account.BoolIntListener) l).onResult(success, errorCode);
        } else if (l instanceof LoginResultCallback) {
            LoginResultCallback callback = (LoginResultCallback) l;
            callback.loggedIn = loggedIn;
            callback.onResult(success, errorCode, null);
        } else if (l instanceof DataResultCallback) {
            ((DataResultCallback) l).onResult(success, errorCode, null);
        } else if (l instanceof LoginCompletedObserver) {
            ((LoginCompletedObserver) l).onLoginCompleted(success, errorCode);
        } else if (l instanceof com.cyvolio.downloadprovider.member.login.account.FinishListener && success) {
            ((com.cyvolio.downloadprovider.member.login.account.FinishListener) l).onFinished();
        }
    }

    private void notifyListeners(final List<Object> list, final boolean success, final int errorCode) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Object l : list) {
                    deliver(l, success, errorCode);
                }
            }
        });
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Tells the login listeners that the login state changed. */
    public void notifyLoginChanged() {
        notifyListeners(loginListeners, loggedIn, ERR_OK);
    }

    // ---- login page ----

    public void startLogin(Context context, LoginResultCallback callback, LoginFrom from, Object extra) {
        startLoginPage(LoginPageType.LOGIN_PAGE, context, callback, from, null, -1, null);
    }

    public void login(Context context, LoginResultCallback callback, LoginFrom from, Object extra) {
        startLogin(context, callback, from, extra);
    }

    /** Started with a from label and a source tag, for pages that have no context at hand. */
    public void startLogin(String from, String tag, LoginResultCallback callback) {
        startLoginPage(LoginPageType.LOGIN_PAGE, appContext, callback, LoginFrom.enumValueOf(from), null, -1, tag);
    }

    public void startLogin(LoginPageType type, Context context, LoginResultCallback callback, LoginFrom from, Bundle extras,
            int requestCode, String tag) {
        startLoginPage(type, context, callback, from, extras, requestCode, tag);
    }

    /**
     * Opens the login page; the callback hears the result once the page ends. A logged-in user
     * gets the result at once.
     */
    public void startLoginPage(LoginPageType type, Context context, LoginResultCallback callback, LoginFrom from,
            Bundle extras, int requestCode, String tag) {
        if (loggedIn) {
            if (callback != null) {
                deliver(callback, true, ERR_OK);
            }
            return;
        }
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_FROM, (from == null ? LoginFrom.UNKNOWN : from).getText());
        intent.putExtra(LoginActivity.EXTRA_PAGE_TYPE, (type == null ? LoginPageType.LOGIN_PAGE : type).name());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (ctx instanceof Activity && requestCode >= 0) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
            return;
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** The login page closed without a login. */
    public void onLoginPageCanceled() {
        finishPending(false, ERR_CANCELED);
    }

    private void finishPending(boolean success, int errorCode) {
        LoginResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            deliver(callback, success, errorCode);
        }
        LoginCallback page = loginCallback;
        if (page != null) {
            page.onLoginResult(success, errorCode);
        }
    }

    // ---- account service ----

    /**
     * Signs in with account and password through the account SDK; the listener hears (success, error
     * code) on the main thread. A wrong password or unknown account fails with the service's code.
     */
    public void loginWithPassword(final String accountName, final String password,
            final com.cyvolio.downloadprovider.member.login.account.BoolIntListener listener) {
        loggingIn = true;
        UserLoginTask task = new UserLoginTask(accountSdk());
        task.setLoginParams(accountName, password, 0, false);
        accountSdk().runTask(task, new XLOnUserListener() {
            @Override
            public boolean onUserLogin(int errorCode, String errorDesc, String errorDescUrl, XLUserInfo user,
                    Object userData, int taskId) {
                onAccountSdkLogin(accountName, errorCode, user, listener);
                return true;
            }
        }, null);
    }

    /** Sends a verify code to the mail through the account SDK; the listener hears (error code, token of the code). */
    public void sendMailVerifyCode(String mail, final LoginCallbacks.StringResultListener listener) {
        UserMailSendVerifyCodeTask task = new UserMailSendVerifyCodeTask(accountSdk());
        task.setMailParams(mail, mail);
        accountSdk().runTask(task, new XLOnUserListener() {
            @Override
            public boolean onUserMailSendVerifyCode(int errorCode, String errorDesc, String errorDescUrl, String token,
                    Object userData, int taskId) {
                listener.onResult(errorCode, token);
                return true;
            }
        }, null);
    }

    /** Registers the mail (with the code sent to it) through the account SDK and signs the new account in. */
    public void registerByMail(final String mail, String code, String token, String password,
            final com.cyvolio.downloadprovider.member.login.account.BoolIntListener listener) {
        loggingIn = true;
        UserMailRegisterTask task = new UserMailRegisterTask(accountSdk());
        task.setRegisterParams(mail, mail, code, token);
        task.setPasswordAndNoLogin(password, true);
        accountSdk().runTask(task, new XLOnUserListener() {
            @Override
            public boolean onUserMailRegister(int errorCode, String errorDesc, String errorDescUrl, boolean noLogin,
                    XLUserInfo user, Object userData, int taskId) {
                onAccountSdkLogin(mail, errorCode, user, listener);
                return true;
            }
        }, null);
    }

    /** Signs in with a Google account through the account SDK (Google sign-in first, then the account service). */
    public void loginWithGoogle(final com.cyvolio.downloadprovider.member.login.account.BoolIntListener listener) {
        loggingIn = true;
        GoogleLoginTask task = new GoogleLoginTask(accountSdk());
        task.onGoogleLoginStart(null);
        accountSdk().runTask(task, new XLOnUserListener() {
            @Override
            public boolean onUserThirdLogin(int errorCode, String errorDesc, String errorDescUrl, XLUserInfo user,
                    int thirdType, boolean firstLogin, Object userData, int taskId) {
                onAccountSdkLogin(user == null ? "" : user.getStringValue(XLUserInfo.USERINFOKEY.UserName), errorCode, user,
                        listener);
                return true;
            }
        }, null);
    }

    /** The account SDK, set up for this app on first use. */
    public XLUserSdk accountSdk() {
        XLUserSdk sdk = XLUserSdk.getInstance();
        if (!sdk.isInitialized() && appContext != null) {
            sdk.init(appContext, ACCOUNT_APP_ID, appContext.getPackageName(), AppInfoUtil.getAppVersionName(appContext));
        }
        return sdk;
    }

    /**
     * The account SDK signed a user in (code 0, with the session in user) or refused: the user info
     * (VIP state included) of that session is asked of the account service, then the login ends.
     */
    void onAccountSdkLogin(final String accountName, final int sdkCode, final XLUserInfo user,
            final com.cyvolio.downloadprovider.member.login.account.BoolIntListener listener) {
        int code = sdkCode == XLErrorCode.NETWORK_ERROR || sdkCode == XLErrorCode.TIMEOUT ? ERR_NETWORK : sdkCode;
        if (code != ERR_OK) {
            onLoginEnded(code, listener);
            return;
        }
        request("userinfo", "userid=" + user.getLongValue(XLUserInfo.USERINFOKEY.UserID)
                + "&sessionid=" + enc(user.getStringValue(XLUserInfo.USERINFOKEY.SessionID)), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                int code = json.optInt("result", ERR_NETWORK);
                if (code == ERR_OK) {
                    synchronized (userInfo) {
                        userInfo.account = accountName;
                        fill(json);
                    }
                }
                onLoginEnded(code, listener);
            }
        });
    }

    /** The login ends with the code: state, the listener, the login page's caller and the user-info listeners. */
    private void onLoginEnded(final int result, final com.cyvolio.downloadprovider.member.login.account.BoolIntListener listener) {
        loggingIn = false;
        if (result == ERR_OK) {
            new LoginSuccessCallback(LoginHelper.this, 1, true).onSuccess();
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(result == ERR_OK, result);
                }
                finishPending(result == ERR_OK, result);
            }
        });
        if (result == ERR_OK) {
            notifyListeners(userInfoListeners, true, ERR_OK);
        }
    }

    /** Signs in again with the session stored by the last login, if any. */
    public void userLoginWithStoredInfo() {
        userLoginWithStoredInfo(true);
    }

    public void userLoginWithStoredInfo(boolean notify) {
        if (loggedIn || loggingIn) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        final long uid = prefs.getLong("userid", 0L);
        final String sid = prefs.getString("sessionid", "");
        if (uid <= 0 || TextUtils.isEmpty(sid)) {
            return;
        }
        final boolean notifyChange = notify;
        loggingIn = true;
        isAutoLogin = true;
        request("userinfo", "userid=" + uid + "&sessionid=" + enc(sid), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                int code = json.optInt("result", ERR_NETWORK);
                if (code == ERR_OK) {
                    synchronized (userInfo) {
                        fill(json);
                    }
                }
                loggingIn = false;
                if (code == ERR_OK) {
                    new LoginSuccessCallback(LoginHelper.this, 2, notifyChange).onSuccess();
                    notifyListeners(userInfoListeners, true, ERR_OK);
                } else if (code == ERR_SESSION_INVALID) {
                    clearSession();
                }
            }
        });
    }

    /** Asks the account service for the current user info (VIP state included) and tells the user-info listeners. */
    public void refreshUserInfo() {
        if (!loggedIn) {
            return;
        }
        final long uid = userInfo.userId;
        final String sid = userInfo.sessionId;
        request("userinfo", "userid=" + uid + "&sessionid=" + enc(sid), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                int code = json.optInt("result", ERR_NETWORK);
                if (code == ERR_OK) {
                    synchronized (userInfo) {
                        fill(json);
                    }
                    userInfoReady = true;
                }
                if (code == ERR_SESSION_INVALID) {
                    logout(null);
                    return;
                }
                notifyListeners(userInfoListeners, code == ERR_OK, code);
            }
        });
    }

    /** Ends the session here and on the account service, then tells the download manager and the logout listeners. */
    public void logout(final com.cyvolio.downloadprovider.member.login.account.FinishListener listener) {
        if (!loggedIn) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        final long uid = userInfo.userId;
        final String sid = userInfo.sessionId;
        clearSession();
        // the local session is gone whatever the service answers
        request("logout", "userid=" + uid + "&sessionid=" + enc(sid), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
            }
        });
        runOnMain(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().onLoginChanged(LoginHelper.this);
                if (listener != null) {
                    listener.onFinished();
                }
                for (Object l : logoutListeners) {
                    deliver(l, true, ERR_OK);
                }
                for (Object l : loginListeners) {
                    deliver(l, false, ERR_OK);
                }
            }
        });
    }

    private void clearSession() {
        loggedIn = false;
        userInfoReady = false;
        synchronized (userInfo) {
            userInfo.clear();
        }
        // the account SDK (third-party binding) no longer acts for the user
        XLUserSdk.getInstance().setLoginState(false, 0);
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        executor.execute(new PropertiesSaver(this));
    }

    /** Success handling of a login: state, stored session, last-login info and the download engine's user. */
    static void handleLoginSuccess(final LoginHelper helper, int loginType, boolean notify) {
        helper.loggedIn = true;
        helper.userInfoReady = true;
        SharedPreferences prefs = helper.prefs();
        if (prefs != null) {
            prefs.edit().putLong("userid", helper.userInfo.userId).putString("sessionid", helper.userInfo.sessionId)
                    .putInt("login_type", loginType).apply();
        }
        if (loginInfoDir != null) {
            helper.executor.execute(new SaveLoginInfoTask(helper, loginType, helper.userInfo.nickName,
                    helper.userInfo.account, helper.userInfo.avatarUrl));
        }
        if (!notify) {
            helper.loginStateSwitch.setEnabled(true);
        }
        helper.runOnMain(new Runnable() {
            @Override
            public void run() {
                DownloadTaskManager.getInstance().onLoginChanged(helper);
            }
        });
    }

    /** A page finished its own login: refresh the user info so every listener catches up. */
    public void handleLoginSuccess() {
        if (loggedIn) {
            refreshUserInfo();
        }
    }

    /** The stored last-login info has been read; sign in again with the stored session. */
    static void onLoginInfoLoaded(LoginHelper helper) {
        helper.userLoginWithStoredInfo(false);
    }

    /** The account name of the last login on this device, from the stored login info. */
    public String getLastLoginAccount() {
        return loginInfo.getProperty("account", "");
    }

    private void fill(JSONObject json) {
        userInfo.userId = json.optLong("userid", userInfo.userId);
        userInfo.sessionId = json.optString("sessionid", userInfo.sessionId);
        userInfo.token = json.optString("token", userInfo.token);
        userInfo.nickName = json.optString("nickname", "");
        userInfo.avatarUrl = json.optString("avatar", "");
        userInfo.phoneNumber = json.optString("phone", "");
        JSONObject vip = json.optJSONObject("vip");
        if (vip != null) {
            userInfo.vip = vip.optInt("is_vip", 0) == 1;
            userInfo.vipType = vip.optInt("vip_type", 0);
            userInfo.vipLevel = vip.optInt("vip_level", 0);
            userInfo.expireDate = vip.optString("expire_date", "");
            userInfo.kuaiNiao = vip.optInt("is_kuainiao", 0) == 1;
            userInfo.speedupRemainDays = vip.optInt("speedup_days", 0);
        }
    }

    private SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences("login_session", Context.MODE_PRIVATE);
    }

    private static String enc(String s) {
        return Uri.encode(s == null ? "" : s);
    }

    /**
     * POSTs a form to the account service through the app's request queue; the listener hears its JSON answer on
     * the main thread (an empty one when none came).
     */
    public static void request(String path, final String form, final Response.Listener<JSONObject> listener) {
        NetRequestManager.getInstance().addRequest(new ThunderServerRequest<JSONObject>(Request.Method.POST, ACCOUNT_HOST + path,
                listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onResponse(new JSONObject());
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

            @Override
            public byte[] getBody() {
                return form.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    // ---- stored login info encoding ----

    /** Encodes a key or value of the stored login file (URL-safe Base64 of its UTF-8 bytes). */
    static String encode(LoginHelper helper, String plain) {
        if (plain == null) {
            plain = "";
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
