package com.zenriro.common.new_ptl.member.task.thirdlogin;

import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login through a third party: its steps run through next(step); the account server's answer is read by
 * processLoginResult, which signs the user in (errorCode 0) or ends with the server's error.
 */
public abstract class ThirdLoginTask extends UserTaskBase {
    protected ThirdLoginTask(XLUserSdk sdk) {
        super(sdk);
    }

    /** The id of the user at the third party. */
    public abstract String getThirdAppId();

    /** Runs the given step. */
    public void next(int step) {
        mCurrentStep = step;
        execute();
    }

    /** The result of binding a phone on the way (0 went through, with the login answer in data). */
    public void onThirdLoginBindMobile(int resultCode, String mobile, String mobileCaptcha, String data, int thirdLoginType) {
        if (resultCode == 0) {
            processLoginResult(data);
        } else {
            deliveryCallBackMessage(translateThirdLoginBindMobileErrorCode(resultCode));
        }
    }

    /** Bind errors keep their code, offset into the third-login range. */
    protected int translateThirdLoginBindMobileErrorCode(int resultCode) {
        return resultCode < 0 ? resultCode : 0x1000000 + resultCode;
    }

    protected void processLoginResult(String content) {
        try {
            JSONObject json = new JSONObject(content);
            getUserUtil().handleResponse(json);
            fetchRawErrorMessage(json);
            if (mErrorCode == 0) {
                mFirstLoginFlag = json.optInt("firstLogin", 0) == 1;
                getUser().clearUserData();
                getUser().parseUserInfo(json);
                getUser().saveUserInfo(getUserUtil().getContext());
                getUserUtil().setLoginState(true, 0);
                deliveryCallBackMessage(0);
                getUserUtil().onLoginSucceeded();
            } else if (mErrorCode == 1007 && review(json)) {
                return;
            } else {
                deliveryCallBackMessage(mErrorCode, fetchErrorLabel(json));
            }
        } catch (JSONException e) {
            deliveryCallBackMessage(16781314);
        }
    }
}
