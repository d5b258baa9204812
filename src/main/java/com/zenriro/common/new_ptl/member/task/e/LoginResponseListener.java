/*
 * Handles the HTTP reply to a login posted by UserLoginTask. A failure maps the exception to a
 * code and closes the task. A reply goes through the SDK's handleResponse and then the task's
 * error extraction. On code 0, if loginType is 0, or loginType is 1 with noLogin set, the stored
 * user is replaced by the reply's data, firstLogin is passed to onGetAutoRegNickName, and the
 * secure key, login key and user info are persisted. Unlike the mail register listener, an
 * unhandled 1007 and a JSON error both go to task.nextStep rather than delivering a code directly.
 */
package com.zenriro.common.new_ptl.member.task.e;

import android.text.TextUtils;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.new_ptl.member.base.network.record.LoginKeyRecord;
import com.zenriro.common.new_ptl.member.base.proxy.XLLocalProxy;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录请求回调，成功时返回 loginKey、secureKey 与 firstLogin
 */
final class LoginResponseListener extends AsyncHttpProxyListener {

    /**
     * Task whose loginType, noLogin and error fields drive the branches below.
     */
    private UserLoginTask task;

    LoginResponseListener(UserLoginTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable e) {
        XLLog.e(UserLoginTask.TAG, "error = " + e.getMessage());
        task.deliveryCallBackMessage(UserTaskBase.processLoginTaskException(e));
        task.putTaskState(UserTaskBase.TaskState.TS_DONE);
    }

    @Override
    public final void onSuccess(int statusCode, Map<String, String> headers, String responseString, byte[] responseBytes) {
        XLLog.v(UserLoginTask.TAG, "response length = " + (responseString == null ? 0 : responseString.length()));
        try {
            // A null body becomes an empty string, which makes the JSONObject constructor throw,
            // so it reaches nextStep(16781314).
            JSONObject jsonObject = new JSONObject(responseString == null ? "" : responseString);
            XLUserSdk.getInstance().handleResponse(jsonObject);

            task.fetchRawErrorMessage(jsonObject);
            String errLabel = task.fetchErrorLabel(jsonObject);
            if (task.mErrorCode == 0) {
                // Example: loginType 1 with noLogin false skips all storage but still delivers 0
                // and fires onLoginSucceeded; any loginType other than 0 or 1 also skips storage.
                if (task.loginType == 0
                        || (task.loginType == 1 && task.noLogin)) {
                    task.getUser().clearUserData();
                    // optInt yields 0 when firstLogin is missing or not a number.
                    task.onGetAutoRegNickName(jsonObject.optInt("firstLogin", 0));
                    task.getUserUtil().setSecureKey(jsonObject.optString("secureKey"));
                    task.getUser().parseUserInfo(jsonObject);
                    String loginKey = jsonObject.optString("loginKey");
                    if (!TextUtils.isEmpty(loginKey)) {
                        // UserID is read after parseUserInfo, so the login key is stored under the
                        // account from this reply.
                        LoginKeyRecord userInfoResponse = new LoginKeyRecord(task.getUser()
                                .getLongValue(XLUserInfo.USERINFOKEY.UserID), "", "", loginKey);
                        LoginKeyRecord.save(userInfoResponse, task.getUserUtil().getContext(), XLLocalProxy.ConnectionTypeLogin);
                    }

                    task.getUser().saveUserInfo(task.getUserUtil().getContext());
                    // A canceled task keeps the saved data but is not marked logged in.
                    if (task.getTaskState() != UserTaskBase.TaskState.TS_CANCELED) {
                        task.getUserUtil().setLoginState(true, 0);
                    }
                }
                task.deliveryCallBackMessage(0);
                XLUserSdk.getInstance().onLoginSucceeded();
            } else {
                if (task.mErrorCode == 1007) {
                    // If review(jsonObject) returns true, nothing else runs here, not even
                    // TS_DONE.
                    if (task.review(jsonObject)) {
                        return;
                    }
                    // An unhandled 1007 passes 30000 to nextStep and returns, so the listener does
                    // not set TS_DONE on this path.
                    task.nextStep(30000);
                    return;
                }
                task.deliveryCallBackMessage(task.mErrorCode, errLabel);
            }
        } catch (JSONException e) {
            // A parse failure goes to nextStep(16781314) and then falls through to TS_DONE below.
            task.nextStep(16781314);
        }

        task.putTaskState(UserTaskBase.TaskState.TS_DONE);
    }
}
