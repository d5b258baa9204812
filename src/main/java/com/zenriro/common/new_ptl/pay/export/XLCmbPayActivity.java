/*
 * Runs a CMB payment in an invisible activity and reports the outcome to PayContextHolder under a
 * task id. startSelf packs the pay info, app id and task id into the intent. When pay info is
 * present, onCreate sends a pay request; otherwise it treats its launch intent as a CMB reply.
 * Replies from onActivityResult, onNewIntent or the launch intent go through CMBApi.handleIntent
 * to onResp, and every delivered result also finishes the activity.
 */
package com.zenriro.common.new_ptl.pay.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.activity.XLBaeInvisibleActivity;
import com.zenriro.common.new_ptl.pay.core.PayContextHolder;

public class XLCmbPayActivity extends XLBaeInvisibleActivity implements CMBEventHandler {

    private static final String CMB_PAY_INFO = "CMB_PAY_INFO";
    private static final String CMB_APP_ID = "CMB_APP_ID";
    private static final String CMB_TASK_ID = "CMB_TASK_ID";

    private CMBApi mCMBApi;
    private String mPayInfo;
    /**
     * This and mTaskId are static and only overwritten by a non-empty or non-zero extra. An
     * instance started from a reply intent without those extras therefore reuses the ids of the
     * last launch.
     */
    private static String mCmbAppId;
    private static int mTaskId;

    private void deliveryCmbPayResult(int payResultType) {
        PayContextHolder.getInstance().deliverCmbPayResult(mTaskId, payResultType);
        finish();
    }

    /**
     * Creates the CMBApi lazily with the current static app id, so onCreate must store the extra
     * before the first call. A later change of the id does not affect an instance that is already
     * built.
     */
    private CMBApi getCMBApi() {
        if (mCMBApi == null) {
            mCMBApi = CMBApiFactory.createCMBAPI(this, mCmbAppId);
        }
        return mCMBApi;
    }

    /**
     * Returns false only when startActivity throws. NEW_TASK is added because starting an activity
     * from a non-Activity context requires it.
     */
    public static boolean startSelf(@NonNull final Context context, @NonNull String payInfo, String cmbAppId, int taskId) {
        Intent intent = new Intent(context, com.zenriro.common.new_ptl.pay.export.XLCmbPayActivity.class);
        intent.putExtra(CMB_PAY_INFO, payInfo);
        intent.putExtra(CMB_APP_ID, cmbAppId);
        intent.putExtra(CMB_TASK_ID, taskId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            XLLog.v("XLCmbPayActivity", "start cmb pay activity error!");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            // no result data: treated as cancelled
            deliveryCmbPayResult(301);
        } else {
            getCMBApi().handleIntent(data, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPayInfo = getIntent().getStringExtra(CMB_PAY_INFO);

        String cmbAppId = getIntent().getStringExtra(CMB_APP_ID);
        if (!TextUtils.isEmpty(cmbAppId)) {
            mCmbAppId = cmbAppId;
        }

        int taskId = getIntent().getIntExtra(CMB_TASK_ID, 0);
        if (taskId != 0) {
            mTaskId = taskId;
        }

        CMBApi cmbapi = getCMBApi();
        if (!TextUtils.isEmpty(mPayInfo)) {
            CMBRequest req = new CMBRequest();
            req.mMethod = "pay";
            req.mRequestData = mPayInfo;
            req.mH5Url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";
            req.mCMBJumpUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
            cmbapi.sendReq(req);
            // With the CMB app installed, the activity closes right after sending. Otherwise it
            // stays open and waits for a reply through onActivityResult, onNewIntent or onResp.
            if (getCMBApi().isCMBAppInstalled()) {
                finish();
            }
        } else {
            cmbapi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        CMBApi api = getCMBApi();
        // setIntent runs first so that getIntent returns the new reply rather than the launch
        // intent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(CMBResponse resp) {
        // Passes the response code through unchanged as the pay result type.
        deliveryCmbPayResult(resp.mRespCode);
    }
}
