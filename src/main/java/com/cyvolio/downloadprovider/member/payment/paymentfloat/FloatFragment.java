/*
 * Bottom-sheet payment page for opening a membership, with a normal tab and a super VIP tab.
 * onViewCreated reads the entry parameters to pick the starting tab, wires the listener classes
 * and calls updateTabs, which shows cached prices or asks PaymentFloatManager for them;
 * PriceCallback later feeds results back through onPriceLoaded into showPrices. Selecting a meal
 * (MealSelectListener) copies its month and price into payMonth and realPayPrice, and
 * refreshVoucher and updatePayAmount derive the shown amounts from those fields. Paying goes
 * through onPayClick, which starts login first when needed, then submitOrder builds the order and
 * hands it to FloatActivity.startPay.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.callback.LoginCompletedObserver;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.PayProductUtil;
import com.cyvolio.downloadprovider.member.payment.PayReferHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigMatcher;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityInfo;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityStyle;
import com.cyvolio.downloadprovider.member.payment.activity.PayActivityManager;
import com.cyvolio.downloadprovider.member.payment.activity.countdown.ActivityCountDownTipView;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;
import com.cyvolio.downloadprovider.member.payment.bean.PayMealItem;
import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.payment.ui.PriceInfo;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayAmountSaveView;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PaymentTypeView;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManager;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManagerHolder;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

import java.util.ArrayList;

import org.json.JSONObject;

public class FloatFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Month lengths looked up in the price array; their order is the order the meals are added to
     * the meal area.
     */
    private static final int[] MONTH_OPTIONS = new int[]{12, 3, 1};
    /**
     * Latest price result for the selected tab, written by PriceCallback before it is cached or
     * treated as a failure.
     */
    OpenPriceParam openPriceParam = null;
    private ImageView normalTabFlagView;
    private ImageView superTabFlagView;
    private RelativeLayout normalTab;
    private RelativeLayout superTab;
    private ActivityCountDownTipView countDownTipView;
    private SparseArray<ActivityInfo> activityInfos;
    private View shadowView;
    public PaymentTypeView paymentTypeView;
    PayAmountSaveView amountSaveView;
    private PaymentReporter paymentConfig = PaymentReporter.Holder.getInstance();
    /**
     * Starts at 3 and may become 204 (speed-card entries) or 5 (super VIP entries) in
     * onViewCreated; also used as the tab type in every report.
     */
    int defaultTabType = 3;
    final PayUtil.OrderType orderType = PayUtil.OrderType.OPEN;
    PayEntryParam entryParam;
    String entryKey;
    PayMealAreaView payMealAreaView;
    float realPayPrice;
    int payMonth;
    /**
     * Makes showPrices send its show report once per fragment.
     */
    private boolean pricesReported = false;
    /**
     * Once-only guards for the two pull-fail reports in showLoadFailed.
     */
    boolean pullFailReported = false;
    boolean vipPullFailReported = false;
    /**
     * Tab type behind the first tab; it takes defaultTabType's initial value 3 and is switched to
     * 204 for speed-card entries.
     */
    private int normalTabType = this.defaultTabType;
    private final int svipTabType = 5;
    int selectedTabType = this.normalTabType;
    View voucherLayout;
    VoucherManager voucherManager;
    CheckBox accelVoucherCheckBox;
    TextView accelVoucherText;
    /**
     * Code of the voucher attached to the last order that submitOrder built.
     */
    String voucherCode = "";
    /**
     * Format for the voucher label; refreshVoucher fills in the voucher amount.
     */
    private final String voucherFormat = "使用代金券减%s元";
    View bottomContentView;
    View failLayout;
    View progressView;
    /**
     * Price results cached by tab type; a cached entry lets updateTabs show prices without a new
     * request and stops showLoading from covering them.
     */
    SparseArray<OpenPriceParam> openPriceParams;
    /**
     * Registered with PaymentFloatManager in onCreate and removed in onDestroy.
     */
    private PaymentFloatManager.PriceListener priceListener = new PriceCallback(this);
    private ActivityCountDownTipView.CountDownTipViewVisibleListener countDownListener = new CountDownTipListener(this);
    LinearLayout contentLayout;
    /**
     * Created on the first pay tap while logged out and reused for later taps; removed from
     * LoginHelper in onDestroy.
     */
    LoginCompletedObserver loginCallback;
    /** An order waiting to be paid again once the page is back in front. */
    String pendingPayInfo = "";

    /**
     * Subtracts the discount from the selected meal's price and adds it to the meal's own saving,
     * e.g. price 30, saving 6 and a 5 voucher show pay 25 and save 11; pass 0 to show the plain
     * meal price.
     */
    private void updatePayAmount(float discount) {
        this.amountSaveView.setPayAmount(this.realPayPrice - discount);
        this.amountSaveView.setSaveAmount(this.payMealAreaView.getSaveAmount() + discount);
    }

    private String formatRenewText(Object[] args) {
        return getString(R.string.pay_float_renew_text, args);
    }

    private void reportPullFail(int reason) {
        PayEventReporter.reportPriceEvent("pullfail", this.defaultTabType, this.orderType, reason);
    }

    /**
     * Builds the meal list from a price result, hands it to the meal area, swaps the spinner for
     * the content, and sends the show report the first time prices appear.
     */
    private void showPrices(OpenPriceParam priceParam) {
        ActivityInfo activityInfo;
        float privilegeMonthPrice = priceParam.getMonthPrice();
        ArrayList<IPayMeal> payMeals = new ArrayList<>();
        // The 3-month meal is preselected unless an activity style takes its place
        int selectedMonth = 3;
        // Months with no price entry are skipped; without an activity style, a negative price is
        // dropped too, so prices {12: 98, 3: 30, 1: -1} give meals for 12 and 3 with 3
        // preselected.
        for (int month : MONTH_OPTIONS) {
            Float price = (Float) priceParam.getPriceArray().get(month);
            if (price != null) {
                ActivityStyle style;
                activityInfo = getActivityInfo();
                if (activityInfo == null) {
                    style = null;
                } else {
                    style = activityInfo.getStyle();
                }
                // With an activity style for the selected tab, the style object carries this
                // month's price and becomes the preselected meal instead of a plain meal item.
                if (style != null) {
                    selectedMonth = month;
                    style.totalMoney = price.floatValue();
                    style.monthUnitPrice = privilegeMonthPrice;
                    style.isTotalPriceMode = false;
                    payMeals.add(style);
                } else if (price.floatValue() >= 0.0f) {
                    PayMealItem payMealItem = new PayMealItem();
                    payMealItem.totalMoney = price.floatValue();
                    payMealItem.month = month;
                    payMealItem.monthUnitPrice = privilegeMonthPrice;
                    payMealItem.isTotalPriceMode = false;
                    payMeals.add(payMealItem);
                }
            }
        }
        activityInfo = getActivityInfo();
        // -1 is passed as priority when the selected tab has no activity info.
        this.payMealAreaView.setPayMeals(payMeals, selectedMonth, activityInfo != null ? activityInfo.getPriority() : -1);
        this.payMealAreaView.setRenewText(Html.fromHtml(formatRenewText(new Object[]{PayUtil.getRenewVipName(this.selectedTabType)})));
        this.progressView.setVisibility(8);
        this.bottomContentView.setVisibility(0);
        this.failLayout.setVisibility(8);
        // The flag is set even when the activity has no priceInfo, so a skipped show report is not
        // retried on later price loads.
        if (!this.pricesReported) {
            String from = this.entryKey;
            int tabType = this.defaultTabType;
            PayUtil.OrderType orderType = this.orderType;
            String actId = getActId();
            PriceInfo priceInfo = ((FloatActivity) getActivity()).priceInfo;
            if (priceInfo != null) {
                priceInfo.pageType = 3;
                priceInfo.payType = this.paymentTypeView.getPayType();
                if (isAutoRenewChecked()) {
                    // The contractor type is filled in only while auto-renew is on, with the
                    // strong variant when the meal area asks for it.
                    priceInfo.contractorType = this.payMealAreaView.isStrongRenew() ? ContractorType.NORMAL_STRONG : ContractorType.NORMAL;
                }
                PayEventReporter.reportShow(from, tabType, orderType, priceInfo.getReportValue(), -1.0f, actId, false);
            }
            this.pricesReported = true;
        }
    }

    static void applyVoucherDiscount(FloatFragment fragment, float discount) {
        fragment.updatePayAmount(discount);
    }

    /**
     * Shows the voucher row when the accelerator voucher is usable for the current price, month
     * and product, and otherwise sets it to View.INVISIBLE (4), so the row keeps its space; the
     * discount counts only while the checkbox is ticked.
     */
    static void refreshVoucher(FloatFragment fragment) {
        Voucher voucher = fragment.voucherManager.getAcceleratorVoucher();
        String productId = PayProductUtil.getProductId(fragment.selectedTabType, 0);
        float discount;
        if (fragment.voucherManager.isUsable(fragment.realPayPrice, fragment.payMonth, productId, voucher)) {
            Voucher usableVoucher = fragment.voucherManager.getAcceleratorVoucher();
            fragment.voucherLayout.setVisibility(0);
            fragment.accelVoucherText.setText(String.format(fragment.voucherFormat, Float.valueOf(usableVoucher.amount)));
            discount = usableVoucher.amount;
        } else {
            fragment.voucherLayout.setVisibility(4);
            discount = 0.0f;
        }
        fragment.updatePayAmount(!fragment.accelVoucherCheckBox.isChecked() ? 0.0f : discount);
    }

    static void onPriceLoaded(FloatFragment fragment, OpenPriceParam priceParam) {
        fragment.showPrices(priceParam);
    }

    /**
     * Does nothing once the fragment is detached, and only shows a toast when there is no network.
     */
    final void submitOrder() {
        if (getActivity() != null) {
            if (NetworkUtil.isNetworkAvailable()) {
                // A null contractor type means the order is placed without auto-renew.
                ContractorType contractorType = isAutoRenewChecked() ? ContractorType.NORMAL : null;
                PaymentExternal.CreateOrderParam createOrderParam = new PaymentExternal.CreateOrderParam(this.paymentTypeView.getPayType(), this.selectedTabType, PayUtil.OrderType.OPEN, this.payMonth, this.payMealAreaView.getRealPayPrice(), contractorType);
                Voucher voucher = this.voucherManager.getAcceleratorVoucher();
                // A voucher goes on the order only when it is usable for this price, month and
                // product, and the checkbox is both ticked and visible.
                if (this.voucherManager.isUsable(this.realPayPrice, this.payMonth, PayProductUtil.getProductId(this.selectedTabType, 0), voucher) && this.accelVoucherCheckBox.isChecked() && this.accelVoucherCheckBox.getVisibility() == 0) {
                    this.voucherCode = voucher.code;
                    createOrderParam.setVoucher(voucher.code, voucher.amount);
                }
                createOrderParam.ext = this.payMealAreaView.getExt();
                createOrderParam.activityId = payMealAreaView.getActivityId();
                if (entryParam != null) {
                    createOrderParam.referFrom = entryParam.referFrom;
                }
                ((FloatActivity) getActivity()).startPay(createOrderParam);
                return;
            }
            XLToast.showFallbackToast();
        }
    }

    /**
     * Returns early when prices for the selected tab are already cached, so a retry or tab switch
     * does not cover shown prices with the spinner.
     */
    final void showLoading() {
        SparseArray<OpenPriceParam> params = this.openPriceParams;
        if (params != null && params.get(this.selectedTabType) != null) {
            return;
        }
        this.progressView.setVisibility(0);
        this.bottomContentView.setVisibility(8);
        this.failLayout.setVisibility(8);
    }

    private void loadPrice() {
        showLoading();
        // The answer comes back through priceListener to PriceCallback.onPriceResult, which drops
        // it if another tab is selected by then.
        PaymentFloatManager.Holder.getInstance().requestPrice(this.selectedTabType);
    }

    /**
     * When logged out it registers the login observer and opens login instead of paying; when
     * logged in it goes straight to submitOrder.
     */
    static void onPayClick(FloatFragment fragment) {
        LoginHelper.getInstance();
        if (!LoginHelper.isLogged()) {
            if (fragment.loginCallback == null) {
                fragment.loginCallback = new PayLoginObserver(fragment);
            }
            LoginHelper.getInstance().addLoginObserver(fragment.loginCallback);
            LoginHelper.getInstance().startLogin(fragment.getActivity(), null, LoginFrom.PAY_FLOAT, null);
            return;
        }
        fragment.submitOrder();
    }

    /**
     * The activity fields stay unset unless the selected meal is the activity meal.
     */
    static PayEventReporter.ActivityReportInfo buildActivityReportInfo(FloatFragment fragment) {
        PayEventReporter.ActivityReportInfo reportInfo = new PayEventReporter.ActivityReportInfo();
        if (fragment.payMealAreaView.isActivityMealSelected()) {
            reportInfo.actId = fragment.getActId();
            reportInfo.actType = 1;
            reportInfo.activityId = fragment.payMealAreaView.getActivityId();
        }
        return reportInfo;
    }

    /**
     * Clears the stored observer, so the next logged-out pay tap creates a new one.
     */
    static LoginCompletedObserver clearLoginObserver(FloatFragment fragment) {
        fragment.loginCallback = null;
        return null;
    }

    /**
     * Shows the failure layout with its retry button in place of the spinner and content.
     */
    static void showLoadFailed(FloatFragment fragment) {
        fragment.progressView.setVisibility(8);
        fragment.bottomContentView.setVisibility(8);
        fragment.failLayout.setVisibility(0);
        // Reason 1 is reported once for a failure on the default tab and reason 2 once for a super
        // VIP tab; one failure can send both when both conditions hold.
        if (fragment.selectedTabType == fragment.defaultTabType && !fragment.pullFailReported) {
            fragment.pullFailReported = true;
            fragment.reportPullFail(1);
        }
        if (PaymentChecker.isSuperVipType(fragment.selectedTabType) && !fragment.vipPullFailReported) {
            fragment.vipPullFailReported = true;
            fragment.reportPullFail(2);
        }
    }

    final void refreshMealArea() {
        if (canRenew()) {
            this.payMealAreaView.showRenewOption();
        } else {
            this.payMealAreaView.hideRenewOption();
        }
    }

    /**
     * Renew counts as chosen only when the meal area exists, its renew box is ticked and canRenew
     * still allows renewal.
     */
    final boolean isAutoRenewChecked() {
        return (this.payMealAreaView != null && this.payMealAreaView.isRenewChecked()) && canRenew();
    }

    /**
     * Returns null before onViewCreated has filled the map, and for red-packet entries, where the
     * map is left empty.
     */
    public final ActivityInfo getActivityInfo() {
        if (this.activityInfos == null) {
            return null;
        }
        return this.activityInfos.get(this.selectedTabType);
    }

    /**
     * Special activities report the fixed id "107"; otherwise the id is the "actid" field of the
     * meal's ext JSON, and an empty ext or JSON that fails to parse yields null.
     */
    final String getActId() {
        ActivityInfo activityInfo = getActivityInfo();
        if (activityInfo != null && ActivityConfigMatcher.isSpecialActivity(activityInfo.getTitle())) {
            return "107";
        }
        String ext = this.payMealAreaView.getExt();
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            return new JSONObject(ext).optString("actid");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected returns before updateTabs, so it neither
        // reloads prices nor sends a tab-click report.
        switch (view.getId()) {
            case R.id.tab_1:
                if (this.selectedTabType != this.normalTabType) {
                    this.selectedTabType = this.normalTabType;
                    break;
                } else {
                    return;
                }
            case R.id.tab_2:
                // The second tab always selects type 5, but is ignored whenever the current type
                // already counts as super VIP.
                if (!PaymentChecker.isSuperVipType(this.selectedTabType)) {
                    this.selectedTabType = 5;
                    break;
                } else {
                    return;
                }
            default:
                return;
        }
        updateTabs();
    }

    private PayAction getPayAction() {
        return entryParam != null ? entryParam.payAction : null;
    }

    public FloatFragment() {
        selectedTabType = normalTabType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onViewCreated, and removed in onDestroy, so the listener
        // spans the fragment's whole lifetime.
        PaymentFloatManager.Holder.getInstance().addListener(this.priceListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_float_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops price results from reaching a destroyed fragment; the countdown is
        // stopped and the login observer removed for the same reason.
        PaymentFloatManager.Holder.getInstance().removeListener(this.priceListener);
        if (this.countDownTipView != null) {
            this.countDownTipView.stopCountDown();
        }
        if (this.loginCallback != null) {
            LoginHelper.getInstance().removeLoginObserver(this.loginCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.countDownTipView != null) {
            this.countDownTipView.setCountDownTipViewVisibleListener(null);
        }
        // The view drops the listener and the fragment drops its reference, so the torn-down view
        // is not called back.
        this.countDownListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isSpeedCardFrom;
            this.entryParam = (PayEntryParam) arguments.getParcelable("PayEntryParam");
            // Without an entry param the key comes from PayReferHelper's default.
            this.entryKey = this.entryParam != null ? this.entryParam.from : PayReferHelper.getDefaultFrom(null);
            // These three speed-card entry keys make tab type 204 both the default tab and the tab
            // behind the first button.
            if (this.entryKey.equals("k_an_shoulei_hytq_card_beforspeed") || this.entryKey.equals("k_an_shoulei_hytq_card_speeding") || this.entryKey.equals("k_an_shoulei_hytq_card_speeded")) {
                isSpeedCardFrom = true;
            } else {
                isSpeedCardFrom = false;
            }
            // Speed card entries open on tab type 204
            if (isSpeedCardFrom) {
                this.defaultTabType = 204;
                this.normalTabType = 204;
            }
        }
        ((FloatActivity) getActivity()).initPayInfo(this.defaultTabType, this.orderType);
        if (this.activityInfos == null) {
            this.activityInfos = new SparseArray<>();
        }
        this.activityInfos.clear();
        PayFrom payFrom = this.entryParam != null ? this.entryParam.payFrom : null;
        boolean isFromRedPacket = payFrom != null ? payFrom.isFromRedPacket() : false;
        boolean isSuperVipEntry;
        // The page opens on tab 5 when the pay action asks for vip type 5 or the app config marks
        // the entry key as a super VIP source.
        if ((getPayAction() == null || getPayAction().vipType != 5) && !AppConfig.getInstance().payConfig.isSuperVipFrom(this.entryKey)) {
            isSuperVipEntry = false;
        } else {
            isSuperVipEntry = true;
        }
        if (isSuperVipEntry) {
            this.defaultTabType = 5;
        }
        // Red-packet entries get no activity info for either tab, so getActivityInfo returns null
        // for them.
        if (!isFromRedPacket) {
            this.activityInfos.put(this.normalTabType, PayActivityManager.SingletonHolder.getInstance().getActivityInfo(this.normalTabType));
            this.activityInfos.put(this.svipTabType, PayActivityManager.SingletonHolder.getInstance().getActivityInfo(this.svipTabType));
        }
        this.payMealAreaView = (PayMealAreaView) view.findViewById(R.id.pay_meal_area_view);
        this.payMealAreaView.setPayMealItemSelectListener(new MealSelectListener(this));
        this.payMealAreaView.setRenewTextSize(11);
        this.bottomContentView = view.findViewById(R.id.pay_bottom_content);
        this.failLayout = view.findViewById(R.id.pay_fail_layout);
        this.progressView = view.findViewById(R.id.pay_progress);
        ((TextView) view.findViewById(R.id.tv_retry)).setOnClickListener(new RetryClickListener(this));
        this.amountSaveView = (PayAmountSaveView) view.findViewById(R.id.pay_amount_layout);
        this.amountSaveView.setSaveTextSize(12).setPayTextSize(12).setTipTextSize(12).setUnitTextSize(15);
        this.shadowView = view.findViewById(R.id.rl_view_shadow);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.fl_content);
        this.paymentTypeView = (PaymentTypeView) view.findViewById(R.id.payment_type_view);
        // Float layout: two payment type rows at 48dp, the other two hidden
        PaymentTypeView typeView = this.paymentTypeView;
        int itemHeight = typeView.getResources().getDimensionPixelOffset(R.dimen.payment_48_dp);
        typeView.primaryTypeView.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight));
        typeView.secondaryTypeView.setLayoutParams(new LinearLayout.LayoutParams(-1, itemHeight));
        typeView.extraTypeView.setVisibility(8);
        typeView.moreTypeView.setVisibility(8);
        this.paymentTypeView.setOnPaymentTypeSelectListener(new PaymentTypeListener(this));
        this.shadowView.setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.iv_float_close).setOnClickListener(new CloseClickListener(this));
        ((TextView) view.findViewById(R.id.pay_btn)).setOnClickListener(new PayClickListener(this));
        // The content slides in from the bottom while the shadow fades in over 400 ms; fill-after
        // keeps both at their end state.
        AnimationSet animationSet = new AnimationSet(true);
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.detail_bottom_in);
        this.contentLayout.setAnimation(loadAnimation);
        loadAnimation.setFillAfter(true);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_0_1);
        loadAnimation2.setDuration(400);
        loadAnimation2.setFillAfter(true);
        this.shadowView.setAnimation(loadAnimation2);
        animationSet.addAnimation(loadAnimation);
        animationSet.addAnimation(loadAnimation2);
        animationSet.start();
        loadAnimation.setAnimationListener(new ContentAnimationListener(this));
        this.normalTab = (RelativeLayout) view.findViewById(R.id.tab_1);
        this.normalTab.findViewById(R.id.tab_remomend_tv).setVisibility(8);
        this.normalTabFlagView = (ImageView) this.normalTab.findViewById(R.id.pay_tab_select_flag_iv);
        TextView textView = (TextView) this.normalTab.findViewById(R.id.tab_title);
        textView.setText(PayUtil.getVipName(this.selectedTabType));
        int iconRes = R.drawable.ic_pay_tab_platimun;
        // The first tab uses the ic_pay_tab_platimun icon unless the default tab is 204, which
        // gets ic_pay_tab_kn; a default of 5 keeps the first icon.
        if (this.defaultTabType != 3) {
            if (this.defaultTabType == 204) {
                iconRes = R.drawable.ic_pay_tab_kn;
            }
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconRes), null, null, null);
        this.normalTab.setOnClickListener(this);
        this.superTab = (RelativeLayout) view.findViewById(R.id.tab_2);
        this.superTab.findViewById(R.id.tab_remomend_tv).setVisibility(0);
        this.superTabFlagView = (ImageView) this.superTab.findViewById(R.id.pay_tab_select_flag_iv);
        this.superTabFlagView.setVisibility(8);
        textView = (TextView) this.superTab.findViewById(R.id.tab_title);
        textView.setText(BrothersApplication.getInstance().getString(R.string.pay_super_vip));
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_pay_tab_svip), null, null, null);
        this.superTab.setOnClickListener(this);
        // Applies the chosen starting tab; updateTabs then marks the tabs, shows or loads prices
        // and reports a tab click.
        this.selectedTabType = this.defaultTabType;
        updateTabs();
        this.voucherManager = VoucherManagerHolder.getInstance();
        this.voucherLayout = view.findViewById(R.id.ll_accel_voucher);
        this.accelVoucherCheckBox = (CheckBox) view.findViewById(R.id.cb_accel_voucher);
        this.accelVoucherText = (TextView) view.findViewById(R.id.tv_accel_voucher);
        this.accelVoucherCheckBox.setOnCheckedChangeListener(new AccelVoucherCheckListener(this));
        // Vouchers are fetched only when the pay config enables them; VoucherCallback then runs
        // refreshVoucher.
        if (AppConfig.getInstance().payConfig.isVoucherEnabled()) {
            this.voucherManager.fetchCashInfo(new VoucherCallback(this));
        }
        this.countDownTipView = (ActivityCountDownTipView) view.findViewById(R.id.pay_activity_count_down_tip_view);
        // The view starts hidden and binding the activity infos may show it, so the visibility
        // check below sets the sheet to 468dp with the tip or 421dp without it.
        this.countDownTipView.setVisibility(8);
        this.countDownTipView.setCountDownTipViewVisibleListener(this.countDownListener);
        this.countDownTipView.bindActivityInfos(this.activityInfos);
        if (this.countDownTipView.getVisibility() == 0) {
            this.contentLayout.getLayoutParams().height = DensityUtil.dip2px(468.0f);
        } else {
            this.contentLayout.getLayoutParams().height = DensityUtil.dip2px(421.0f);
        }
        this.contentLayout.invalidate();
        this.shadowView.invalidate();
    }

    private void updateTabs() {
        int visibility;
        // Any selected type other than normalTabType, such as 5, is shown as the super tab being
        // selected.
        int normalSelected = this.selectedTabType == this.normalTabType ? 1 : 0;
        this.superTab.setSelected(normalSelected == 0);
        this.normalTab.setSelected(normalSelected != 0);
        ImageView imageView = this.normalTabFlagView;
        if (normalSelected != 0) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        imageView.setVisibility(visibility);
        ImageView imageView2 = this.superTabFlagView;
        if (normalSelected != 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        imageView2.setVisibility(visibility);
        // The payment type choice is reset on every tab change.
        this.paymentTypeView.resetPayType();
        // Cached prices for the new tab are shown at once; otherwise the spinner appears and a
        // request is sent.
        if (this.openPriceParams == null || this.openPriceParams.get(this.selectedTabType) == null) {
            loadPrice();
        } else {
            showPrices(this.openPriceParams.get(this.selectedTabType));
        }
        // Reported on every call, including the first call from onViewCreated.
        PayEventReporter.reportTabClick(this.defaultTabType, this.selectedTabType);
    }

    /**
     * Returns false once the fragment is detached; otherwise the activity must allow auto-renew
     * for the selected tab's OPEN order and the meal area must offer renewal.
     */
    private boolean canRenew() {
        if (getActivity() == null) {
            return false;
        }
        return ((FloatActivity) getActivity()).canAutoRenew(this.selectedTabType, PayUtil.OrderType.OPEN) && this.payMealAreaView.isRenewAvailable();
    }
}
