/*
 * Runs a Google sign-in as a stepped third-party login task. A successful review restarts it at
 * step 1000, where execute opens GoogleLoginActivity. The sign-in result arrives through
 * acceptGoogleLoginResult, which stores the account and moves to step 1001, where execute posts a
 * JSON login body through the SDK's HTTP proxy. The server reply goes to processLoginResult, any
 * error code goes to deliveryCallBackMessage, and fireEvent reports the outcome to the listener as
 * third-party type 32.
 */
package com.zenriro.common.new_ptl.member.task.thirdlogin.google;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.XLThirdTypeId;
import com.zenriro.common.new_ptl.member.act.GoogleLoginActivity;
import com.zenriro.common.new_ptl.member.act.XLGoogleParam;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.thirdlogin.ThirdLoginTask;
import com.zenriro.common.new_ptl.member.task.thirdlogin.listener.GoogleLoginResultListener;
import com.zenriro.common.stat.XLStatPack;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;

import org.json.JSONObject;

import java.util.Map;

public final class GoogleLoginTask
        extends ThirdLoginTask
        implements GoogleLoginResultListener {
    private int account;
    private int requestCode;
    private int resultCode;
    private XLGoogleParam googleParam;
    /**
     * Signed-in Google account, set only when acceptGoogleLoginResult gets error code 0; the
     * step-1001 request body and getThirdAppId read it.
     */
    private GoogleSignInAccount account2;

    /**
     * Builds and posts the same login body as the step-1001 branch of execute, with the same
     * success and failure handling.
     */
    private void acceptGoogleOauthToken() {
        JSONObject params = generateBaseThirdLoginProtocolBody();
        try {
            params.put("thirdType", XLThirdTypeId.getXLThirdTypeName(32));
            params.put("openId", account2.getId());
            params.put("code", account2.getServerAuthCode());
            params.put("expireTime", "");
            String ggServerClientId = "";
            try {
                // The server client id is read from the app's own manifest metadata; if the
                // package lookup fails, thirdAppId is sent as an empty string.
                ApplicationInfo applicationInfo = PrivateInfoHandler.getApplicationInfo(
                        XLUserSdk.getInstance().getContext().getPackageManager(),
                        XLUserSdk.getInstance().getContext().getPackageName(),
                        128);
                // If the app has no metadata bundle, the exception lands in the outer catch, so
                // thirdAppId and redirectUrl are left out but the request is still posted.
                ggServerClientId = applicationInfo.metaData.getString("com.google.sdk.acc.ServerClientId");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            params.put("thirdAppId", ggServerClientId);
            params.put("redirectUrl", String.format("https://%s/xluser.core.login/v3/thirdlogin", UserEnvConfig.getInstance().getServerConfig().coreMainHost));
        } catch (Exception e) {
            e.printStackTrace();
        }

        XLLog.v(getLogTag(), "acceptGoogleOauthToken param = " + params.toString());
        // The success callback hands the raw reply to processLoginResult; a transport failure is
        // mapped to a login error code and delivered to the caller.
        this.getUserUtil().getHttpProxy().post(params.toString().getBytes(), 11, new AsyncHttpProxyListener() {
            /**
             * 请求结束时回调
             * @param header 头部信息
             * @param content 请求返回的内容
             */
            @Override
            public void onSuccess(int statusCode, Map<String, String> header, String content, byte[] rawData) {

                XLLog.v("UserGoogleLoginTask", "login request response = " +  content);
                processLoginResult(content);
            }

            /** 当网络传输发生异常时回调该函数 */
            @Override
            public void onFailure(Throwable error) {
                XLLog.e("UserGoogleLoginTask", "error = " + error.getMessage());
                int errorCode = UserTaskBase.processLoginTaskException(error);
                deliveryCallBackMessage(errorCode);
            }
        });
    }

    public void onGoogleLoginStart(Object param) {
        // Only sets the step; nothing runs until execute sees step 1000.
        mCurrentStep = 1000;
    }

    @Override
    public void acceptGoogleLoginResult(int errorCode, GoogleSignInAccount account) {
        // Zero means the sign-in succeeded, so the account is kept and the task advances to the
        // server-login step; any other code ends the task with that code.
        if(errorCode == 0){
            account2 = account;
            mCurrentStep = 1001;
            next(mCurrentStep);
        }
        else {
            deliveryCallBackMessage(errorCode);
        }
    }

    @Override
    public String getThirdAppId() {
        // Before a successful sign-in there is no account, so an empty string is returned.
        if(account2 != null){
            return account2.getId();
        }
        return "";
    }

    public GoogleLoginTask(XLUserSdk xlUserSdk) {
        super(xlUserSdk);
    }

    @Override
    public void beforeCallBack() {

    }

    @Override
    public boolean fireEvent(XLOnUserListener listener, Bundle data) {
        // Without both a listener and a result bundle nothing is reported and false is returned; a
        // bundle lacking errorCode reports 0, the Bundle default.
        if (listener != null && data != null) {
            return listener.onUserThirdLogin(data.getInt("errorCode"), data.getString("errorDesc"),
                    this.mErrorDescUrl, this.getUser(), 32,
                    this.mFirstLoginFlag, getUserData(), getTaskId());
        }
        return false;
    }

    @Override
    public boolean execute() {
        // Step 1000 launches the sign-in screen; that branch leaves the step unchanged, so the
        // step-1001 branch below does not also run.
        if (mCurrentStep == 1000) {
            final Intent intent = new Intent(XLUserSdk.getInstance().getContext(), GoogleLoginActivity.class);
            intent.putExtra("gg_task_id", this.getTaskId());
            // The start uses the SDK's application context rather than an activity, and Android
            // requires this flag to start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getUserUtil().getContext().startActivity(intent);
        }
        // Step 1001 is reached only after acceptGoogleLoginResult stored a successful account, so
        // account2 is set here.
        if (mCurrentStep == 1001) {
            JSONObject params = generateBaseThirdLoginProtocolBody();
            try {
                params.put("thirdType", XLThirdTypeId.getXLThirdTypeName(32));
                params.put("openId", account2.getId());
                params.put("code", account2.getServerAuthCode());
                params.put("expireTime", "");
                String ggServerClientId = "";
                try {
                    ApplicationInfo applicationInfo = PrivateInfoHandler.getApplicationInfo(
                            XLUserSdk.getInstance().getContext().getPackageManager(),
                            XLUserSdk.getInstance().getContext().getPackageName(),
                            128);
                    ggServerClientId = applicationInfo.metaData.getString("com.google.sdk.acc.ServerClientId");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                params.put("thirdAppId", ggServerClientId);
                params.put("redirectUrl", String.format("https://%s/xluser.core.login/v3/thirdlogin", UserEnvConfig.getInstance().getServerConfig().coreMainHost));
            } catch (Exception e) {
                e.printStackTrace();
            }


            XLLog.v(getLogTag(), "acceptGoogleOauthToken param = " + params.toString());
            this.getUserUtil().getHttpProxy().post(params.toString().getBytes(), 11, new AsyncHttpProxyListener() {
                /**
                 * 请求结束时回调
                 * @param header 头部信息
                 * @param content 请求返回的内容
                 */
                @Override
                public void onSuccess(int statusCode, Map<String, String> header, String content, byte[] rawData) {

                    XLLog.v("UserGoogleLoginTask", "login request response = " +  content);
                    processLoginResult(content);
                }

                /** 当网络传输发生异常时回调该函数 */
                @Override
                public void onFailure(Throwable error) {
                    XLLog.e("UserGoogleLoginTask", "error = " + error.getMessage());
                    int errorCode = UserTaskBase.processLoginTaskException(error);
                    deliveryCallBackMessage(errorCode);
                }
            });
        }
        // Both steps finish asynchronously, through the launched activity or the HTTP callback,
        // and false is returned either way.
        return false;
    }

    @Override
    public void onThirdLoginBindMobile(int resultCode, String mobile, String mobileCaptcha, String data, int thirdLoginType) {
        XLStatPack statPack = new XLStatPack();
        statPack.mCommandID = 100904;
        statPack.mErrorCode = resultCode;
        // The current time in milliseconds serves as the flow id of this single, final stat
        // record.
        statPack.mFlowId = System.currentTimeMillis();
        statPack.mNetType = this.getUserUtil().getNetType();
        statPack.mFinal = 1;
        // 统计
        XLUserSdk.getInstance().reportStat(getTaskId() + 9527, statPack);
        // On success the bind call's data is treated as a login reply; on failure the bind error
        // code is translated into a login error code first.
        if (resultCode == 0) {
            processLoginResult(data);
        } else {
            int errorCode = translateThirdLoginBindMobileErrorCode(resultCode);
            deliveryCallBackMessage(errorCode);
        }
    }

    @Override
    public void onReview(int errorCode, String errorDesc, String errorUrl) {


        // The base class handles the review result before this task decides whether to continue.
        super.onReview(errorCode, errorDesc, errorUrl);

        if (errorCode == 0) {
            // An approved review puts the task back into the doing state and restarts it at the
            // sign-in launch step.
            this.putTaskState(UserTaskBase.TaskState.TS_DOING);
            this.next(1000);
        } else {
            this.deliveryCallBackMessage(errorCode);
        }
    }


}
