package com.cyvolio.downloadprovider.member.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.PayProductUtil;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenriro.common.new_ptl.pay.XLAndroidPayType;
import com.zenriro.common.new_ptl.pay.core.PayContextHolder;
import com.zenriro.common.new_ptl.pay.export.XLCmbPayActivity;
import com.zenriro.common.new_ptl.pay.export.XLUpPayActivity;

/**
 * Base of the pay pages: reads the entry param, lays out the page, and carries an order through
 * the pay SDK of the pay way the user picked, whose answer the page shows.
 */
public abstract class BasePayActivity extends BaseActivity {
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String CMB_APP_ID = "YOUR_CMB_APP_ID";
    /** The last task id of an order handed to a pay SDK page (UnionPay, CMB). */
    private static int payTaskId;

    /** The VIP type, order kind and month count of the order being made. */
    public static final class PayInfo {
        public int vipType;
        public PayUtil.OrderType orderType;
        public int month;
    }

    protected PayEntryParam payEntryParam;
    protected String entryActivityId = "";
    /** The entry label of the page (PayEntryParam.from), "" when opened without one. */
    public String payFrom = "";
    /** A cash voucher number the page was opened with ("cashno" extra), "" for none. */
    public String cashId = "";
    /** Contract codes (auto-renew products) signed by paid orders of this page. */
    private final java.util.Set<String> signedContracts = new java.util.HashSet<>();
    public PayInfo payInfo;
    public PriceInfo priceInfo;

    public abstract int getLayoutId();

    public abstract void init(View contentView);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract boolean isCloseOnSuccess();

    public abstract PayEventReporter.PayParams getPayReportData();

    public abstract int getPayMonth();

    public abstract void refreshFragment(boolean paid);

