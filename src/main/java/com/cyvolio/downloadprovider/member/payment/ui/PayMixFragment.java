/*
 * Shows the low-price upgrade page, which offers a mixed meal beside the plain upgrade meal and
 * reports page views, switches and pay clicks. Once the view is set up, upgrade pricing comes from
 * the parent group's cache or from a request answered in onMixPriceLoaded. A successful answer
 * sets the title and, while attached, asks the float manager for the mixed price with a fresh
 * sequence number. showMixMeals builds the meal list only after both the mixed price and the base
 * page's prices have answered. The price listener lives from onCreate to onDestroy, and
 * refreshPrice keeps pay state, price view and activity in step with the selected meal.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenriro.common.base.XLLog;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigMatcher;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityInfo;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.MixPayMealItem;
import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager.PriceChangeListener;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

import java.util.ArrayList;

import org.json.JSONObject;

public class PayMixFragment extends BasePayPageFragment {
    static final String TAG = "PayMixFragment";

    /**
     * Counter shared by all instances; the first number handed out is 1001, then 1002 and so on.
     */
    private static int requestSeq = 1000;

    private static int nextRequestSeq() {
        return ++requestSeq;
    }

    UpgradePriceParam upgradeParam;
    MixPriceParam mixPriceParam;
    ActivityInfo voucherParam;
    PayMealAreaView mealAreaView;
    private TextView titleView;

    int mixRequestSeq; // 记录最新发出的请求序号
    /**
     * -1 until showMixMeals builds the meals, then the mix month or 0; once set, onPriceRefresh
     * stops rebuilding.
     */
    int selectedMonth = -1;
    /**
     * Set false when the meals are built; its value goes into the page-show and pay-click reports
     * and is returned by isOrderPending.
     */
    boolean pendingRefresh = false;
    /**
     * Keeps the page-show report to at most one per fragment.
     */
    boolean reported = false;
    boolean mixPriceLoaded = false; // 混合价格已返回
    /**
     * Id of this page's own upgrade price request; onMixPriceLoaded ignores answers with any other
     * id.
     */
    private int priceRequestId;

    private void requestMixPrice() {
        // Pushes the selected meal only when canUpdateMeal allows it; otherwise nothing happens.
        if (canUpdateMeal()) {
            updateSelectedMeal(mealAreaView.getSelectedMeal());
        }
    }

    final void reloadMixPrice() {
        // Clears the shown meals before asking again; used when the page is shown or a reload is
        // requested.
        mealAreaView.resetMeals();
        requestMixPrice();
    }

    /**
     * 混合套餐的月数，没有混合价格时为 1
     */
    final int getSelectedMonth() {
        return (mixPriceParam != null) ? mixPriceParam.getMonth() : 1;
    }

    /**
     * Reads actid from the meal's ext as JSON: an empty ext or text that does not parse gives
     * null, and an object without actid gives an empty string from optString.
     */
    final String getActivityExtId() {
        String ext = mealAreaView.getExt();
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(ext);
            return json.optString("actid");
        } catch (Exception ignore) {
        }
        return null;
    }

    private void onUpgradeParamLoaded(UpgradePriceParam param) {
        upgradeParam = param;
        // The title now shows the tdays count, replacing the generic title set in onViewCreated.
        titleView.setText(String.format(BrothersApplication.getInstance().getString(R.string.pay_group_upgrade_tdays), upgradeParam.getTdays()));
        PayActivity activity = (PayActivity) getActivity();
        // Without an activity the pricing is stored but no loading state or mixed price request
        // follows.
        if (activity != null) {
            showLoading();

            // The flag is set only when the manager matches this tdays; a mismatch leaves it as it
            // was.
            if (PaymentFloatManager.Holder.getInstance().matchTdays(upgradeParam.getTdays())) {
                PaymentFloatManager.Holder.getInstance().tdaysMatched = true;
            }

            XLLog.d(TAG, "getMixPayPrice start");
            // Each request takes a new sequence number and records it as the newest one sent.
            mixRequestSeq = nextRequestSeq();
            PaymentFloatManager.Holder.getInstance().requestMixPrice(mixRequestSeq);
        }
    }

    /**
     * 混合价格返回后生成套餐列表并上报展示
     */
    static void showMixMeals(PayMixFragment fragment) {
        // Runs when the mixed price and when the base page's open prices come; the meals show once
        // both are in, whichever lands first.
        if (!fragment.mixPriceLoaded || !fragment.priceInfo.answered) {
            return;
        }
        fragment.hideLoading();
        MixPriceParam mixParam = fragment.mixPriceParam;
        UpgradePriceParam upgrade = fragment.upgradeParam;
        // The open prices have answered by now: an empty meal list means they failed and shows the
        // failed state, but the page-show report below can still run.
        if (fragment.priceInfo.getMeals().size() <= 0) {
            fragment.showLoadFailed();
        } else {
            // Meal order is the mix meal first when a mixed price exists, then the plain upgrade
            // meal with month 0. Example: a 3-month mix gives two meals and selectedMonth 3; no
            // mixed price gives one meal and selectedMonth 0.
            ArrayList<IPayMeal> meals = new ArrayList<>();
            if (mixParam != null) {
                MixPayMealItem mixItem = new MixPayMealItem();
                mixItem.tdays = upgrade.getTdays();
                mixItem.totalMoney = mixParam.getTotalMoney();
                mixItem.month = mixParam.getMonth();
                mixItem.activeId = mixParam.getActiveid();
                mixItem.ext = new StringBuffer().append("actid=").append(mixParam.getActid()).append("&pid=").append(mixParam.getPid())
                        .toString();
                meals.add(mixItem);
                fragment.selectedMonth = mixItem.month;
            } else {
                fragment.selectedMonth = 0;
            }
            MixPayMealItem upgradeItem = new MixPayMealItem();
            upgradeItem.tdays = upgrade.getTdays();
            // The upgrade meal's price comes from the upgrade pricing for this member type and
            // tdays.
            upgradeItem.totalMoney = upgrade.getPayCountOfDays(fragment.memberType, upgradeItem.tdays);
            upgradeItem.month = 0;
            meals.add(upgradeItem);
            ActivityInfo info = fragment.voucherParam;
            // Voucher priority is passed when activity info exists, else -1.
            fragment.mealAreaView.setPayMeals(meals, fragment.selectedMonth, info != null ? info.getPriority() : -1);
            fragment.pendingRefresh = false;
        }
        // Reported only once, and only while the activity's page is for this member type and this
        // page is visible; otherwise a later call gets another chance.
        if ((PayActivity) fragment.getActivity() != null && !fragment.reported) {
            PayActivity activity = (PayActivity) fragment.getActivity();
            if (activity.pageState.memberType == fragment.memberType && fragment.isPageVisible()) {
                fragment.reported = true;
                XLLog.d(TAG, "PayOpenFragment onPriceLoad---" + activity.pageState.source);
                String actId = fragment.getActivityExtId();
                PayEventReporter.reportPageShow(activity.payFrom, activity.pageState.memberType, PayUtil.OrderType.UPGRADE,
                        fragment.getTdays(), fragment.getPayMonth(), actId, fragment.pendingRefresh, true, fragment.getSelectedMonth());
                // The activity's page state takes this page's tdays, pay type and contract type,
                // with strong renew mapping to NORMAL_STRONG.
                PayPageState state = activity.pageState;
                if (state != null) {
                    state.tdays = fragment.getTdays();
                    state.payType = fragment.payTypeView.getPayType();
                    state.contractorType = fragment.mealAreaView.isStrongRenew() ? ContractorType.NORMAL_STRONG : ContractorType.NORMAL;
                }
            }
        }
    }

    @Override
    protected final BasePayPageFragment.FragmentType getPageType() {
        return BasePayPageFragment.FragmentType.FT_UPGRADE_LOW;
    }

    @Override
    protected final boolean isMealSelected() {
        return mealAreaView == null ? false : mealAreaView.isMealSelected();
    }

    @Override
    protected final PayUtil.OrderType getOrderType() {
        return PayUtil.OrderType.UPGRADE;
    }

    @Override
    protected final void refreshPrice() {
        // Does nothing before onViewCreated has found the meal area.
        if (mealAreaView != null) {
            float realPrice = mealAreaView.getRealPayPrice();
            PayActivity activity = (PayActivity) getActivity();
            if (activity != null) {
                updatePayState(realPrice); //刷新支付状态
                // Activity meals and strong renew get extra handling from onSpecialMealSelected.
                if (mealAreaView.isActivityMealSelected() || mealAreaView.isStrongRenew()) {
                    onSpecialMealSelected();
                }
                // The selected meal is pushed after the pay state has been updated from its price.
                requestMixPrice();
            }
            updatePriceView(mealAreaView.getRealPayPrice(), mealAreaView.getSaveAmount());

            // Hands the meal's pay ward and this page's order type to the activity, each with this
            // page as the source.
            BasePayActivity parentActivity = (PayActivity) getActivity();
            if (parentActivity != null) {
                ((PayActivity) getActivity()).setPayWard(this, mealAreaView.getPayWard());
                ((PayActivity) getActivity()).setOrderType(this, orderType);
            }
        }
    }

    /**
     * 设置“去开通”入口的文字和位置
     */
    @Override
    protected final View findPayView(View root) {
        TextView goToOpen = (TextView) root.findViewById(R.id.upgrade_group_go_to_open);
        if (goToOpen != null) {
            // Right alignment puts ">" after the label and pins it to the parent's right edge;
            // left alignment puts "<" before it and pins it left. Both are vertically centred.
            final boolean alignRight = shouldAlignRight();
            StringBuffer text = new StringBuffer();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            if (alignRight) {
                text.append(BrothersApplication.getInstance().getString(R.string.pay_group_go_to_open));
                text.append(">");
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                text.append("<");
                text.append(BrothersApplication.getInstance().getString(R.string.pay_group_go_to_open));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            goToOpen.setLayoutParams(params);
            goToOpen.setText(text.toString());
            return goToOpen;
        }
        // Null when the layout has no such view.
        return null;
    }

    final void onMixPriceLoaded(int errorCode, int qn, String data) {
        // Only answers to this page's own upgrade price request are handled, and the data is
        // parsed as upgrade pricing.
        if (qn == priceRequestId) {
            UpgradePriceParam param = UpgradePriceParam.parseFrom(data);
            XLLog.d(TAG, "onPriceLoad errorCode = " + errorCode);
            // Three outcomes: unparsable data shows the failed state and reports pullfail with 1
            // for cached prices or 2 otherwise; a successful answer with positive tdays starts the
            // mixed price request; any other answer marks the activity's price not ready and
            // retries the load.
            if (param == null) {
                showLoadFailed();
                PayActivity activity = (PayActivity) getActivity();
                if (activity != null) {
                    PayEventReporter.reportPriceLoad("pullfail",
                            activity.pageState.memberType,
                            activity.pageState.source, priceInfo.fromCache ? 1 : 2);
                }
            } else if (param.isSuccess() && param.getTdays() > 0) {
                onUpgradeParamLoaded(param);
            } else {
                PayActivity activity = (PayActivity) getActivity();
                if (activity != null) {
                    activity.priceReady = false;
                    activity.retryLoad();
                }
            }
        }
    }

    @Override
    protected final void onVouchersChanged(boolean ready) {
        XLLog.d(TAG, "PayOpenFragment onGetVouchers===" + ready);
        // Vouchers not ready, or a page not yet ready, cause no refresh.
        if (ready && isPageReady()) {
            refreshPrice();
            refreshPayView();
        }
    }

    @Override
    protected final void onPageShown() {
        reloadMixPrice();
    }

    @Override
    protected final void onFragmentSwitch(boolean show) {
        XLLog.v("onFragmentSwitch Mix", "show = " + show);
        // The switch is reported only when this page is being hidden and its open link sits on the
        // right.
        if (!show && shouldAlignRight()) {
            PayActivity activity = (PayActivity) getActivity();
            if (activity != null) {
                PayEventReporter.reportPageSwitch(activity.payFrom,
                        activity.pageState.memberType, PayUtil.OrderType.UPGRADE,
                        getTdays(), PayUtil.OrderType.UPGRADE,
                        mealAreaView.isMealSelected(), getSelectedMonth());
            }
        }
    }

    @Override
    protected final void onPayStateChanged() {
        refreshPrice();
    }

    @Override
    protected final String getMealExt() {
        return mealAreaView.getExt();
    }

    @Override
    protected final String getMealActivityId() {
        return mealAreaView.getActivityId();
    }

    @Override
    protected final boolean submitPayment() {
        // Reads the entry source and page member type from the activity, so the fragment must be
        // attached to a PayActivity.
        String payFrom = ((PayActivity) getActivity()).payFrom;
        int priceType = ((PayActivity) getActivity()).pageState.memberType;
        getActivity();
        PayUtil.OrderType displayType = orderType;
        PayEventReporter.ActivityReportInfo payParams = new PayEventReporter.ActivityReportInfo();
        // Activity details go into the report only when an activity meal is chosen; otherwise the
        // report info keeps its defaults.
        if (mealAreaView.isActivityMealSelected()) { // 选中了活动套餐
            payParams.actId = getActivityExtId();
            payParams.actType = 1;
            payParams.activityId = mealAreaView.getActivityId();
        }
        int actType = payParams.actType;
        PayEventReporter.reportPayClick(payFrom, priceType, PayUtil.OrderType.UPGRADE, getTdays(),
                memberType,
                displayType,
                reportFrom,
                reportExtra,
                "6.02.5.5984", getPayMonth(), checkMealState(),
                payParams.actId, actType, pendingRefresh,
                ((PayActivity) getActivity()).payEntryParam.getExtra("taskid"),
                mealAreaView.isMealSelected(), payTypeView.getPayType());
        // Always returns true once the click is reported.
        return true;
    }

    @Override
    protected final void loadUpgradePrice() {
        // Reuses the group's cached upgrade pricing when this page sits inside a PayGroupFragment
        // that has it, skipping the request.
        Fragment parent = getParentFragment();
        UpgradePriceParam param = parent instanceof PayGroupFragment
                ? ((PayGroupFragment) parent).priceParam
                : null;
        if (param != null) {
            XLLog.e(TAG, "get upgradeParam from cache!");
            onUpgradeParamLoaded(param);
            return;
        }
        priceRequestId = PaymentExternal.callbacks.get().requestUpgradePrice(memberType,
                orderType.toXLSdkOrderType(), null);
    }

    @Override
    protected final int getTdays() {
        // Gives -1 until upgrade pricing has arrived.
        return upgradeParam != null ? upgradeParam.getTdays() : -1;
    }

    /**
     * Registered with the float manager for the fragment's whole life, from onCreate to onDestroy.
     */
    private PriceChangeListener priceListener = new PayMixPriceListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentFloatManager.Holder.getInstance().addListener(priceListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_mix_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PaymentFloatManager.Holder.getInstance().removeListener(priceListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity info for this member type; when null, no voucher is available and the meal
        // priority passed is -1.
        voucherParam = ((PayActivity) getActivity()).getActivityInfo(memberType);

        titleView = (TextView) view.findViewById(R.id.upgrade_title);
        titleView.setText(PayUtil.getUpgradeTitle(orderType, memberType));

        mealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        mealAreaView.setPayMealItemSelectListener(new MealSelectListener(this));
        // The renew text is HTML built from the renew price text for this member type.
        mealAreaView.setRenewText(Html.fromHtml(formatRenewText(new Object[]{PayUtil.getRenewPriceText(memberType)})));

        mealAreaView.setPayReporter(((PayActivity) getActivity()).payFrom);

        // Pricing loads last, after the title and meal area exist, since its answer writes to
        // both.
        loadUpgradePrice();
    }

    @Override
    protected final boolean checkMealState() {
        // The selection check runs for its effect on the meal area; the method returns false
        // whatever it finds.
        mealAreaView.checkSelection();
        return false;
    }

    @Override
    protected final boolean isVoucherAvailable() {
        // Available only with activity info whose title matches a new-user activity.
        return voucherParam != null && ActivityConfigMatcher.isNewUserActivity(voucherParam.getTitle());
    }

    @Override
    protected final void onPriceRefresh() {
        super.onPriceRefresh();
        // Only until the meals are built (selectedMonth set): a later answer keeps the user's meal and pay way.
        if (selectedMonth < 0) {
            showMixMeals(this);
        }
        refreshPrice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible after it is ready.
        if (isVisibleToUser && isPageReady()) {
            refreshPrice();
            refreshPayView();
        }
    }

    @Override
    final void onReloadRequested() {
        reloadMixPrice();
    }

    @Override
    final boolean isOrderPending() {
        return pendingRefresh;
    }

    @Override
    public final int getRealPayMonth() {
        // The pay month always comes from the meal selected in the meal area.
        if (upgradeParam != null) {
            return mealAreaView.getRealPayMonth();
        }
        return mealAreaView.getRealPayMonth();
    }
}
