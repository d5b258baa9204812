/*
 * Runs a UnionPay or SE payment, or an SE pay availability check, in an invisible activity and
 * reports to PayContextHolder under the task id from the intent. onCreate reads the extras and
 * picks the flow by INTENT_DATA_UP_TYPE: 0 starts a payment with mUpPayTn, and any other value
 * queries SE pay info. A started payment keeps the activity open until onActivityResult delivers a
 * pay result. A started check waits for onResult or onError, which deliver a check result, with
 * 203 meaning the check failed.
 */
package com.zenriro.common.new_ptl.pay.export;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.activity.XLBaeInvisibleActivity;
import com.zenriro.common.new_ptl.pay.XLAndroidPayType;
import com.zenriro.common.new_ptl.pay.core.PayContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class XLUpPayActivity extends XLBaeInvisibleActivity implements UPQuerySEPayInfoCallback {
    public static final String INTENT_DATA_UP_TN = "INTENT_DATA_UP_TN";
    public static final String INTENT_DATA_TASK_ID = "INTENT_DATA_TASK_ID";
    public static final String INTENT_DATA_UP_TYPE = "INTENT_DATA_UP_TYPE";
    public static final String INTENT_DATA_ANDROID_PAY_TYPE = "INTENT_DATA_ANDROID_PAY_TYPE";
    private static final String UP_PAY_MODE = "00";

    private String mUpPayTn = "";
    private int mTaskId = 0;
    private int mUpPayType = 0;
    private XLAndroidPayType mXLAndroidPayType = XLAndroidPayType.UnionPay;

    private void deliveryPayCheckResult(int errorCode, String tokenType) {
        PayContextHolder.getInstance().deliverUpPayCheckResult(mTaskId, errorCode, tokenType);
    }

    /**
     * Declares the two kinds of outcome this activity produces: a check result carrying a token
     * type, and a pay result code.
     */
    public static interface PayResultCallback {
        void onPayCheckResult(int errorCode, String tokenType);

        void onPayResult(int retErrorCode);
    }

    private void deliveryPayResult(int retErrorCode) {
        PayContextHolder.getInstance().deliverUpPayResult(mTaskId, retErrorCode);
    }

    /**
     * Returns 0 when getSEPayInfo accepts the query, which leaves the answer to onResult or
     * onError. Any other return becomes 203, which onCreate delivers as the check result.
     */
    private int startUpAndroidPayCheck() {
        int payCheckCode = UPPayAssistEx.getSEPayInfo(this, this);
        int retCode = 0;

        if (payCheckCode != 0) {
            XLLog.d("startUpAndroidPayCheck", "error = " + payCheckCode);
            retCode = 203;
        }

        return retCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 = success, 201 = cancel, 202 = fail
        int retErrorCode = 202;
        if (data == null) {
            deliveryPayResult(retErrorCode);
            finish();
            return;
        }

        String status = data.getExtras().getString("pay_result");
        // A status that matches none of the three words keeps the initial 202.
        if (status.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                }
                catch (JSONException e) {
                }
            }
            retErrorCode = 0;
        }
        else if (status.equalsIgnoreCase("fail")) {
            retErrorCode = 202;
        }
        else if (status.equalsIgnoreCase("cancel")) {
            retErrorCode = 201;
        }

        deliveryPayResult(retErrorCode);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mUpPayTn = intent.getStringExtra(INTENT_DATA_UP_TN);
            mTaskId = intent.getIntExtra(INTENT_DATA_TASK_ID, 0);
            mUpPayType = intent.getIntExtra(INTENT_DATA_UP_TYPE, 0);
            mXLAndroidPayType = XLAndroidPayType.getAndroidPayType(intent.getStringExtra(INTENT_DATA_ANDROID_PAY_TYPE));

            if (mUpPayType == 0) {
                // With an empty tn or a zero task id, nothing is started or delivered and the
                // activity just finishes.
                if (!TextUtils.isEmpty(mUpPayTn) && mTaskId != 0) {
                    int ret = startUpPay();
                    // 0 means the pay UI was launched, so the activity must stay alive to receive
                    // onActivityResult.
                    if (ret == 0) {
                        return;
                    }

                    deliveryPayResult(ret);
                }
            }
            else {
                int ret = startUpAndroidPayCheck();
                if (ret == 0) {
                    return;
                }
                deliveryPayCheckResult(ret, "");
            }
        }

        finish();
    }

    @Override
    public void onError(String name, String type, String errorCode, String errorDesc) {
        XLLog.v("startUpAndroidPayCheck", "error,name=" + name + "#type=" + type + "#errorCode=" + errorCode + "#errorDesc=" + errorDesc);
        deliveryPayCheckResult( 203, "" );
        finish();
    }

    @Override
    public void onResult(String name, String type, int cardNumbers, Bundle extras) {
        XLLog.v("startUpAndroidPayCheck", "succeed,name=" + name + "#type=" + type + "#cardNumbers=" + cardNumbers);
        // The SE type reported by the SDK is passed on as the token type.
        deliveryPayCheckResult(0,  type  );
        finish();
    }

    /**
     * UnionPay uses startPay, and any other pay type uses startSEPay with that type's value. Any
     * non-zero SDK return, for example 2, is mapped to 202 for onCreate to deliver.
     */
    private int startUpPay() {
        int retCode = 0;
        int payCode;
        if (mXLAndroidPayType == XLAndroidPayType.UnionPay) {
            XLLog.v("XLUpPayActivity", "start union pay");
            payCode = UPPayAssistEx.startPay(this, null, null, mUpPayTn, UP_PAY_MODE);
        }
        else {
            XLLog.v("XLUpPayActivity", "start android pay");
            payCode = UPPayAssistEx.startSEPay(this, null, null, mUpPayTn, UP_PAY_MODE, mXLAndroidPayType.getValue());
        }

        if (payCode != 0) {
            XLLog.d("UPPayAssistEx startpay error", "pay code = " + payCode);
            retCode = 202;
        }
        XLLog.d("UPPayAssistEx startpay", "ret = " + retCode);
        return retCode;
    }
}
