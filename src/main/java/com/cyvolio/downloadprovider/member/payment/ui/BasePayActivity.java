package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;

/**
 * Base of the pay pages: reads the entry param, lays out the page, and carries an order through
 * the pay SDK. No pay SDK is in this build, so every order ends unpaid and the page stays open.
 */
public abstract class BasePayActivity extends BaseActivity {
    /** The unpaid answer given for every order. */
    public static final int ERROR_UNPAID = -1;

    /** The VIP type, order kind and month count of the order being made. */
    public static final class PayInfo {
        public int vipType;
        public PayUtil.OrderType orderType;
        public int month;
    }

    protected PayEntryParam payEntryParam;
    protected String entryActivityId = "";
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
        PayEventReporter.reportPayClick(payEntryParam != null ? payEntryParam.from : "", param.vipType, param.month,
                param.price, param.payType, getPayReportData().activityId);
        pay(param.payType == null ? "" : param.payType.getValue());
    }

    /** Hands an order to the pay SDK; with none present the answer is always unpaid. */
    public void pay(String orderInfo) {
        showLoading();
        boolean wechat = PayWay.WECHAT.getValue().equals(orderInfo);
        PaymentExternal.PaymentCallbacks.getInstance().dispatch(wechat, ERROR_UNPAID, "unpaid", null, 0);
        hideLoading();
        onPayResult(false);
    }

    protected void onPayResult(boolean paid) {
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
