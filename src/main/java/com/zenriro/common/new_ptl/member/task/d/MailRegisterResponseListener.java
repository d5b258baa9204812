/*
 * Handles the HTTP reply to a mail-registration request posted by UserMailRegisterTask and turns
 * it into one callback code on that task. A transport failure maps the exception to a code. A
 * reply first goes to the SDK-wide handleResponse, and then the task extracts its error code,
 * message and label. When the code is zero and noLogin is set, the stored user is replaced by the
 * reply's user, the secure key, login key and user info are persisted, and the user is marked
 * logged in unless the task was canceled. Every path sets the task to TS_DONE except the 1007
 * branch, which returns early.
 */
package com.zenriro.common.new_ptl.member.task.d;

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
 * 邮箱注册请求回调，成功时返回 loginKey 与 secureKey
 */
final class MailRegisterResponseListener extends AsyncHttpProxyListener {

    /**
     * Task that posted the request; every outcome is delivered through it, and its mErrorCode is
     * read only after fetchRawErrorMessage and fetchErrorLabel have run on the reply.
     */
    private UserMailRegisterTask task;

    MailRegisterResponseListener(UserMailRegisterTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable e) {
        XLLog.e(UserMailRegisterTask.TAG, "error = " + e.getMessage());
        // The throwable is mapped to a numeric code by the shared base helper, and only then is
        // the task closed.
        task.deliveryCallBackMessage(UserTaskBase.processLoginTaskException(e));
        task.putTaskState(UserTaskBase.TaskState.TS_DONE);
    }

    @Override
    public final void onSuccess(int statusCode, Map<String, String> headers, String responseString, byte[] responseBytes) {
        XLLog.v(UserMailRegisterTask.TAG, "response length = " + (responseString == null ? 0 : responseString.length()));
        try {
            // A null body is parsed as an empty string, which org.json rejects with a
            // JSONException, so it reaches the 16781314 branch instead of throwing a
            // NullPointerException.
            JSONObject jsonObject = new JSONObject(responseString == null ? "" : responseString);
            XLUserSdk.getInstance().handleResponse(jsonObject);
            task.fetchRawErrorMessage(jsonObject);
            String errLabel = task.fetchErrorLabel(jsonObject);
            if (task.mErrorCode == 0) {
                if (task.noLogin) {
                    // User data is cleared before parsing, so the user object is rebuilt from this
                    // reply rather than merged with earlier data.
                    task.getUser().clearUserData();
                    task.getUserUtil().setSecureKey(jsonObject.optString("secureKey"));
                    task.getUser().parseUserInfo(jsonObject);
                    String loginKey = jsonObject.optString("loginKey");
                    // The login key record is written only when the reply carries a non-empty
                    // loginKey; it is keyed by the UserID just parsed, so parseUserInfo must run
                    // first.
                    if (!TextUtils.isEmpty(loginKey)) {
                        LoginKeyRecord userInfoResponse = new LoginKeyRecord(task
                                .getUser()
                                .getLongValue(XLUserInfo.USERINFOKEY.UserID), "", "", loginKey);
                        LoginKeyRecord.save(userInfoResponse, task.getUserUtil().getContext(), XLLocalProxy.ConnectionTypeLogin);
                    }
                    task.getUser().saveUserInfo(task.getUserUtil().getContext());
                    // A task canceled while the request was in flight still saves the user info
                    // but does not set the login state.
                    if (task.getTaskState() != UserTaskBase.TaskState.TS_CANCELED) {
                        task.getUserUtil().setLoginState(true, 0);
                    }
                }
                // Code 0 is delivered and onLoginSucceeded fires even when noLogin is false and
                // nothing was stored.
                task.deliveryCallBackMessage(0);
                XLUserSdk.getInstance().onLoginSucceeded();
            } else {
                // For 1007, if review(jsonObject) returns true the listener stops here and leaves
                // the task state untouched so the task can run again; otherwise 30000 is
                // delivered. Both paths return before TS_DONE.
                if (task.mErrorCode == 1007) {
                    if (task.review(jsonObject)) {
                        return;
                    }
                    task.deliveryCallBackMessage(30000);
                    return;
                }
                task.deliveryCallBackMessage(task.mErrorCode, errLabel);
            }
        } catch (JSONException e) {
            // Malformed JSON, including a null or empty body, is reported as 16781314, and the
            // task is still marked done afterwards.
            task.deliveryCallBackMessage(16781314);
        }

        task.putTaskState(UserTaskBase.TaskState.TS_DONE);
    }
}