    public abstract void retryPendingPay();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            payEntryParam = getIntent().getParcelableExtra(PayEntryParam.KEY);
        }
        if (payEntryParam != null && payEntryParam.getExtra("activityId") != null) {
            entryActivityId = payEntryParam.getExtra("activityId");
        }
        if (payEntryParam != null) {
            payFrom = payEntryParam.from == null ? "" : payEntryParam.from;
            cashId = payEntryParam.getExtra("cashno") == null ? "" : payEntryParam.getExtra("cashno");
        }
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(contentView);
        init(contentView);
    }

    /** Sets up the order and its show report for a VIP type. */
    public void initPayInfo(int vipType, PayUtil.OrderType orderType) {
        payInfo = new PayInfo();
        payInfo.vipType = vipType;
        payInfo.orderType = orderType;
        priceInfo = new PriceInfo();
        priceInfo.vipType = vipType;
        priceInfo.orderType = orderType;
        priceInfo.referer = payEntryParam != null ? payEntryParam.referFrom : "";
    }

    /** A cash voucher can be looked up only for a signed-in user. */
    protected boolean hasCashVoucher() {
        return LoginHelper.isLoggedIn();
    }

    /** Whether an auto-renew contract of this code (e.g. "200300312", "supervip") is signed. */
    protected boolean hasContract(String code) {
        return !TextUtils.isEmpty(code) && signedContracts.contains(code);
    }

    /**
     * The code of an auto-renew contract: monthly ones are "supervip" (super VIP, type 5) or "baijin"
     * (platinum, type 3); longer ones are "2003" + "003"/"001" + the months in two digits.
     */
    static String contractCode(int vipType, int months) {
        if (vipType != 5 && vipType != 3) {
            return null;
        }
        if (months == 1) {
            return vipType == 5 ? "supervip" : "baijin";
        }
        return String.format(java.util.Locale.US, "2003%s%02d", vipType == 5 ? "003" : "001", months);
    }

    /** Asks for the result of an order by its business number: the pay centre's query (PayUrls) is not in this build. */
    protected void queryPayResult(String bizNo) {
        onPayResult(false);
    }

    /** Renewal contracts can be signed only when opening a membership. */
    public boolean canAutoRenew(int vipType, PayUtil.OrderType orderType) {
        return orderType == PayUtil.OrderType.OPEN;
    }

    public void startPay(PaymentExternal.CreateOrderParam param) {
        if (payInfo == null) {
            initPayInfo(param.vipType, param.orderType);
        }
        payInfo.month = param.month;
        pendingContract = param.contractorType == null ? null : contractCode(param.vipType, param.month);
        PayEventReporter.reportPayClick(payEntryParam != null ? payEntryParam.from : "", param.vipType, param.month,
                param.price, param.payType, getPayReportData().activityId);
        order = param;
        onPayNow();
    }

    /** The order of the last startPay. */
    private PaymentExternal.CreateOrderParam order;

    /** The pay-now step, where the user pays: hands the order to the pay SDK of its pay way. */
    public void onPayNow() {
        if (order != null) {
            pay(order.payType == null ? "" : order.payType.getValue());
        }
    }

    /**
     * Hands the order to the pay SDK of a pay way (its value): WeChat, CMB, Huawei Pay through UnionPay, or Alipay
     * (off the main thread, as its SDK blocks). The order goes as its product id: the pay ticket that the pay centre
     * makes of it (PayUrls) is not in this build.
     */
    public void pay(String orderInfo) {
        showLoading();
        final PayWay way = PayWay.getPayWay(orderInfo);
        final String product = order == null ? orderInfo : PayProductUtil.getProductId(order.vipType, order.orderType.ordinal());
        final int taskId = ++payTaskId;
        if (way == PayWay.CMB || way == PayWay.HW) {
            PayContextHolder.getInstance().putReceiver(taskId, new PayContextHolder.PayResultReceiver() {
                @Override
                public void onPayResult(int errorCode, String detail) {
                    onSdkResult(way, errorCode, detail, taskId);
                }
            });
        }
        if (way == PayWay.WECHAT) {
            PayReq req = new PayReq();
            req.appId = WECHAT_APP_ID;
            req.extData = product;
            if (!WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false).sendReq(req)) {
                onSdkResult(way, BaseResp.ErrCode.ERR_SENT_FAILED, "wechat", taskId);
            }
        } else if (way == PayWay.CMB) {
            XLCmbPayActivity.startSelf(this, product, CMB_APP_ID, taskId);
        } else if (way == PayWay.HW) {
            startActivity(new Intent(this, XLUpPayActivity.class).putExtra(XLUpPayActivity.INTENT_DATA_UP_TN, product)
                    .putExtra(XLUpPayActivity.INTENT_DATA_TASK_ID, taskId)
                    .putExtra(XLUpPayActivity.INTENT_DATA_ANDROID_PAY_TYPE, XLAndroidPayType.HuaweiPay.getValue()));
        } else {
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    final String status = new PayTask(BasePayActivity.this).payV2(product, true).get("resultStatus");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSdkResult(way, "9000".equals(status) ? 0 : Integer.parseInt(status), status, taskId);
                        }
                    });
                }
            });
        }
    }

    /** The pay SDK's answer to an order: 0 is paid. */
    void onSdkResult(PayWay way, int errorCode, String detail, int taskId) {
        PaymentExternal.PaymentCallbacks.getInstance().dispatch(way == PayWay.WECHAT, errorCode, detail, null, taskId);
        hideLoading();
        onPayResult(errorCode == 0);
    }

    /** The contract code of the last order, signed once a paid result arrives for it. */
    private String pendingContract;

    protected void onPayResult(boolean paid) {
        if (paid && pendingContract != null) {
            signedContracts.add(pendingContract);
            pendingContract = null;
        }
        if (paid && isCloseOnSuccess()) {
            finish();
            return;
        }
        refreshFragment(paid);
        if (!paid) {
            XLToast.showToast("支付未完成");
        }
    }
}
