package com.zenriro.common.new_ptl.member.task.e;

import android.os.Bundle;

import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with an account (mail, phone or user name) and password. loginType 0 is a normal login; 1 registers
 * a phone on the way, where noLogin keeps the user signed in afterwards.
 */
public class UserLoginTask extends UserTaskBase {
    public static final String TAG = "UserLoginTask";
    int loginType;
    boolean noLogin;
    private String account = "";
    private String password = "";

    public UserLoginTask(XLUserSdk sdk) {
        super(sdk);
    }

    public final void setLoginParams(String account, String password, int loginType, boolean noLogin) {
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        this.noLogin = noLogin;
    }

    /** firstLogin 1: the account was made by this login, so it got an automatic nickname. */
    final void onGetAutoRegNickName(int firstLogin) {
        mFirstLoginFlag = firstLogin == 1;
    }

    @Override
    public boolean execute() {
        JSONObject body = generateBaseProtocolBody();
        try {
            body.put("userName", account);
            body.put("passWord", password);
            body.put("loginType", loginType);
        } catch (JSONException e) {
            deliveryCallBackMessage(16781315);
            return false;
        }
        getUserUtil().getHttpProxy().post(body.toString().getBytes(), 1, new LoginResponseListener(this), getTaskId());
        return true;
    }

    @Override
    public boolean fireEvent(XLOnUserListener listener, Bundle data) {
        if (listener == null || data == null) {
            return false;
        }
        return listener.onUserLogin(data.getInt("errorCode"), data.getString("errorDesc"), mErrorDescUrl, getUser(),
                getUserData(), getTaskId());
    }

    @Override
    public void beforeCallBack() {
    }

    @Override
    public void onReview(int finalErrorCode, String userID, String traceID) {
        super.onReview(finalErrorCode, userID, traceID);
        if (finalErrorCode == 0) {
            putTaskState(TaskState.TS_UNDO);
            execute();
        } else {
            deliveryCallBackMessage(finalErrorCode);
        }
    }
}
