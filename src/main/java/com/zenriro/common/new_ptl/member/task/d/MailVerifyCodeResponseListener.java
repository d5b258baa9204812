/*
 * Handles the reply to a send-verification-code request from UserMailSendVerifyCodeTask. A parsed
 * reply stores the server's token on the task and delivers the code and label, and a 1007 code is
 * first passed to the task's review(jsonObject). Empty or unparsable bodies fall through to
 * 16781161. Unlike the register listener, this listener never sets a task state.
 */
package com.zenriro.common.new_ptl.member.task.d;

import android.text.TextUtils;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mail发送验证码请求回调
 */
final class MailVerifyCodeResponseListener extends AsyncHttpProxyListener {

    private UserMailSendVerifyCodeTask task;

    MailVerifyCodeResponseListener(UserMailSendVerifyCodeTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable e) {
        task.deliveryCallBackMessage(UserTaskBase.processLoginTaskException(e));
    }

    @Override
    public final void onSuccess(int statusCode, Map<String, String> headers, String responseString, byte[] responseBytes) {
        // A null or empty body skips parsing and reaches the 16781161 fallback at the end.
        if (!TextUtils.isEmpty(responseString)) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                XLUserSdk.getInstance().handleResponse(jsonObject);
                task.fetchRawErrorMessage(jsonObject);
                String errLabel = task.fetchErrorLabel(jsonObject);
                if (task.mErrorCode == 0) {
                    // The token is kept on the task so fireEvent can hand it to the listener; if
                    // the field is missing, optString yields an empty string.
                    task.token = jsonObject.optString("token");
                    XLLog.v("UserMailSendVerifyCodeTask", "message token = " + task.token);
                } else if (task.mErrorCode == 1007) {
                    if (task.review(jsonObject)) {
                        return;
                    }
                    task.deliveryCallBackMessage(30000);
                    return;
                }
                // Reached for code 0 and for every error other than 1007, so success is also
                // reported through mErrorCode and its label.
                task.deliveryCallBackMessage(task.mErrorCode, errLabel);
                return;
            } catch (JSONException e) {
                // Parse errors are only printed; control continues to the generic failure code
                // below.
                e.printStackTrace();
            }
        }
        task.deliveryCallBackMessage(16781161);
    }
}
