/*
 * Posts a mail address and mailID so the server sends a verification code, and
 * MailVerifyCodeResponseListener stores the token that comes back. setMailParams must run before
 * execute. fireEvent then passes the token, code and description to the user listener. As in the
 * register task, onReview posts the request again once a 1007 answer resolves with code 0.
 */
package com.zenriro.common.new_ptl.member.task.d;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.verify.VerifyCodeTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户Mail发送验证码请求
 */
public final class UserMailSendVerifyCodeTask extends UserTaskBase implements VerifyCodeTask {

    private String mail;
    private String mailID;

    public UserMailSendVerifyCodeTask(XLUserSdk user) {
        super(user);
    }

    public final void setMailParams(@NonNull String mail, @NonNull String mailID) {
        this.mail = mail;
        this.mailID = mailID;
    }

    /**
     * Set by the response listener on code 0; it stays null unless a reply sets it, so fireEvent
     * can pass null after a failure.
     */
    String token;

    @Override
    public final void beforeCallBack() {
    }

    @Override
    public final boolean execute() {
        JSONObject requestJsons = generateBaseProtocolBody();
        try {
            requestJsons.put("mail", mail);
            requestJsons.put("mailID", mailID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XLLog.v("UserMailSendVerifyCodeTask", "send mail verify code request" + requestJsons.toString());
        // The literal 13 is passed to the HTTP proxy with the task id; this task sets no task
        // state itself on any path.
        getUserUtil().getHttpProxy().post(requestJsons.toString().getBytes(), 13, new MailVerifyCodeResponseListener(this),
                getTaskId());
        return true;
    }

    @Override
    public final boolean fireEvent(XLOnUserListener onUserListener, Bundle paramData) {
        if ((onUserListener != null) && (paramData != null)) {
            int errCode = paramData.getInt("errorCode");
            String errDesc = paramData.getString("errorDesc");
            // The description URL argument is an empty string here, unlike in the register task.
            return onUserListener.onUserMailSendVerifyCode(errCode, errDesc, "", token, getUserData(), getTaskId());
        } else {
            return false;
        }
    }

    @Override
    public final void onReview(int finalErrorCode, String userID, String traceID) {
        super.onReview(finalErrorCode, userID, traceID);
        // Code 0 sets TS_UNDO and sends the code request again; any other code is delivered as the
        // result.
        if (finalErrorCode == 0) {
            putTaskState(TaskState.TS_UNDO);
            execute();
        } else {
            deliveryCallBackMessage(finalErrorCode);
        }
    }
}
