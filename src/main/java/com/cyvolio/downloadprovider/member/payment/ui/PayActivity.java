package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.commonview.SimpleLoadingPageView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityInfo;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;

/**
 * The upgrade pay screen of a member: one PayGroupFragment (open page plus an upgrade page when
 * the remaining days can be priced) for the VIP type of the entry ("vas_type" extra, super VIP
 * without one). It carries the upgrade-price answers to its pages.
 */
public class PayActivity extends BasePayActivity {
    public PayPageState pageState;
    /** The upgrade price has been got for the current member type. */
    boolean priceReady;
    private final SparseArray<UpgradePriceParam> upgradePrices = new SparseArray<>();
    private SimpleLoadingPageView loadingView;
    private TextView wardView;
    PayGroupFragment groupFragment;

    private final PaymentExternal.UpgradePriceListener priceListener = new PaymentExternal.UpgradePriceListener() {
        @Override
        public void onUpgradePrice(int errorCode, int requestId, String data) {
            onUpgradePriceAnswer(errorCode, requestId, data);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void init(View contentView) {
        if (payEntryParam == null) {
            payEntryParam = new PayEntryParam(PayFrom.DOWNLOAD_TASK_LIST);
        }
        loadingView = (SimpleLoadingPageView) findViewById(R.id.pay_activity_loading);
        wardView = (TextView) findViewById(R.id.pay_activity_ward_tv);
        pageState = new PayPageState();
        String vasType = payEntryParam.getExtra("vas_type");
        pageState.memberType = vasType != null && vasType.matches("\\d+") ? Integer.parseInt(vasType) : 5;
        pageState.source = payFrom;
        initPayInfo(pageState.memberType, PayUtil.OrderType.UPGRADE);
        PaymentExternal.callbacks.get().addListener(priceListener);

        groupFragment = new PayGroupFragment();
        Bundle args = new Bundle();
        args.putString("UPGRADE_FRAGMENT_PAY_FROM", payFrom);
        args.putInt("UPGRADE_FRAGMENT_PRICE_MODE", payEntryParam.getExtra("price_mode") != null
                && payEntryParam.getExtra("price_mode").matches("\\d+") ? Integer.parseInt(payEntryParam.getExtra("price_mode")) : 0);
        args.putInt("UPGRADE_FRAGMENT_MEMBER_TYPE", pageState.memberType);
        args.putSerializable("RealOrderType", PayUtil.OrderType.UPGRADE);
        args.putString("UPGRADE_FRAGMENT_REPORT_FROM", payEntryParam.referFrom);
        groupFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.pay_activity_container, groupFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        PaymentExternal.callbacks.get().removeListener(priceListener);
        super.onDestroy();
    }

    /** Hands an upgrade-price answer to the page that asked for it. */
    final void onUpgradePriceAnswer(int errorCode, int requestId, String data) {
        if (groupFragment == null) {
            return;
        }
        if (requestId == groupFragment.priceRequestId) {
            UpgradePriceParam param = UpgradePriceParam.parseFrom(data);
            if (param != null && param.isSuccess()) {
                upgradePrices.put(pageState.memberType, param);
                priceReady = true;
            }
            groupFragment.onUpgradePriceLoaded(param);
            return;
        }
        for (Fragment child : groupFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof PayMixFragment) {
                ((PayMixFragment) child).onMixPriceLoaded(errorCode, requestId, data);
            }
        }
    }

    /** The upgrade price already got for a member type; null until then. */
    public UpgradePriceParam getUpgradePriceParam(int memberType) {
        return upgradePrices.get(memberType);
    }

    public ActivityInfo getActivityInfo(int memberType) {
        return PayActivityManager.SingletonHolder.getInstance().getActivityInfo(memberType);
    }

    /** Asks for the upgrade price again. */
    public void retryLoad() {
        upgradePrices.remove(pageState.memberType);
        if (groupFragment != null && groupFragment.isPageReady()) {
            groupFragment.loadUpgradePrice();
        }
    }

    /** Shows the tip of the meal a page selected. */
    public void setPayWard(BasePayPageFragment page, String ward) {
        if (wardView != null && page.isPageVisible()) {
            wardView.setText(ward);
            wardView.setVisibility(ward == null || ward.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The order kind of the page on screen. */
    public void setOrderType(BasePayPageFragment page, PayUtil.OrderType type) {
        if (payInfo != null && page.isPageVisible()) {
            payInfo.orderType = type;
            priceInfo.orderType = type;
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public boolean isCloseOnSuccess() {
        return true;
    }

    @Override
    public PayEventReporter.PayParams getPayReportData() {
        PayEventReporter.PayParams params = new PayEventReporter.PayParams();
        params.activityId = entryActivityId;
        return params;
    }

    @Override
    public int getPayMonth() {
        return groupFragment != null ? groupFragment.getRealPayMonth() : 0;
    }

    @Override
    public void refreshFragment(boolean paid) {
        if (groupFragment != null) {
            groupFragment.onPayStateChanged();
        }
    }

    @Override
    public void retryPendingPay() {
        retryLoad();
    }
}
