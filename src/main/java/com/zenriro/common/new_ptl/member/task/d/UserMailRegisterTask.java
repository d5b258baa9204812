/*
 * Builds and posts a mail-registration request carrying mail, mailID, code, token and password,
 * and MailRegisterResponseListener finishes the task. Callers set the values through
 * setRegisterParams and setPasswordAndNoLogin before calling execute. fireEvent forwards the final
 * code, description and noLogin flag to the user listener. When a 1007 answer is resolved with
 * code 0, onReview resets the task to TS_UNDO and posts the same request again.
 */
package com.zenriro.common.new_ptl.member.task.d;

import android.os.Bundle;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户邮箱注册任务
 */
public class UserMailRegisterTask extends UserTaskBase {

    static final String TAG = "a";
    // 为 true 时请求服务端注册后同时登录，并在回调中保存登录信息
    boolean noLogin = false;
    private String mail;
    private String mailID;
    private String code;
    private String password;
    private String token;

    public UserMailRegisterTask(XLUserSdk user) {
        super(user);
    }

    /**
     * Stores the values that execute copies into the body; nothing is checked here, and a null
     * value means JSONObject.put leaves that key out.
     */
    public final void setRegisterParams(String mail, String mailID, String code, String token) {
        this.mail = mail;
        this.mailID = mailID;
        this.code = code;
        this.token = token;
    }

    public final void setPasswordAndNoLogin(String password, boolean nologin) {
        this.password = password;
        this.noLogin = nologin;
    }

    @Override
    public void beforeCallBack() {
    }

    @Override
    public boolean execute() {
        XLLog.v("UserMailRegisterTask", "mobile login/register call");

        JSONObject body = generateBaseProtocolBody();
        try {
            body.put("mail", mail);
            body.put("mailID", mailID);
            body.put("code", code);
            body.put("token", token);
            body.put("password", password);
            // noLogin true sends integer2String(0) and false sends integer2String(1); the response
            // listener stores login data only when noLogin is true.
            if (noLogin) {
                body.put("nologin", integer2String(0));
            } else {
                body.put("nologin", integer2String(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliveryCallBackMessage(16781315);
            putTaskState(TaskState.TS_DONE);
            return false;
        }
        String requestData = body.toString();
        XLLog.v(TAG, "mobile login request package length = " + requestData.length());

        // The literal 14 is passed to the HTTP proxy with the task id, and the listener is bound
        // to this task so its callbacks update this task's fields and state.
        getUserUtil().getHttpProxy().post(requestData.getBytes(), 14, new MailRegisterResponseListener(this), getTaskId());

        return true;
    }

    @Override
    public boolean fireEvent(XLOnUserListener onUserListener, Bundle paramData) {
        // Returns false without calling the listener when either argument is null.
        if (onUserListener != null && paramData != null) {
            int errCode = paramData.getInt("errorCode");
            String errDesc = paramData.getString("errorDesc");
            return onUserListener.onUserMailRegister(errCode, errDesc, mErrorDescUrl, noLogin, getUser(), getUserData(),
                    getTaskId());
        } else {
            return false;
        }
    }

    @Override
    public void onReview(int finalErrorCode, String userID, String traceID) {
        super.onReview(finalErrorCode, userID, traceID);
        // Code 0 clears the done state and runs execute again with the same parameters; any other
        // code is delivered as the final result.
        if (finalErrorCode == 0) {
            putTaskState(TaskState.TS_UNDO);
            execute();
        } else {
            deliveryCallBackMessage(finalErrorCode);
        }
    }
}
