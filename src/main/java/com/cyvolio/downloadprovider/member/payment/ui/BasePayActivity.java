package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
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

    /** Asks for the result of an order by its business number; the answer is unpaid. */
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
