/*
 * Drives a membership payment screen, from loading the meal pages through to starting an order.
 * init finds the views, registers the voucher and page-config listeners, and calls loadData.
 * loadData either looks up a passed-in cash voucher first or fetches the pages at once. The
 * listener objects built on this activity call back into the static helpers, which rebuild the
 * meal tabs and refresh the price, auto-renew, voucher and pay-type views from the shared
 * mealConfig. The submit click checks for an existing auto-renew contract, builds a
 * CreateOrderParam and calls startPay. onDestroy removes the listeners that init added.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.common.commonview.SimpleLoadingPageView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.PayController;
import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.PayTypeUtil;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;
import com.cyvolio.downloadprovider.member.payment.style.PayTextStyler;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayPageConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayPageManager;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.ActivationActivity;
import com.cyvolio.downloadprovider.member.payment.ui.BasePayActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PayProblemActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PayTypeCallback;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherCallback;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherItemView;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManager;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManagerHolder;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherSelectListener;
import com.cyvolio.downloadprovider.personal.settings.HelpActivity;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterHelper;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class PaymentActivity extends BasePayActivity implements View.OnClickListener {
	SimpleLoadingPageView loadingView;
	View contentView;
	private PayUserInfoView userInfoView;
	PayTypeAreaView payTypeArea;

	ErrorBlankView errorView;
	TextView tipView;
	// ===== Pay Info =====
	PayMealTabController tabPager;
	PayMemberPrivilegeView memberPrivilegeView;

	// ===== BottomPayArea =====
	View bottomAreaView;
	/**
	 * The meal currently chosen in the pager; the price, auto-renew, voucher, pay-type and submit
	 * logic all read it, and most of them do nothing while it is null.
	 */
	PayMealConfig mealConfig;
	TextView discountView;
	TextView priceView;
	TextView autoRenewView;
	AutoRenewTipPopup tipPopup;
	VoucherItemView voucherItemView;
	private PayController payDialog;
	VoucherManager voucherManager;
	/**
	 * Each listener object below is built with this activity, so callbacks from the tab
	 * controller, pay-type area, voucher manager and page manager can reach its package-level
	 * fields and static helpers.
	 */
	Voucher selectedVoucher;

	private PayMealTabController.PayMealTabListener tabListener = new PaymentMealTabListener(this);
	private PayMealVoucherCallback pageListener = new PaymentMealCallback(this);
	private PayTypeCallback payTypeSelectListener = new PaymentPayTypeListener(this);
	private VoucherCallback voucherListener = new PaymentVoucherLoadListener(this);
	private VoucherSelectListener voucherCallback = new PaymentVoucherCheckListener(this);
	private PayPageManager.PageListener pageConfigListener = new PaymentPageConfigListener(this);

	/**
	 * Stores the auto-renew caption built by updateAutoRenewView, keyed by the index passed to it,
	 * so each tab keeps its own styled text.
	 */
	SparseArray<SpannableStringBuilder> titleBuilders = new SparseArray<>();

	int currentIndex = 0;
	/**
	 * Set once the auto-renew tip popup has been shown, so it appears at most once per activity
	 * instance.
	 */
	boolean tipShown = false;
	/**
	 * Guards reportPageShow so the page-show event is sent only once.
	 */
	boolean reported = false;

	@Override
	public final int getLayoutId() {
		return R.layout.payment_activity;
	}

	/**
	 * Only the first selection starts a load; later calls with false do nothing.
	 */
	final void onSelected(boolean firstTime) {
		if (firstTime) {
			loadData();
		}
	}

	@Override
	public final int getPayMonth() {
		// Returns 0 until a meal has been chosen.
		return mealConfig != null ? mealConfig.months : 0;
	}

	@Override
	public final PayEventReporter.PayParams getPayReportData() {
		return new PayEventReporter.PayParams();
	}

	@Override
	public final void showLoading() {

	}

	@Override
	public final void hideLoading() {

	}

	@Override
	public final boolean isCloseOnSuccess() {
		return false;
	}

	@Override
	public final void onPayNow() {
		PaymentReporter.PayCenterHelper.getInstance();
		if (PaymentChecker.isKuainiaoVip()) {
			PaymentEntryActivity.start(this, payEntryParam);
			finish();
		} else {
			super.onPayNow();
			refreshUserInfo();
		}
	}

	@Override
	public final void init(View contentView) {
		// Views are looked up before the controllers and listeners that use them are created,
		// because those objects read the fields straight away.
		StatusBarUtil.adjustTitleBar(this, findViewById(R.id.pay_title_bar));

		loadingView = findViewById(R.id.pay_loading_view);
		this.contentView = findViewById(R.id.pay_content_view);
		bottomAreaView = findViewById(R.id.pay_bottom_area_view);

		userInfoView = findViewById(R.id.pay_user_info_ll);
		memberPrivilegeView = findViewById(R.id.pay_member_privilege_view);
		payTypeArea = findViewById(R.id.pay_type_area_view);
		autoRenewView = findViewById(R.id.pay_auto_renew_description_tv);
		discountView = findViewById(R.id.payment_discount_tv);
		priceView = findViewById(R.id.payment_price_tv);
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		priceView.getPaint().setAntiAlias(true);
		tipView = findViewById(R.id.pay_activity_tip_tv);

		// The tab controller receives pageListener at construction, and its tab listener is
		// attached directly on the field.
		payDialog = new PayController(payFrom, this);
		tabPager = new PayMealTabController(this, this.contentView, pageListener);
		tabPager.mealTabListener = tabListener;
		payTypeArea.setPayTypeSelectListener(payTypeSelectListener);

		TextView payProblemView = findViewById(R.id.payment_service_agreement_tv);
		TextView memberProblemView = findViewById(R.id.payment_common_problem_tv);
		Typeface digitTf = TypefaceUtil.getDigitTypeface(getApplicationContext());
		if (digitTf != null) {
			PayTextStyler.setTypeface(priceView, digitTf);
			PayTextStyler.setTypeface(discountView, digitTf);
		}

		findViewById(R.id.pay_back_view).setOnClickListener(this);
		payProblemView.setOnClickListener(this);
		memberProblemView.setOnClickListener(this);
		autoRenewView.setOnClickListener(this);
		findViewById(R.id.payment_submit_rl).setOnClickListener(this);
		findViewById(R.id.pay_activation_view).setOnClickListener(this);

		// UI State
		refreshUserInfo();
		showLoadingState();

		// Vouchers are registered before the page load so the voucher callback is in place when
		// meal data starts coming back.
		voucherManager = VoucherManagerHolder.getInstance(); // Voucher Initialize
		voucherManager.addListener(voucherCallback);
		voucherItemView = findViewById(R.id.pay_vouchers_layout);
		voucherItemView.isNewPayUi = false;
		voucherItemView.voucherManager = voucherManager;
		voucherItemView.setOnVoucherChangeListener(new PaymentVoucherListener(this));
		// 初始隐藏，套餐数据到达后再决定是否显示
		voucherItemView.setVisibility(View.GONE);

		// The page manager's listener list is created on demand, and this activity's listener is
		// added to it; onDestroy removes the same object.
		PayPageManager pageManager = PayPageManager.InstanceHolder.get();
		if (pageConfigListener != null) {
			if (pageManager.listeners == null) {
				pageManager.listeners = new ListenerList<>();
			}
			pageManager.listeners.add(pageConfigListener);
		}
		// The page data is loaded once the views are ready.
		onSelected(true);
	}

	@Override
	public final void refreshFragment(boolean paid) {
		refreshUserInfo();
	}

	@Override
	public final void retryPendingPay() {
		loadData();
	}

	/**
	 * Rebuilds the header from the login state in three passes: name and badge, expiry line, and
	 * year-VIP icon. It does nothing until init has found userInfoView.
	 */
	private void refreshUserInfo() {
		if (userInfoView != null) {
			userInfoView.setUserIcon(LoginHelper.getInstance().userInfo.getAvatarUrl());

			PaymentReporter.PayCenterHelper.getInstance();
			LoginHelper.getInstance();
			boolean loggedIn = LoginHelper.isLoggedIn();
			// A logged-out user sees a login prompt in place of a nickname, in a different colour.
			userInfoView.nameView.setText(loggedIn ? LoginHelper.getInstance().getNickName() : "立即登录");
			userInfoView.nameView.setTextColor(Color.parseColor(loggedIn ? "#FFFFFF" : "#B79675"));
			PaymentReporter.PayCenterHelper.getInstance();
			LoginHelper.getInstance();
			if (LoginHelper.isLoggedIn()) {
				PaymentReporter.PayCenterHelper.getInstance();
				if (PaymentChecker.isKuainiaoVip()) {
					userInfoView.memberLevelView.setBackgroundResource(R.drawable.ic_kuainiao_vip);
					userInfoView.memberLevelView.setText("");
				} else {
					// The badge background depends on the VIP type and on whether the membership
					// is still valid, so lapsed members get the expired variant. The numeric level
					// is printed over the badge only when it is above 0.
					int level = LoginHelper.getInstance().userInfo.getVipType();
					PaymentReporter.PayCenterHelper.getInstance();
					boolean isMember = PaymentChecker.isVipValid();
					int bgRes;
					if (level == 5) { // 超级会员
						bgRes = isMember ? R.drawable.ic_super_vip_level : R.drawable.ic_super_vip_expirate;
					} else if (level == 0) { // 无会员状态
						bgRes = R.drawable.ic_normal_vip_no_level;
					} else { // 普通会员
						bgRes = isMember ? R.drawable.ic_normal_vip_level : R.drawable.ic_normal_vip_expirate;
					}
					userInfoView.memberLevelView.setBackgroundResource(bgRes);
					int vipLevel = LoginHelper.getInstance().userInfo.getVipLevel();
					userInfoView.memberLevelView.setText(vipLevel > 0 ? String.valueOf(vipLevel) : "");
				}
				userInfoView.memberLevelView.setVisibility(View.VISIBLE);
			} else {
				userInfoView.memberLevelView.setVisibility(View.GONE);
			}

			PaymentReporter.PayCenterHelper.getInstance();
			LoginHelper.getInstance();
			if (LoginHelper.isLoggedIn()) {
				PaymentReporter.PayCenterHelper.getInstance();
				if (PaymentReporter.isVip()) {
					// Remaining days of at least 0 give a text line: exactly 0 shows the due-today
					// text, and for example 12 shows the remaining-time text with 12. A negative
					// value hides the line.
					long days = UserCenterHelper.DateHelper.remainingDays(LoginHelper.getInstance().userInfo.getExpireDate()); // 会员剩余天数
					if (days >= 0) {
						String daysText = "";
						if (days == 0) {
							daysText = "今日到期";
						} else {
							daysText = "您的会员时长剩余" + days + "天";
						}
						userInfoView.expireDateView.setText(daysText);
						userInfoView.expireDateView.setTextColor(Color.parseColor("#B8BABE"));
						userInfoView.expireDateView.setVisibility(View.VISIBLE);
					} else {
						userInfoView.expireDateView.setVisibility(View.GONE);
					}
				} else {
					userInfoView.expireDateView.setTextColor(Color.parseColor("#FFFFFF"));
					userInfoView.expireDateView.setText("您当前不是会员");
					userInfoView.expireDateView.setVisibility(View.VISIBLE);
				}
			} else {
				userInfoView.expireDateView.setTextColor(Color.parseColor("#FFFFFF"));
				userInfoView.expireDateView.setText("请登录后购买VIP会员");
				userInfoView.expireDateView.setVisibility(View.VISIBLE);
			}

			PaymentReporter.PayCenterHelper.getInstance();
			LoginHelper.getInstance();
			// The year-VIP icon is visible only for logged-in users, and it is red only when the
			// user is both a VIP and a year VIP; every other case gets the gray icon.
			userInfoView.yearVipView.setVisibility(LoginHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
			PaymentReporter.PayCenterHelper.getInstance();
			if (PaymentReporter.isVip()) {
				if (PaymentReporter.PayCenterHelper.getInstance().isYearVip()) {
					userInfoView.yearVipView.setImageResource(R.drawable.ic_year_vip_red);
				} else {
					userInfoView.yearVipView.setImageResource(R.drawable.ic_year_vip_gray);
				}
			} else {
				userInfoView.yearVipView.setImageResource(R.drawable.ic_year_vip_gray);
			}
		}
	}

	/**
	 * Takes the text between the first "[" and the first "]" as the key, strips every bracket, and
	 * then highlights the key. For example "Save [5] now" becomes "Save 5 now" with "5" coloured.
	 * Returns null for empty content or a null view.
	 */
	private static SpannableStringBuilder applyBracketHighlight(String content, TextView textView) {
		if (TextUtils.isEmpty(content) || textView == null)
			return null;
		int s = content.indexOf("[");
		int e = content.indexOf("]");
		String key = "";
		if (s >= 0 && e >= 0) {
			key = content.substring(s + 1, e);
		}
		content = content.replace("[", "");
		content = content.replace("]", "");

		return applyHighlight(content, key, textView);
	}

	/**
	 * Sets the text on the view and returns the builder. The colour span is applied only when the
	 * key is found at an index above 0, so a key found at the very start, or an empty key, leaves
	 * the text uncoloured.
	 */
	static SpannableStringBuilder applyHighlight(String content, String key, TextView textView) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(content);
		int index = content.indexOf(key);
		if (index > 0) {
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#E0B95F")), index, index + key.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannable);
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		return spannable;
	}

	/**
	 * The shown price is the meal price minus the selected voucher amount, for example 30 minus 5
	 * gives 25. The struck-through original price is shown only when it differs from that result.
	 * The activity tip is shown only when the meal has pay extras and non-empty actTips.
	 */
	static void updatePriceViews(PaymentActivity activity) {
		PayMealConfig config = activity.mealConfig;
		if (config != null) {
			float payPrice = config.price - activity.voucherItemView.getVoucherPrice();
			activity.discountView.setText(activity.getResources().getString(R.string.pay_submit_txt,
					PayUtil.formatPrice(payPrice)));
			activity.priceView.setText(activity.getResources().getString(R.string.pay_price_txt,
					PayUtil.formatOriginalPrice(activity.mealConfig.originalPrice)));
			activity.priceView.setVisibility(payPrice != activity.mealConfig.originalPrice ? View.VISIBLE : View.GONE);
			PayMealConfig currentConfig = activity.mealConfig;
			String activityTip = currentConfig.hasPayExtra() ? currentConfig.actTips : "";
			if (!TextUtils.isEmpty(activityTip)) {
				applyBracketHighlight(activityTip, activity.tipView);
				activity.tipView.setVisibility(View.VISIBLE);
			} else {
				activity.tipView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets up pay info from the first config's type, then replaces every tab and fragment with one
	 * built from each PayPageConfig, and selects tab 0.
	 */
	static void updateMealTabs(PaymentActivity activity, List list) {
		activity.initPayInfo(((PayPageConfig) list.get(0)).type, PayUtil.OrderType.OPEN);
		PayMealTabController controller = activity.tabPager;
		if (list != null) {
			PayMealTabController.PayFragmentPagerAdapter adapter = controller.pagerAdapter;
			// Old fragments are removed and the transaction is executed at once, so the manager
			// has dropped them before the adapter's list is cleared and refilled.
			FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
			for (Fragment fragment : adapter.fragments) {
				transaction.remove(fragment);
			}
			transaction.commitAllowingStateLoss();
			adapter.fragmentManager.executePendingTransactions();
			adapter.fragments.clear();
			((android.view.ViewGroup) controller.tabStrip.getChildAt(0)).removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(controller.activity.getApplicationContext());
			int size = list.size();
			for (int i = 0; i < size; i++) {
				PayPageConfig config = (PayPageConfig) list.get(i);
				int vasType = config.type;
				View tabView = inflater.inflate(R.layout.pay_tab_spec, null);
				TextView titleView = (TextView) tabView.findViewById(R.id.pay_tab_title);
				// A config title wins. Without one, the type picks a fixed title, and an unknown
				// type gets an empty title.
				titleView.setText(!TextUtils.isEmpty(config.title) ? config.title
						: 5 == config.type ? "开通超级会员"
						: 3 == config.type ? "开通白金会员"
						: 204 == config.type ? "开通快鸟会员" : "");
				PayTextStyler.setTypeface(titleView, TypefaceUtil.getDigitTypeface(titleView.getContext()));
				tabView.setTag(Integer.valueOf(i));
				// positionMap maps each tab position to its VAS type, and the view tag holds the
				// same position.
				controller.positionMap.append(i, vasType);
				BasePayFragment fragment = PayOpenVIPFragment.newInstance(vasType, config);
				fragment.payCallback = controller.callback;
				controller.pagerAdapter.addFragment(fragment);
				controller.tabStrip.addTab(tabView);
			}
			controller.pagerAdapter.notifyDataSetChanged();
			controller.tabStrip.setVisibility(View.VISIBLE);
			controller.viewPager.setVisibility(View.VISIBLE);
			controller.selectTab(0);
		}
	}

	/**
	 * Needs a current active fragment, otherwise the auto-renew line is hidden. For signable meals
	 * it builds the caption, may show the one-time tip popup, and enables the checkbox drawable
	 * only when the fragment's auto-renew state is checkable. A non-signable meal keeps the line
	 * visible only if that state is still checkable.
	 */
	static void updateAutoRenewView(PaymentActivity activity, int index) {
		BasePayFragment fragment = activity.getCurrentFragment();
		if (fragment != null) {
			int visibility = View.VISIBLE;
			if (activity.mealConfig.signable) {
				PayMealConfig config = activity.mealConfig;
				String description = config.signable ? config.signTips : "";
				if (TextUtils.isEmpty(description)) {
					// 无配置文案时按套餐价格计算每日价格
					String dailyPrice = PayUtil.formatPrice(activity.mealConfig.price / (activity.mealConfig.months * 31)) + "元/天";
					String text = String.format(Locale.getDefault(), "自动续费，价格低至%s，可随时取消", dailyPrice);
					// Only 12, 3 and 1 months get a period prefix; any other length keeps the
					// plain sentence.
					if (activity.mealConfig.months == 12) {
						text = "每年".concat(String.valueOf(text));
					} else if (activity.mealConfig.months == 3) {
						text = "每季".concat(String.valueOf(text));
					} else if (activity.mealConfig.months == 1) {
						text = "每月".concat(String.valueOf(text));
					}
					SpannableStringBuilder builder = applyHighlight(text, dailyPrice, activity.autoRenewView);
					activity.titleBuilders.put(index, builder);
				} else {
					SpannableStringBuilder builder = applyBracketHighlight(description, activity.autoRenewView);
					activity.titleBuilders.put(index, builder);
				}
				if (!activity.tipShown) {
					BasePayFragment current = activity.getCurrentFragment();
					// The popup is anchored just below the auto-renew line, and
					// PaymentRefreshRunnable is posted 3000 ms later on that view.
					if (current == null || current.autoRenewState.isCheckable()) {
						activity.tipShown = true;
						if (activity.tipPopup == null) {
							activity.tipPopup = new AutoRenewTipPopup(activity);
						}
						activity.tipPopup.showAsDropDown(activity.autoRenewView, DensityUtil.dip2px(5.0F),
								DensityUtil.dip2px(-3.0F));
						activity.autoRenewView.postDelayed(new PaymentRefreshRunnable(activity), 3000L);
					}
				}
				Drawable drawable;
				if (fragment.autoRenewState.isCheckable()) {
					drawable = activity.getResources().getDrawable(R.drawable.payment_single_check_bg);
				} else {
					drawable = null;
				}
				activity.autoRenewView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				// The line is clickable only while the checkbox drawable is shown, which ties
				// onClick toggling to a checkable state.
				activity.autoRenewView.setEnabled(drawable != null);
			} else if (!fragment.autoRenewState.isCheckable()) {
				visibility = View.GONE;
			}
			activity.autoRenewView.setVisibility(visibility);
			activity.autoRenewView.setSelected(fragment.autoRenewChecked);
		} else {
			activity.autoRenewView.setVisibility(View.GONE);
		}
	}

	/**
	 * Both report helpers return the VIP type already stored in priceInfo.
	 */
	static int getReportVasType(PaymentActivity activity) {
		return activity.priceInfo.vipType;
	}

	static int readReportVasType(PaymentActivity activity) {
		return activity.priceInfo.vipType;
	}

	/**
	 * Vouchers are offered only to logged-in users on a meal with useCash. A signable 1-month meal
	 * never shows them, while a signable 12-month meal can. When they are offered, the vouchers
	 * for the current fragment's price, months and VAS type are loaded, and nothing happens if
	 * there is no active fragment.
	 */
	static void updateVoucherView(PaymentActivity activity) {
		PaymentReporter.PayCenterHelper.getInstance();
		LoginHelper.getInstance();
		boolean hideVoucher = true;
		if (LoginHelper.isLoggedIn()) {
			PayMealConfig config = activity.mealConfig;
			if (config != null && config.useCash
					&& (!activity.mealConfig.signable || activity.mealConfig.months != 1)) {
				hideVoucher = false;
			}
		}
		if (hideVoucher) {
			activity.voucherItemView.setVisibility(View.GONE);
		} else {
			BasePayFragment fragment = activity.getCurrentFragment();
			if (fragment != null) {
				activity.voucherItemView.loadVouchers(activity.mealConfig.price, activity.mealConfig.months,
						fragment.vasType);
			}
		}
	}

	static void reportPageShow(PaymentActivity activity) {
		if (!activity.reported && activity.mealConfig != null) {
			activity.reported = true;
			// priceInfo is filled in from the current meal and pay type just before the single
			// page-show event. A signable meal reports the SUPER contractor type, and any other
			// meal reports null.
			activity.priceInfo.months = activity.mealConfig.months;
			activity.priceInfo.contractorType = activity.mealConfig.signable ? ContractorType.SUPER : null;
			activity.priceInfo.payType = activity.payTypeArea.getPayType();
			PayEventReporter.reportPageShow(activity.payFrom, activity.priceInfo.vipType,
					activity.priceInfo.orderType, activity.priceInfo.getReferer(),
					(int) activity.voucherItemView.getVoucherPrice(), "", activity.priceInfo.getReportExtra());
		}
	}

	/**
	 * All four pay-way rows start hidden. Each configured way is shown in the area's sort order,
	 * with its tip text or an invisible tip. A later entry marked selected overrides an earlier
	 * one, and the first sorted entry is the default when none is marked. Selection is applied
	 * only if that way's row ended up visible.
	 */
	static void updatePayTypeArea(PaymentActivity activity) {
		PayMealConfig config = activity.mealConfig;
		if (config != null) {
			PayTypeAreaView area = activity.payTypeArea;
			if (area != null) {
				List<PayMealConfig.PayWayInfo> payWays = config.payWays;
				area.wechatView.setVisibility(View.GONE);
				area.alipayView.setVisibility(View.GONE);
				area.cmbView.setVisibility(View.GONE);
				area.huaweiView.setVisibility(View.GONE);
				boolean wechatInstalled = PayTypeUtil.isWechatInstalled(area.getContext());
				PayWay selected = PayWay.UNKNOWN;
				// The config list is copied before sorting, so sortPayWays never reorders
				// mealConfig.payWays itself.
				List<PayMealConfig.PayWayInfo> list = new LinkedList<>();
				if (payWays != null) {
					list.addAll(payWays);
					area.sortPayWays(list);
					for (PayMealConfig.PayWayInfo info : list) {
						if (info == null) {
							continue;
						}
						if (info.payWay == PayWay.WECHAT) {
							area.wechatView.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(info.title)) {
								area.wechatTipView.setVisibility(View.VISIBLE);
								area.wechatTipView.setText(info.title);
							} else {
								area.wechatTipView.setVisibility(View.INVISIBLE);
							}
							if (info.selected) {
								selected = PayWay.WECHAT;
							}
							continue;
						}
						if (info.payWay == PayWay.ALIPAY) {
							area.alipayView.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(info.title)) {
								area.alipayTipView.setVisibility(View.VISIBLE);
								area.alipayTipView.setText(info.title);
							} else {
								area.alipayTipView.setVisibility(View.INVISIBLE);
							}
							if (info.selected) {
								selected = PayWay.ALIPAY;
							}
							continue;
						}
						if (info.payWay == PayWay.CMB) {
							area.cmbView.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(info.title)) {
								area.cmbTipView.setVisibility(View.VISIBLE);
								area.cmbTipView.setText(info.title);
							} else {
								area.cmbTipView.setVisibility(View.INVISIBLE);
							}
							if (info.selected) {
								selected = PayWay.CMB;
							}
						}
						if (info.payWay == PayWay.HW) {
							area.huaweiView.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(info.title)) {
								area.huaweiTipView.setVisibility(View.VISIBLE);
								area.huaweiTipView.setText(info.title);
							} else {
								area.huaweiTipView.setVisibility(View.INVISIBLE);
							}
							if (info.selected) {
								selected = PayWay.HW;
							}
						}
					}
					if (selected == PayWay.UNKNOWN && list.size() > 0) {
						selected = list.get(0).payWay;
					}
				} else {
					// 未配置支付方式：装了微信默认微信，否则支付宝
					if (wechatInstalled) {
						area.wechatView.setVisibility(View.VISIBLE);
						area.wechatTipView.setVisibility(View.INVISIBLE);
						selected = PayWay.WECHAT;
					}
					// Alipay is always shown in this branch. It becomes the default only when
					// WeChat is missing.
					area.alipayView.setVisibility(View.VISIBLE);
					area.alipayTipView.setVisibility(View.INVISIBLE);
					if (!wechatInstalled) {
						selected = PayWay.ALIPAY;
					}
					area.cmbView.setVisibility(View.GONE);
				}
				if (selected == PayWay.WECHAT) {
					if (area.wechatView.getVisibility() == View.VISIBLE) {
						area.selectWechat();
					}
				} else if (selected == PayWay.ALIPAY) {
					if (area.alipayView.getVisibility() == View.VISIBLE) {
						area.selectAlipay();
					}
				} else if (selected == PayWay.CMB) {
					if (area.cmbView.getVisibility() == View.VISIBLE) {
						area.selectCmb();
					}
				} else if (selected == PayWay.HW && area.huaweiView.getVisibility() == View.VISIBLE) {
					area.selectHuawei();
				}
			}
		}
	}

	/**
	 * With a cash voucher id present, its details are queried first and the voucher listener
	 * continues the load. Otherwise the pages are fetched directly.
	 */
	final void loadData() {
		showLoadingState();
		if (hasCashVoucher() && !TextUtils.isEmpty(cashId)) {
			voucherManager.queryCashDetail(cashId, voucherListener);
		} else {
			loadDefaultPage(); // 无需查询代金券时直接查询页面数据
		}
	}

	final void loadDefaultPage() {
		// An empty block code is sent when no entry parameters were passed.
		String blockCodes = payEntryParam != null ? payEntryParam.blockCode : "";
		PayPageManager.InstanceHolder.get().fetchPages(blockCodes);
	}

	private void showLoadingState() {
		// show() is skipped when the loading view is already visible, so repeated loads do not
		// restart it.
		if (loadingView.getVisibility() != View.VISIBLE) {
			loadingView.show();
		}
		bottomAreaView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		hideErrorView();
	}

	final void hideErrorView() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	/**
	 * The error view is looked up and given its retry action only on first use; later calls just
	 * switch visibility. Loading, content and the bottom bar are hidden while it is shown.
	 */
	static void showErrorView(PaymentActivity activity) {
		if (activity.errorView == null) {
			activity.errorView = activity.findViewById(R.id.pay_error_view);
			activity.errorView.setErrorType(0);
			activity.errorView.setActionButton("点击重试", new PaymentClickListener(activity));
		}
		activity.loadingView.hide();
		activity.errorView.setVisibility(View.VISIBLE);
		activity.bottomAreaView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.GONE);
	}

	static void showContentView(PaymentActivity activity) {
		activity.loadingView.hide();
		activity.bottomAreaView.setVisibility(View.VISIBLE);
		activity.contentView.setVisibility(View.VISIBLE);
		activity.hideErrorView();
	}

	static void dismissTipPopup(PaymentActivity activity) {
		AutoRenewTipPopup popup = activity.tipPopup;
		if (popup != null) {
			popup.dismiss();
		}
	}

	/**
	 * Returns the pager's current fragment only when it is active; callers treat null as "no meal
	 * to act on".
	 */
	final BasePayFragment getCurrentFragment() {
		BasePayFragment fragment;
		int index = tabPager.viewPager.getCurrentItem();
		fragment = tabPager.pagerAdapter.getFragment(index);
		if (fragment != null && fragment.isActive()) {
			return fragment;
		}
		return null;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.pay_back_view:
			onBackPressed();
			break;
		case R.id.pay_auto_renew_description_tv: {
			BasePayFragment fragment = getCurrentFragment();
			if (fragment != null) {
				// The new checked value is the inverse of the view's selected state, which
				// updateAutoRenewView keeps in step with the fragment's autoRenewChecked.
				fragment.setAutoRenewChecked(!autoRenewView.isSelected());
			}
		}
			break;
		case R.id.payment_service_agreement_tv:
			HelpActivity.start(this, "https://help.example/ios_page/publish/vip_help/index.html",
					getResources().getString(R.string.member_service_agreement));
			PayEventReporter.reportAgreementClick();
			break;
		case R.id.payment_common_problem_tv:
			PayProblemActivity.start(this, tabPager.selectedMealIndex);
			PayEventReporter.reportProblemClick();
			break;
		case R.id.payment_submit_rl: { // 立即支付
			int meal = tabPager.selectedMealIndex;
			// 用户已开通自动续费就提示，不能再点
			boolean canPay;
			// Signable meals other than 12-month ones, on meal 5 or 3, are blocked when the user
			// already holds a matching contract. Each check is one ID alone, or a second ID with
			// months at most 3, or a meal-specific ID with months equal to 1, because && binds
			// tighter than ||. Blocked users get a toast and no order.
			if (mealConfig.signable && mealConfig.months != 12) {
				if (meal == 5) {
					boolean contracted = hasContract("200300312")
							|| hasContract("200300303") && mealConfig.months <= 3
							|| mealConfig.months == 1 && hasContract("supervip");
					if (contracted) {
						canPay = false;
						XLToast.showToastWithMaxLines("您已开通自动续费服务，\n如需变更可在支付宝或微信中操作；\n如问题仍未解决，请联系客服。", 5);
					} else {
						canPay = true;
					}
				} else if (meal == 3) {
					boolean contracted = hasContract("200300112")
							|| hasContract("200300103") && mealConfig.months <= 3
							|| mealConfig.months == 1 && hasContract("baijin");
					if (contracted) {
						canPay = false;
						XLToast.showToastWithMaxLines("您已开通自动续费服务，\n如需变更可在支付宝或微信中操作；\n如问题仍未解决，请联系客服。", 5);
					} else {
						canPay = true;
					}
				} else {
					canPay = true;
				}
			} else {
				canPay = true;
			}
			if (canPay) {
				// With no network a fallback toast is shown and nothing is sent.
				if (!NetworkUtil.isNetworkAvailable()) {
					XLToast.showFallbackToast();
					return;
				}
				if (mealConfig != null) {
					// Contractor type: signable with months other than 1 is SUPER, signable
					// 1-month is NORMAL_STRONG, and non-signable is null.
					ContractorType type = mealConfig.signable
							&& mealConfig.months != 1
							? ContractorType.SUPER : null;
					if (type == null && mealConfig.signable) {
						type = ContractorType.NORMAL_STRONG;
					}
					PaymentExternal.CreateOrderParam params = new PaymentExternal.CreateOrderParam(
							payTypeArea.getPayType(), tabPager.selectedMealIndex,
							PayUtil.OrderType.OPEN, mealConfig.months, mealConfig.price, type);
					params.isQuickPay = false;
					// The voucher code and amount go from the voucher view into the order, so the
					// price charged is the pay amount shown on screen.
					params.setVoucher(voucherItemView.getVoucherCode(), voucherItemView.getVoucherPrice());

					if (payEntryParam != null) {
						params.referFrom = payEntryParam.referFrom;
					}

					if (mealConfig.hasPayExtra()) {
						params.productId = mealConfig.productId;
					}
					params.ext = mealConfig.payExtraJson;
					startPay(params);

					// The click report is sent after startPay. It reads the task id from
					// entryParam when one was passed in.
					PayEventReporter.reportPayClick(payFrom, priceInfo.vipType, priceInfo.orderType,
							priceInfo.getReferer(), params.vipType, params.orderType,
							PayTypeUtil.getPayMode(params.orderType, params.contractorType, params.month),
							params.price, "6.02.5.5984", params.voucherCode, params.voucherAmount, "", 0,
							priceInfo.getReportExtra(), payEntryParam != null ? payEntryParam.getExtra("taskid") : null, false,
							payTypeArea.getPayType());
				}
			}
		}
			break;
		case R.id.pay_activation_view:
			PaymentReporter.PayCenterHelper.getInstance();
			LoginHelper.getInstance();
			// Activation needs a login. A logged-out user is sent to login from the pay page
			// instead.
			if (LoginHelper.isLoggedIn()) {
				PayEventReporter.reportActivationClick();
				Intent intent = new XLIntent(PaymentActivity.this, ActivationActivity.class);
				intent.putExtra("pay_from", payFrom);
				startActivity(intent);
			} else {
				LoginHelper.getInstance().startLogin(PaymentActivity.this, null, LoginFrom.PAY_PAGE, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onBackPressed() {
		// The back event reports a pay mode from the current fragment, SUPER when it has a super
		// contract and NORMAL otherwise, or mode 0 when there is no active fragment. Back handling
		// is then passed to the pay controller when one exists.
		BasePayFragment fragment = getCurrentFragment();
		int mode = 0;
		if (fragment != null) {
			ContractorType type = ContractorType.NORMAL;
			if (fragment.isSuperContract) {
				type = ContractorType.SUPER;
			}
			mode = PayTypeUtil.getPayMode(PayUtil.OrderType.OPEN, type, fragment.months);
		}
		if (priceInfo != null) {
			PayEventReporter.reportBack(priceInfo.vipType, priceInfo.orderType,
					priceInfo.getReportExtra(), payFrom, priceInfo.months, false, mode);
		}
		if (payDialog != null) {
			payDialog.handleBack(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK and a data intent triggers a result query, using the
		// biz number stored under "extra:bizno".
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			String bizNo = data.getStringExtra("extra:bizno");
			queryPayResult(bizNo);
		}
	}

	@Override
	public final void onDestroy() {
		// Both registrations made in init are undone before the base class tears down.
		if (voucherManager != null) {
			voucherManager.removeListener(voucherCallback);
		}
		PayPageManager pageManager = PayPageManager.InstanceHolder.get();
		if (pageConfigListener != null && pageManager.listeners != null) {
			pageManager.listeners.remove(pageConfigListener);
		}
		super.onDestroy();
	}
}
