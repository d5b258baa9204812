package com.zenriro.common.new_ptl.member.task;

import android.os.Bundle;

import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.okhttpclient.exception.NetworkException;
import com.zenriro.common.okhttpclient.exception.okexception.OkSocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request flow of the account SDK (a login, a register, a verify code ...). execute() sends it; the answer
 * sets mErrorCode and the task hands its result out with deliveryCallBackMessage, which reaches fireEvent with
 * "errorCode"/"errorDesc" on the main thread. A 1007 answer asks for a review (captcha) first: review() opens it
 * and onReview carries on.
 */
public abstract class UserTaskBase {
    public enum TaskState {
        TS_UNDO,
        TS_DOING,
        TS_DONE,
        TS_CANCELED
    }

    private final XLUserSdk userSdk;
    private int taskId;
    private XLOnUserListener listener;
    private Object userData;
    private volatile TaskState taskState = TaskState.TS_UNDO;
    public int mErrorCode;
    public String mErrorDescLegacy = "";
    public String mErrorDescUrl = "";
    public int mCurrentStep;
    public boolean mFirstLoginFlag;
    protected JSONObject reviewRequest;

    protected UserTaskBase(XLUserSdk userSdk) {
        this.userSdk = userSdk;
    }

    public abstract boolean execute();

    public abstract boolean fireEvent(XLOnUserListener listener, Bundle data);

    public abstract void beforeCallBack();

    public XLUserSdk getUserUtil() {
        return userSdk;
    }

    public XLUserInfo getUser() {
        return userSdk.getUserInfo();
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public XLOnUserListener getListener() {
        return listener;
    }

    public void setListener(XLOnUserListener listener) {
        this.listener = listener;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public TaskState getTaskState() {
        return taskState;
    }

    public void putTaskState(TaskState state) {
        this.taskState = state;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public static String integer2String(int value) {
        return String.valueOf(value);
    }

    /** The fields every command carries: the app, the client, the device and the protocol version. */
    public JSONObject generateBaseProtocolBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("protocolVersion", "300");
            body.put("appid", userSdk.getAppId());
            body.put("appName", userSdk.getAppName());
            body.put("clientVersion", userSdk.getClientVersion());
            body.put("sdkVersion", "3.0");
            body.put("netType", userSdk.getNetType());
            body.put("secureKey", userSdk.getSecureKey());
        } catch (JSONException ignored) {
        }
        return body;
    }

    public JSONObject generateBaseThirdLoginProtocolBody() {
        JSONObject body = generateBaseProtocolBody();
        try {
            body.put("thirdLogin", 1);
        } catch (JSONException ignored) {
        }
        return body;
    }

    /** Reads the answer's error code (errorCode) and its text for the user (errorDesc / errorDescUrl). */
    public void fetchRawErrorMessage(JSONObject json) {
        mErrorCode = json.optInt("errorCode", XLErrorCode.PARSE_ERROR);
        mErrorDescLegacy = json.optString("errorDesc", "");
        mErrorDescUrl = json.optString("errorDescUrl", "");
    }

    /** The text to show for the answer's error: the server's, else the SDK's own. */
    public String fetchErrorLabel(JSONObject json) {
        String label = json.optString("errorDesc", "");
        return label.isEmpty() ? XLErrorCode.getErrorDesc(mErrorCode) : label;
    }

    /** The error code of a request that got no answer. */
    public static int processLoginTaskException(Throwable e) {
        if (e instanceof OkSocketTimeoutException) {
            return XLErrorCode.TIMEOUT;
        }
        if (e instanceof NetworkException) {
            return XLErrorCode.NETWORK_ERROR;
        }
        return XLErrorCode.UNKNOWN_ERROR;
    }

    /** The answer asks for a review: the captcha URL it names is kept; false when it names none. */
    public boolean review(JSONObject json) {
        String url = json.optString("reviewUrl", "");
        if (url.isEmpty()) {
            return false;
        }
        reviewRequest = json;
        return true;
    }

    /** The review ended (0 passed): subclasses send again or give up. */
    public void onReview(int finalErrorCode, String userID, String traceID) {
        reviewRequest = null;
    }

    public void deliveryCallBackMessage(int errorCode) {
        deliveryCallBackMessage(errorCode, XLErrorCode.getErrorDesc(errorCode));
    }

    public void deliveryCallBackMessage(int errorCode, String errorDesc) {
        Bundle b = new Bundle();
        b.putInt("errorCode", errorCode);
        b.putString("errorDesc", errorDesc);
        mErrorCode = errorCode;
        if (taskState != TaskState.TS_CANCELED) {
            taskState = TaskState.TS_DONE;
        }
        userSdk.deliver(this, b);
    }

    /** Moves the flow on: a non-zero code ends it with that error. */
    public void nextStep(int errorCode) {
        mCurrentStep++;
        if (errorCode != 0) {
            deliveryCallBackMessage(errorCode);
        }
    }
}
