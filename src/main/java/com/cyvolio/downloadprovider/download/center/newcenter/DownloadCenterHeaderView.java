/*
 * Drives the header of the download center screen: a speed readout while tasks run, or a status
 * panel when tasks are paused, finished, failed, absent or offline, each paired with one tip line
 * that may promote membership, a trial, a cooperation item or a top-link ad. Callers record state
 * in one shared DownloadCenterState through setLoginState, setTaskStatus, updateSpeed and
 * setShowIcons. setTaskStatus only records the status, while the others end in refresh().
 * refresh() resets visibility and click listeners, picks the panel, chooses a tip by a fixed
 * priority, and then lets refreshAd cover the tips with the ad link. Reporting flags in the fields
 * keep show events from repeating on every speed tick.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.businessutil.SpaceUtil;
import com.cyvolio.common.util.SizeFormatter;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.download.center.DownloadCenterState;
import com.cyvolio.downloadprovider.download.center.DownloadTopAreaTaskStatus;
import com.cyvolio.downloadprovider.download.center.DownloadTopTipType;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper.PrivateSpaceManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityConfigMatcher;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.image.PayImageLoader;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the header views looked up once in the constructor, the lazily created click listeners,
 * and the one-shot reporting flags that survive across repeated refresh() calls.
 */
public class DownloadCenterHeaderView {
	HeaderActionListener listener;
	Context context;
	View view;
	private TextView speedTextView;
	private TextView speedUnitTextView;
	private DLCenterViewModel viewModel;
	/**
	 * Resource id last given to tipIcon, or -1 while the icon is hidden; updateTipIcon compares
	 * against it to skip reloading the same drawable.
	 */
	private int currentTipIcon = -1;

	/**
	 * Looks up every view first, because the closing updateSpeed(0) runs refresh(), which reads
	 * nearly all of these fields; a view newly used by refresh must be found before that call.
	 */
	public DownloadCenterHeaderView(Context context, View view,
			DLCenterViewModel viewModel) {
		this.viewModel = viewModel;
		this.context = context;
		this.view = view;

		// One typeface is shared by the speed digits and their unit so both render alike.
		Typeface font = TypefaceUtil.getTypeface(context);

		speedTextView = (TextView) view.findViewById(R.id.speedTextView);
		speedTextView.setTypeface(font);

		speedUnitTextView = (TextView) view
				.findViewById(R.id.speedUnitTextView);
		speedUnitTextView.setTypeface(font);

		loginTipContainer = view.findViewById(R.id.login_tip_container);
		loginTipText = (TextView) view
				.findViewById(R.id.login_tip_text);
		loginTipIcon = (ImageView) view
				.findViewById(R.id.login_tip_icon);

		downloadingTipContainer = view
				.findViewById(R.id.downloading_tip_container);
		downloadingTipText = (TextView) view
				.findViewById(R.id.downloadingTipTextView);
		downloadingNetTypeTip = (TextView) view
				.findViewById(R.id.downloading_net_type_tip);

		vipIconLevel = (TextView) view.findViewById(R.id.tv_vip_icon_level);

		speedInfo = view.findViewById(R.id.speedInfo);
		pauseInfo = view.findViewById(R.id.pauseInfo);

		exceptionTipText = (TextView) view
				.findViewById(R.id.exception_tip_text);
		pauseTipNoNetText = (TextView) view
				.findViewById(R.id.pause_tip_no_net_text);
		iconClickTipLeft = (ImageView) view
				.findViewById(R.id.icon_click_tip_left);
		iconClickTipRight = (ImageView) view
				.findViewById(R.id.icon_click_tip_right);
		pauseTipOpenVipText = (TextView) view
				.findViewById(R.id.pause_tip_open_vip_text);

		tipIcon = (ImageView) view.findViewById(R.id.tip_icon);
		pauseStatusText = (TextView) view
				.findViewById(R.id.pauseStatusTextView);
		openVipTipLayout = view.findViewById(R.id.open_vip_tip_1);

		standView = view.findViewById(R.id.stand_view);

		memberTopLinkText = (TextView) view
				.findViewById(R.id.member_top_link_tv);
		memberTopLinkIcon = (ImageView) view
				.findViewById(R.id.member_top_link_iv);
		memberTopLinkLayout = view.findViewById(R.id.member_top_link_ll);

		speedLimitOpenTipBtn = view
				.findViewById(R.id.speed_limit_open_tip_btn);
		speedLimitOpenTipBtn.setOnClickListener(new SpeedLimitClickListener(this));

		// At construction neither field has an initializer yet, so both ads are fetched here;
		// reloadAdAndRefresh fetches them again later.
		if (topLinkAd == null) {
			topLinkAd = AdFacade.getTopLinkAd();
		}
		if (topLinkAdAlt == null) {
			topLinkAdAlt = AdFacade.getTopLinkAdAlt();
		}

		// isInEditMode is true in a layout-editor preview, where the initial refresh and the
		// singletons it calls are skipped.
		if (!this.view.isInEditMode()) {
			updateSpeed(0);
		}
	}

	private static String EMPTY_TEXT = "";
	private PreferenceStore statisticsStore;
	private String todayDateText;

	/**
	 * Only gates making the pause panel and the top-link layout visible; while it is false those
	 * views keep whatever visibility they already had.
	 */
	private boolean showIcons = true;

	private View speedInfo;
	private View pauseInfo;
	private TextView exceptionTipText;
	private TextView pauseTipNoNetText;
	private ImageView iconClickTipLeft;
	private ImageView iconClickTipRight;
	private TextView pauseTipOpenVipText;
	private ImageView tipIcon;
	private TextView pauseStatusText;
	View openVipTipLayout;
	private View standView;
	private TextView memberTopLinkText;
	private ImageView memberTopLinkIcon;
	private View memberTopLinkLayout;
	private View speedLimitOpenTipBtn;

	private ImageView loginTipIcon;
	private TextView loginTipText;

	/**
	 * Ad chosen by the last refreshAd that found one; reportAdShow passes this field, not its own
	 * argument, to the reporter.
	 */
	AdItem currentAd;

	private AdItem topLinkAd;
	private AdItem topLinkAdAlt;

	/**
	 * Stores both flags in the shared state and redraws at once, so the tip chain sees the new
	 * login and VIP status.
	 */
	public final void setLoginState(boolean isLogin, boolean isVip) {
		DownloadCenterState state = getDownloadCenterState();
		state.isLogin = (isLogin);
		state.isVip = (isVip);
		refresh();
	}

	/**
	 * Rebuilds the whole header from the shared state; it runs on every speed tick, login change
	 * and icon toggle, so each branch must set everything it needs rather than rely on the
	 * previous pass.
	 */
	public final void refresh() {

		// Cached in a field because updateTipView's COOPERATION_SPACE case and updatePauseState
		// read its description after this point.
		cooperationScene = CooperationManager.getInstance().getScene(1004);
		boolean isCooperationSceneValid = isCooperationSceneValid(cooperationScene);

		// Clears the arrows, the no-network text and the panel click listeners first, so a branch
		// below only sets what it shows and anything it leaves alone stays hidden or inert.
		pauseTipNoNetText.setVisibility(View.GONE);
		iconClickTipLeft.setVisibility(View.GONE);
		iconClickTipRight.setVisibility(View.GONE);
		pauseInfo.setOnClickListener(null);
		speedInfo.setOnClickListener(null);

		// Hidden up front; refreshAd at the end shows it again when an ad applies.
		memberTopLinkLayout.setVisibility(View.GONE);
		refreshTextColors();

		DownloadCenterState state = getDownloadCenterState();

		// A non-null task status selects the pause panel; null means tasks are downloading and the
		// speed panel is used.
		if (state.taskStatus != null) {
			updatePauseState(state, isCooperationSceneValid);
		} else {
			pauseInfo.setVisibility(View.GONE);
			openVipTipLayout.setVisibility(View.GONE);
			// While the current trial is usable the speed panel is hidden in favour of the stand
			// view, which also skips the tip chain below because speedInfo is no longer visible.
			if (!SuperSpeedUpManager.canUseCurrentTrial()) {
				speedInfo.setVisibility(View.VISIBLE);
				setStandViewVisible(false);
			} else {
				speedInfo.setVisibility(View.GONE);
				setStandViewVisible(true);
			}

		}

		new StringBuilder("mSpeedInfo.getVisibility : ")
				.append(speedInfo.getVisibility());

		if (speedInfo.getVisibility() == View.VISIBLE) {

			if (state.isLogin && state.isVip && state.isDownloading) {
				updateSpeedIcon();
			} else {
				updateTipIcon(-1);
			}

			downloadingNetTypeTip.setVisibility(View.GONE);
			// First match wins: mobile-network download, valid cooperation scene, KuaiNiao
			// activity for a guest or for a non-VIP who is not a KuaiNiao user, expiring VIP with
			// a renewal reward, VIP, free trial, low speed, then the plain open-VIP prompt.
			// Example: a logged-in non-VIP, not on a mobile-network download, with no activity,
			// trial or low speed, gets OPEN_VIP.
			if (state.isMobileNetDownloading()) {
				updateNetTypeIcon(state);
				updateTipView(DownloadTopTipType.MOBILE_NET_DOWNLOADING);
				vipIconLevel.setVisibility(View.GONE);
			} else if (isCooperationSceneValid) {
				updateTipView(DownloadTopTipType.COOPERATION_SPACE);
			} else if (!state.isLogin && state.hasKuaiNiaoActivity) {
				reportKuaiNiaoShowOnce();
				updateTipView(DownloadTopTipType.KUAINIAO_TIP_NORMAL); // 未登录 -
																		// 快鸟活动
			} else if (state.isLogin && !state.isVip && state.hasKuaiNiaoActivity// 普通用户 - 快鸟活动
					&& !LoginHelper.getInstance().userInfo.isKuaiNiaoUser()) {
				reportKuaiNiaoShowOnce();
				updateTipView(DownloadTopTipType.KUAINIAO_TIP_NORMAL);
			} else if (state.isLogin && state.isVipExpiring && state.hasRenewRewardActivity) {
				reportKuaiNiaoShowOnce();
				updateTipView(DownloadTopTipType.KUAINIAO_TIP_VIP); // 会员到期前开通有奖励的活动
			} else if (state.isLogin && state.isVip) {// VIP

				if (state.isDownloading) {// 正在下载中
					if (state.isSuperVip) {// 超级会员
						updateVipLevelStyle(true);
						updateTipView(DownloadTopTipType.SUPER_VIP_SPEEDUP);
					} else if (state.isPlatinumVip) {// 白金会员
						updateVipLevelStyle(false);
						updateTipView(DownloadTopTipType.PLATINUM_VIP_SPEEDUP);
					} else {// 普通会员
						updateTipView(DownloadTopTipType.SPEEDUP);
					}
				} else {
					updateTipView(DownloadTopTipType.NONE);
				}
			} else if (isFreeTrialTipNeeded()) {
				updateTipView(DownloadTopTipType.FREETRIAL_TIP);
			} else if (state.isLowSpeed) {
				reportOpenVipOnce();
				updateTipView(DownloadTopTipType.OPEN_VIP_LOW_SPEED);
			} else {
				// The open-VIP show is reported only when at least one task is running, although
				// the tip itself is set either way.
				if (DownloadTaskManager.getInstance().getRunningTaskCount() > 0) {
					reportOpenVipOnce();
				}
				updateTipView(DownloadTopTipType.OPEN_VIP);
			}

		}

		// Runs last so that an applicable top-link ad hides the tip containers chosen above.
		refreshAd();
	}

	private View downloadingTipContainer;
	private View loginTipContainer;
	private TextView downloadingTipText;
	private TextView downloadingNetTypeTip;
	private TextView vipIconLevel;

	private CooperationScene cooperationScene;

	/**
	 * Set after the first scene-show report and never cleared in this class, so that event fires
	 * at most once per instance.
	 */
	private boolean cooperationReported;

	/**
	 * Cleared when the task status changes or when no ad is shown, so the next visible ad is
	 * reported again.
	 */
	protected boolean adReported = false;

	/**
	 * Records the status only when it differs and does not redraw; callers need a later refresh(),
	 * setLoginState or updateSpeed call for it to appear.
	 */
	public final void setTaskStatus(DownloadTopAreaTaskStatus status) {
		DownloadCenterState state = getDownloadCenterState();
		boolean modify = state.taskStatus != status;
		if (modify) {
			adReported = false;
			state.taskStatus = status;
		}
	}

	/**
	 * Last tip passed to updateTipView; the isXxxTipShowing queries combine it with the
	 * container's current visibility because refreshAd can hide the container without changing
	 * this value.
	 */
	protected DownloadTopTipType tipType = null;

	/**
	 * Both panels get the same listener, and refresh() makes at most one of them visible at a
	 * time.
	 */
	private void setPauseInfoClickListener(
			View.OnClickListener cooperationClickListener) {
		pauseInfo.setOnClickListener(cooperationClickListener);
		speedInfo.setOnClickListener(cooperationClickListener);
	}

	/**
	 * Shows the tip for the given type in either the login-style container or the downloading
	 * container, hiding the other one, and then lets a running trial task override the result.
	 */
	private void updateTipView(DownloadTopTipType tipType) {
		this.tipType = tipType;
		// Resets the icon to the warning drawable on every call; only OPEN_VIP swaps it, so the
		// low-speed prompt keeps the warning icon.
		loginTipIcon
				.setImageResource(R.drawable.download_center_warning);

		// A null type hides both containers and returns early, which also skips the trial override
		// at the end.
		if (tipType == null) {
			loginTipContainer.setVisibility(View.GONE);
			downloadingTipContainer.setVisibility(View.GONE);
			return;
		}

		switch (tipType) {
		case SPEEDUP:
			String superOrVipSpeedTip = context
					.getString(R.string.download_center_vip_speedup_for_you);
			showDownloadingTip(superOrVipSpeedTip);
			break;

		case SUPER_VIP_SPEEDUP: // 超级高速通道提速提示
			String superOrVipSpeedTip2 = context
					.getString(R.string.download_center_super_speedup_for_you);
			showDownloadingTip(superOrVipSpeedTip2);
			break;
		case PLATINUM_VIP_SPEEDUP: // 白金高速通道提速提示
			String platinumSpeedTip = context
					.getString(R.string.download_center_platinum_speedup_for_you);
			showDownloadingTip(platinumSpeedTip);
			break;

		case FREETRIAL_TIP: // 试用提示
			String freeTrialTip = context
					.getString(R.string.download_center_freetrial_tip);
			showDownloadingTip(freeTrialTip);
			break;

		// Without the item looked up with id 18, the default mobile-network text is shown with the
		// network badge; with it, the show is reported and its copy becomes a clickable tip on the
		// container and on the panels.
		case MOBILE_NET_DOWNLOADING: // 流量下载提示
			CooperationItem cooperation2 = CooperationManager.getInstance()
					.getItem(18);
			if (cooperation2 == null) {
				loginTipContainer.setVisibility(View.GONE);
				downloadingTipContainer.setVisibility(View.VISIBLE);
				downloadingNetTypeTip.setVisibility(View.VISIBLE);
				downloadingTipText
						.setText(R.string.download_center_mobile_net_download_tip);

			} else {
				CooperationReporter
						.reportShow(cooperation2.getDisplayLocationName(),
								cooperation2.getAppPackageName(),
								cooperation2.isShowInstallTip());
				loginTipContainer.setVisibility(View.VISIBLE);
				loginTipContainer
						.setOnClickListener(createCooperationClickListener(
								18,
								cooperation2.getDisplayLocationName()));
				setPauseInfoClickListener(createCooperationClickListener(
						18,
						cooperation2.getDisplayLocationName()));
				loginTipText.setText(cooperation2.getCopyWriting());
				downloadingTipContainer.setVisibility(View.GONE);
			}
			break;
		case OPEN_VIP:
			loginTipIcon
					.setImageResource(R.drawable.download_center_not_vip);
			String openVipTip = context
					.getString(R.string.download_center_open_vip_tip);
			showOpenVipTip(openVipTip);
			break;
		case OPEN_VIP_LOW_SPEED:
			String openVipTipLowSpeed = context
					.getString(R.string.download_center_open_vip_tip_low_speed);
			showOpenVipTip(openVipTipLowSpeed);
			break;

		// Reached only when refresh found the scene valid, and the validity check rejects a null
		// scene, so cooperationScene is set here.
		case COOPERATION_SPACE:// 协作
			loginTipContainer.setVisibility(View.VISIBLE);
			downloadingTipContainer.setVisibility(View.GONE);
			loginTipContainer
					.setOnClickListener(getCooperationClickListener());
			setPauseInfoClickListener(getCooperationClickListener());
			loginTipText.setText(cooperationScene.getDescription());
			break;
		// These types show no tip line; both containers are hidden.
		case NONE:
		case KUAINIAO_TIP_NORMAL:
		default:
			loginTipContainer.setVisibility(View.GONE);
			downloadingTipContainer.setVisibility(View.GONE);
			break;
		}

		SuperSpeedUpManager.InstanceHolder.getInstance();
		// A running trial task replaces whichever tip was chosen with a clickable trial notice,
		// which showDownloadingTipWithClick shows even when nothing is downloading.
		if (SuperSpeedUpManager.hasCurrentTrialTask()) {
			String superTrialTip = "超级会员加速试用中>";
			showDownloadingTipWithClick(superTrialTip);
		}
	}

	/**
	 * A missing view model counts as level 0.
	 */
	private int getViewModelLevel() {
		return this.viewModel != null ? this.viewModel.level : 0;
	}

	/**
	 * At level 0 only a usable trial selects the yellow icon; at any other level a theme
	 * background also selects it.
	 */
	private void updateSpeedIcon() {

		if (getViewModelLevel() == 0) {
			if (SuperSpeedUpManager.canUseCurrentTrial()) {
				updateTipIcon(R.drawable.ic_speed_yellow_light);
			} else {
				updateTipIcon(R.drawable.ic_download_accelerate);
			}
		} else {
			if (SuperSpeedUpManager.canUseCurrentTrial()
					|| ThemeBackgroundHelper.hasThemeBackground()) {
				updateTipIcon(R.drawable.ic_speed_yellow_light);
			} else {
				updateTipIcon(R.drawable.ic_download_accelerate);
			}
		}
	}

	/**
	 * A non-positive id hides the icon and forgets the cached id, so the next real id is always
	 * reloaded.
	 */
	private void updateTipIcon(int resId) {
		if (resId <= 0) {
			currentTipIcon = -1;
			tipIcon.setVisibility(View.GONE);
			return;
		}
		// The icon stays hidden while the speed-limit button is visible, matching
		// updateSpeedLimitBtn, yet the drawable is still updated for later.
		if (speedLimitOpenTipBtn.getVisibility() == View.VISIBLE) {
			tipIcon.setVisibility(View.GONE);
		} else {
			tipIcon.setVisibility(View.VISIBLE);
		}

		// Skips setImageResource when the same drawable is requested again, which happens on every
		// speed tick.
		if (currentTipIcon == resId) {
			return;
		}
		tipIcon.setImageResource(resId);
		currentTipIcon = resId;
	}

	/**
	 * Fills the pause panel for a non-null task status: the title comes from the status, and the
	 * tip line comes from a cooperation item, a cooperation scene, an open-VIP prompt or a failure
	 * count, depending on network and login.
	 */
	private void updatePauseState(DownloadCenterState state,
			boolean isCooperationSceneValid) {

		// When showIcons is false the pause panel's visibility is left as it was, but the speed
		// panel is still hidden.
		if (showIcons) {
			pauseInfo.setVisibility(View.VISIBLE);
		}
		speedInfo.setVisibility(View.GONE);
		openVipTipLayout.setVisibility(View.GONE);

		if (state.isNetAvailable) {

			if (state.taskStatus == DownloadTopAreaTaskStatus.NoTasks) {
				pauseStatusText
						.setText(R.string.download_center_head_title_notask);
				exceptionTipText.setVisibility(View.GONE);
				// Logged-in VIPs stop here with the open-VIP layout still hidden from the step
				// above.
				if (state.isLogin && state.isVip) {
					return;
				}
				openVipTipLayout.setVisibility(View.VISIBLE);

				pauseTipNoNetText.setVisibility(View.GONE);

				iconClickTipLeft.setVisibility(View.VISIBLE);
				iconClickTipRight.setVisibility(View.VISIBLE);
				pauseTipOpenVipText.setVisibility(View.VISIBLE);
				openVipTipLayout.setOnClickListener(getOpenVipClickListener());
				return;

			} else if (state.taskStatus == DownloadTopAreaTaskStatus.TasksFinished) {
				pauseStatusText
						.setText(R.string.download_center_head_title_taskfinished);
				exceptionTipText.setVisibility(View.GONE);
				if (state.isLogin && state.isVip) {
					return;
				}
				openVipTipLayout.setVisibility(View.VISIBLE);

				pauseTipNoNetText.setVisibility(View.GONE);
				iconClickTipLeft.setVisibility(View.VISIBLE);
				iconClickTipRight.setVisibility(View.VISIBLE);
				pauseTipOpenVipText.setVisibility(View.VISIBLE);
				openVipTipLayout.setOnClickListener(getOpenVipClickListener());
				return;

			} else if (state.taskStatus == DownloadTopAreaTaskStatus.TasksCopyRightProblem) {
				pauseStatusText
						.setText(R.string.download_center_head_title_taskpaused);
				exceptionTipText.setVisibility(View.VISIBLE);
				exceptionTipText
						.setText(R.string.download_center_copyright_exception_tip);
				return;
			} else if (state.taskStatus == DownloadTopAreaTaskStatus.TasksFailed) {
				pauseStatusText
						.setText(R.string.download_center_head_title_taskpaused);

				// Off mobile networks a failure shows the failed-task count instead of any
				// promotion.
				if (!NetworkUtil.isMobileNet()) {
					pauseTipNoNetText.setVisibility(View.GONE);
					iconClickTipLeft.setVisibility(View.GONE);
					iconClickTipRight.setVisibility(View.GONE);

					exceptionTipText.setVisibility(View.VISIBLE);
					// The count is formatted into the string resource; for example three failed
					// tasks put 3 into the tip.
					TaskCountsStatistics counts = DownloadTaskManager
							.getInstance().getTaskCounts(false);
					exceptionTipText.setText(context.getResources().getString(
							R.string.download_center_exception_tip,
							Integer.valueOf(counts.mFailedCount)));
					return;
				} else {
					// This mobile-network failure path does not return, so it reaches the final
					// step that hides the exception text.
					openVipTipLayout.setVisibility(View.VISIBLE);
					pauseTipNoNetText.setVisibility(View.VISIBLE);

					CooperationItem cooperation = CooperationManager.getInstance()
							.getItem(18);
					if (cooperation == null) {
						pauseTipNoNetText.setText(context.getResources()
								.getString(
										R.string.download_center_mobile_net_tip));
						iconClickTipLeft.setVisibility(View.GONE);
						iconClickTipRight.setVisibility(View.GONE);
					} else {
						CooperationReporter.reportShow(cooperation
								.getDisplayLocationName(),
								cooperation.getAppPackageName(),
								cooperation.isShowInstallTip());
						pauseTipNoNetText.setText(cooperation.getCopyWriting());
						iconClickTipLeft.setVisibility(View.VISIBLE);
						iconClickTipRight.setVisibility(View.VISIBLE);
						setPauseInfoClickListener(createCooperationClickListener(
								18,
								cooperation.getDisplayLocationName()));
						pauseTipNoNetText
								.setOnClickListener(createCooperationClickListener(
										18,
										cooperation.getDisplayLocationName()));
						openVipTipLayout
								.setOnClickListener(createCooperationClickListener(
										18,
										cooperation.getDisplayLocationName()));
					}
					pauseTipOpenVipText.setVisibility(View.GONE);

				}
			} else {
				exceptionTipText.setVisibility(View.GONE);

				pauseStatusText
						.setText(R.string.download_center_head_title_taskpaused);
				// Paused on a mobile network: the item looked up with id 18 supplies clickable
				// copy if present, otherwise the fixed mobile-network tip is shown with all three
				// listeners cleared.
				if (NetworkUtil.isMobileNet()) {
					CooperationItem cooperation = CooperationManager.getInstance()
							.getItem(18);
					openVipTipLayout.setVisibility(View.VISIBLE);
					pauseTipNoNetText.setVisibility(View.VISIBLE);
					pauseTipOpenVipText.setVisibility(View.GONE);
					if (cooperation != null) {
						CooperationReporter.reportShow(cooperation
								.getDisplayLocationName(),
								cooperation.getAppPackageName(),
								cooperation.isShowInstallTip());
						pauseTipNoNetText.setText(cooperation.getCopyWriting());
						setPauseInfoClickListener(createCooperationClickListener(
								18,
								cooperation.getDisplayLocationName()));
						openVipTipLayout
								.setOnClickListener(createCooperationClickListener(
										18,
										cooperation.getDisplayLocationName()));
						pauseTipNoNetText
								.setOnClickListener(createCooperationClickListener(
										18,
										cooperation.getDisplayLocationName()));
						iconClickTipLeft.setVisibility(View.VISIBLE);
						iconClickTipRight.setVisibility(View.VISIBLE);
						return;
					}
					pauseTipNoNetText.setText(context.getResources()
							.getString(R.string.download_center_mobile_net_tip));
					setPauseInfoClickListener(null);
					openVipTipLayout.setOnClickListener(null);
					pauseTipNoNetText.setOnClickListener(null);
					return;
				}

				// On a non-mobile connection the paused panel shows the cooperation scene when
				// free space is short, reporting the scene show once per instance, or otherwise
				// nothing.
				if (isCooperationSceneValid) {
					pauseTipOpenVipText.setVisibility(View.GONE);
					if (!cooperationReported) {
						CooperationReporter
								.reportSceneShow(CooperationDisplayUtil
										.toReportLocation(1004));
						cooperationReported = true;
					}

					openVipTipLayout.setVisibility(View.VISIBLE);
					pauseTipNoNetText.setVisibility(View.VISIBLE);
					pauseTipNoNetText.setText(cooperationScene.getDescription());
					iconClickTipLeft.setVisibility(View.VISIBLE);
					iconClickTipRight.setVisibility(View.VISIBLE);

					setPauseInfoClickListener(getCooperationClickListener());
					openVipTipLayout
							.setOnClickListener(getCooperationClickListener());
					pauseTipNoNetText
							.setOnClickListener(getCooperationClickListener());
					return;
				} else {
					openVipTipLayout.setVisibility(View.GONE);
					pauseTipNoNetText.setVisibility(View.GONE);
					iconClickTipLeft.setVisibility(View.GONE);
					iconClickTipRight.setVisibility(View.GONE);
					return;
				}
			}
		} else {
			// no network
			openVipTipLayout.setVisibility(View.VISIBLE);
			pauseTipNoNetText.setVisibility(View.VISIBLE);

			pauseTipOpenVipText.setVisibility(View.GONE);
			iconClickTipLeft.setVisibility(View.GONE);
			iconClickTipRight.setVisibility(View.GONE);

			pauseStatusText
					.setText(R.string.download_center_head_title_nonet);
			// The offline case uses the item looked up with id 16, and falls back to the fixed
			// check-network text with every listener cleared when it is absent.
			CooperationItem cooperation = CooperationManager.getInstance()
					.getItem(16);
			if (cooperation == null) {
				pauseTipNoNetText
						.setText(R.string.download_center_check_net_tip);
				setPauseInfoClickListener(null);
				openVipTipLayout.setOnClickListener(null);
				pauseTipNoNetText.setOnClickListener(null);
			} else {
				CooperationReporter.reportShow(
						cooperation.getDisplayLocationName(),
						cooperation.getAppPackageName(),
						cooperation.isShowInstallTip());
				pauseTipNoNetText.setText(cooperation.getCopyWriting());
				setPauseInfoClickListener(createCooperationClickListener(
						16,
						cooperation.getDisplayLocationName()));
				openVipTipLayout
						.setOnClickListener(createCooperationClickListener(
								16,
								cooperation.getDisplayLocationName()));
				pauseTipNoNetText
						.setOnClickListener(createCooperationClickListener(
								16,
								cooperation.getDisplayLocationName()));
				iconClickTipLeft.setVisibility(View.VISIBLE);
				iconClickTipRight.setVisibility(View.VISIBLE);
			}
		}

		// Only the mobile-network failure path and the offline path reach this line; every other
		// branch returns earlier.
		exceptionTipText.setVisibility(View.GONE);

	}

	/**
	 * Turns the header into an ad link: it sets the title with a trailing arrow, loads the icon
	 * with a placeholder, and hides the tip containers and the open-VIP layout so only the link
	 * remains.
	 */
	private void updateMemberTopLink(AdItem ad) {

		memberTopLinkText.setText(ad.getTitle() + " >");
		memberTopLinkText.setOnClickListener(getMemberTopLinkClickListener());
		PayImageLoader.loadImage(context, ad.getIconUrl(),
				memberTopLinkIcon, R.drawable.ic_hui);
		memberTopLinkLayout.setOnClickListener(getMemberTopLinkClickListener());

		if (showIcons) {
			memberTopLinkLayout.setVisibility(View.VISIBLE);
		}

		loginTipContainer.setVisibility(View.GONE);
		downloadingTipContainer.setVisibility(View.GONE);
		openVipTipLayout.setVisibility(View.GONE);

		// With the background enabled in config, a usable trial picks the yellow background and
		// anything else the blue one.
		if (AppConfig.getInstance().downloadConfig.isTopLinkBgEnabled()) {
			memberTopLinkLayout
					.setBackgroundResource(SuperSpeedUpManager.canUseCurrentTrial() ? R.drawable.task_page_top_link_yellow_bg
							: R.drawable.task_page_top_link_blue_bg);
		} else {
			memberTopLinkLayout.setBackgroundDrawable(null);
		}

		// A usable trial selects golden text; otherwise the theme text color is used, as elsewhere
		// in the header.
		if (SuperSpeedUpManager.canUseCurrentTrial()) {
			memberTopLinkText.setTextColor(context.getResources().getColor(
					R.color.dowload_dashboard_golden));
		} else {
			memberTopLinkText.setTextColor(ThemeBackgroundHelper.getTextColor());
		}
	}

	/**
	 * Does nothing unless tasks are downloading or a trial task exists; otherwise it shows a
	 * non-clickable tip, clears every tip and panel listener, and hides the ad link.
	 */
	private void showDownloadingTip(String tip) {

		if (!getDownloadCenterState().isDownloading) {
			SuperSpeedUpManager.InstanceHolder.getInstance();
			if (!SuperSpeedUpManager.hasCurrentTrialTask()) {
				return;
			}
		}
		loginTipContainer.setVisibility(View.GONE);
		downloadingTipContainer.setVisibility(View.VISIBLE);
		downloadingTipText.setText(tip);
		downloadingTipContainer.setOnClickListener(null);
		loginTipContainer.setOnClickListener(null);
		setPauseInfoClickListener(null);
		hideMemberTopLink();

		updateSpeedIcon();
	}

	/**
	 * Valid only when the scene's attachment parses as a number of megabytes greater than the free
	 * space. Example: "500" gives 524,288,000 bytes, so with 400 MB free the result is true. Null,
	 * empty or non-numeric attachments give false.
	 */
	private static boolean isCooperationSceneValid(CooperationScene scene) {
		if (scene == null) {
			return false;
		}
		if (TextUtils.isEmpty(scene.getAttachment())) {
			return false;
		}
		boolean isValidSpace = false;
		try {
			long attachment = Long.parseLong(scene.getAttachment());
			long remainSpace = SpaceUtil.getAvailableSpace();
			// The multiplication wraps for attachments above about 8.8 trillion, which changes the
			// comparison result.
			if (attachment * 1024 * 1024 > remainSpace) {
				isValidSpace = true;
			} else {
				isValidSpace = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isValidSpace = false;
		}
		return isValidSpace;
	}

	/**
	 * Maps the task status to the label sent with the ad show event; null maps to the downloading
	 * label because refresh uses a null status for active downloads, and unlisted values map to an
	 * empty label.
	 */
	private static String getStatusReportName(DownloadTopAreaTaskStatus status) {
		if (status == null) {
			return "downloading";
		}
		switch (status) {
		case NoTasks:
			return "no_task";
		case TasksPaused:
			return "paused";
		case TasksFailed:
			return "failed";
		case TasksCopyRightProblem:
			return "copy_right_problem";
		case TasksFinished:
			return "finish";

		default:
			return "";
		}
	}

	/**
	 * Leaves the badge untouched when there is no network or no network type.
	 */
	private void updateNetTypeIcon(DownloadCenterState state) {
		if (!state.isNetAvailable) {
			return;
		}

		String mNetType = state.netType;
		if (mNetType != null) {
			// Clears the badge text; the branches below set only its background drawable.
			downloadingNetTypeTip.setText(EMPTY_TEXT);

			if ("".equals(mNetType)) {
				downloadingNetTypeTip
						.setBackgroundResource(R.drawable.icon_2g);
			} else if ("".equals(mNetType)) {
				downloadingNetTypeTip
						.setBackgroundResource(R.drawable.icon_3g);
			} else if ("".equals(mNetType)) {
				downloadingNetTypeTip
						.setBackgroundResource(R.drawable.icon_4g);
			}
		}
	}

	/**
	 * The speed-limit button and the tip icon are shown exclusively: enabling the button hides the
	 * icon, and updateTipIcon keeps it hidden while the button is visible.
	 */
	public final void updateSpeedLimitBtn() {

		if (BusinessConfig.getInstance().isSpeedLimitTipEnabled()) {
			speedLimitOpenTipBtn.setVisibility(View.VISIBLE);
			tipIcon.setVisibility(View.GONE);
		} else {

			speedLimitOpenTipBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Reports an ad show at most once until adReported is cleared by a status change or by a
	 * refresh that shows no ad.
	 */
	private void reportAdShow(AdItem ad) {
		if (adReported) {
			return;
		}
		adReported = true;
		String location = "download_task_120";
		String extraInfo = "";
		String showID = "";
		// When the report id matches an activity config, showID is not taken from the ad;
		// otherwise the refer-from value picks the location, and the report id is used when
		// non-empty, falling back to that location.
		if (ActivityConfigMatcher.isMatched(ad.getReportId())) {
			showID = "";
		} else {
			if (TextUtils.equals(ad.getReferFrom(),
					PayFrom.VIP_ROOM.getText())) {
				location = "download_task_vip_zb";
				extraInfo = "";
			} else if (TextUtils
					.equals(ad.getReferFrom(),
							PayFrom.DOWNLOAD_TASK_LIST.getText())) {
				location = "download_task_vip_new";
			}
			if (!TextUtils.isEmpty(ad.getReportId())) {
				showID = ad.getReportId();
			} else {
				showID = location;
			}
		}
		DownloadReporter.reportTopLinkShow(showID, extraInfo, getStatusReportName(this
				.getDownloadCenterState().taskStatus), currentAd);
	}

	/**
	 * Behaves like showDownloadingTip but keeps the downloading container clickable through the
	 * cached tip listener.
	 */
	private void showDownloadingTipWithClick(String tip) {

		if (!getDownloadCenterState().isDownloading) {
			SuperSpeedUpManager.InstanceHolder.getInstance();
			if (!SuperSpeedUpManager.hasCurrentTrialTask()) {
				return;
			}
		}
		loginTipContainer.setVisibility(View.GONE);
		downloadingTipContainer.setVisibility(View.VISIBLE);
		downloadingTipText.setText(tip);
		downloadingTipContainer
				.setOnClickListener(getDownloadingClickListener());
		loginTipContainer.setOnClickListener(null);
		setPauseInfoClickListener(null);

		hideMemberTopLink();
		updateSpeedIcon();
	}

	/**
	 * Builds a new listener on every call and overwrites the field, so each view given one holds
	 * its own instance for the scene and attachment passed in.
	 */
	private View.OnClickListener createCooperationClickListener(int scene,
			String attachment) {
		this.cooperationClickListener = new ItemClickListener2(this, scene,
				attachment);
		return this.cooperationClickListener;
	}

	/**
	 * Guarded because the stand view may be absent from the inflated layout.
	 */
	private void setStandViewVisible(boolean visible) {
		if (standView != null) {
			standView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A positive level is shown as the badge number; zero or less switches to the no-level
	 * background with empty text.
	 */
	private void updateVipLevel(int level) {

		if (level > 0) {
			vipIconLevel.setText(String.valueOf(level));
			vipIconLevel.setVisibility(View.VISIBLE);
		} else {
			vipIconLevel.setBackgroundResource(R.drawable.ic_normal_vip_no_level);
			vipIconLevel.setText(EMPTY_TEXT);
		}

	}

	/**
	 * Makes the login-style container the open-VIP entry point and routes clicks on both panels to
	 * the same listener, then hides the ad link.
	 */
	private void showOpenVipTip(String tip) {
		downloadingTipContainer.setVisibility(View.GONE);
		loginTipContainer.setVisibility(View.VISIBLE);
		loginTipContainer.setOnClickListener(getOpenVipClickListener());
		setPauseInfoClickListener(getOpenVipClickListener());
		downloadingTipContainer.setOnClickListener(null);
		loginTipText.setText(tip);

		hideMemberTopLink();
	}

	/**
	 * Picks the super or normal badge background, then lets updateVipLevel set the level number or
	 * the no-level look.
	 */
	private void updateVipLevelStyle(boolean isSuper) {
		int vipLevel = LoginHelper.getInstance().userInfo.getVipLevel();
		if (isSuper) {
			vipIconLevel.setBackgroundResource(R.drawable.ic_super_vip_level);
			updateVipLevel(vipLevel);
		} else {
			vipIconLevel.setBackgroundResource(R.drawable.ic_normal_vip_level);
			updateVipLevel(vipLevel);
		}

		vipIconLevel.setVisibility(View.GONE);
	}

	/**
	 * True only when the trial task exists, has entered the high-speed trial, has task status 2
	 * and VIP channel status other than 16, and TrialHelper says the trial has not ended.
	 */
	private static boolean isFreeTrialTipNeeded() {

		long taskId = FreeTrialController.getInstance().getTrialTaskId();
		DownloadTaskInfo mTaskInfo = TaskManager.getInstance().getTaskInfo(taskId);

		if (mTaskInfo != null && mTaskInfo.mIsEnteredHighSpeedTrial) {

			if (mTaskInfo.getTaskStatus() == 2
					&& mTaskInfo.mVipChannelStatus != 16) {
				return !TrialHelper.isTrialEnd(mTaskInfo);
			} else {
				return false;
			}

		}
		return false;
	}

	/**
	 * Starts true and is cleared after the first report; nothing in this class sets it back, so
	 * the open-VIP show is reported at most once per instance.
	 */
	private boolean openVipReported = true;

	private void reportOpenVipOnce() {
		if (openVipReported) {
			openVipReported = false;
			DownloadReporter.reportOpenVipShow();
		}
	}

	/**
	 * Reports the KuaiNiao show once per stored date key: an empty stored value triggers the
	 * report, and "has_show" is then written under the same key.
	 */
	private void reportKuaiNiaoShowOnce() {
		if (statisticsStore == null) {
			statisticsStore = new PreferenceStore("");
		}
		if (todayDateText == null) {
			// Computed once and cached, so an instance keeps using the date of its first call.
			todayDateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}

		String value = statisticsStore.getString("" + todayDateText, "");
		if (TextUtils.isEmpty(value)) {
			DownloadReporter.reportKuaiNiaoShow();
			statisticsStore.putString("" + todayDateText, "has_show");
		}

	}

	/**
	 * Listener caches created on first use so repeated refreshes reuse one instance;
	 * cooperationClickListener is the exception and is replaced on each
	 * createCooperationClickListener call.
	 */
	private View.OnClickListener memberTopLinkClickListener;
	private View.OnClickListener openVipClickListener;
	private View.OnClickListener cooperationClickListener;
	private View.OnClickListener cooperationSceneClickListener;
	private View.OnClickListener downloadingClickListener;

	private View.OnClickListener getOpenVipClickListener() {
		if (openVipClickListener == null) {
			openVipClickListener = new CenterTabClickListener(this);
		}
		return openVipClickListener;
	}

	/**
	 * One shared listener for the cooperation scene, kept apart from the per-item listeners built
	 * by createCooperationClickListener.
	 */
	private View.OnClickListener getCooperationClickListener() {
		if (this.cooperationSceneClickListener == null) {
			this.cooperationSceneClickListener = new SpeedUpClickListener(this);
		}
		return this.cooperationSceneClickListener;
	}

	private View.OnClickListener getDownloadingClickListener() {
		if (downloadingClickListener == null) {
			downloadingClickListener = new TipClickListener(this);
		}
		return downloadingClickListener;
	}

	private boolean shouldShowAd() {
		// Looks the scene up again instead of reading the cooperationScene field.
		boolean isCooperationSceneValid = isCooperationSceneValid(CooperationManager
				.getInstance().getScene(1004));
		if (isCooperationSceneValid) {
			return false;
		}
		DownloadCenterState state = getDownloadCenterState();
		if (getDownloadCenterState().taskStatus == DownloadTopAreaTaskStatus.TasksCopyRightProblem
				|| getDownloadCenterState().taskStatus == DownloadTopAreaTaskStatus.TasksFailed
				|| getDownloadCenterState().taskStatus == DownloadTopAreaTaskStatus.TasksPaused) {
			return false;
		} else if (state.isMobileNetDownloading()) {
			return false;
		} else {
			if (isKuaiNiaoTipShowing()) {
				return false;
			}
			AdItem ad = getCurrentAd();
			return (ad != null && !TextUtils.isEmpty(ad.getTitle()));

		}
	}

	private void hideMemberTopLink() {
		memberTopLinkLayout.setVisibility(View.GONE);
		memberTopLinkLayout.setOnClickListener(null);
	}

	private View.OnClickListener getMemberTopLinkClickListener() {
		if (memberTopLinkClickListener == null) {
			memberTopLinkClickListener = new ManualClickListener(this);
		}
		return memberTopLinkClickListener;
	}

	/**
	 * Reapplies the theme text color on every refresh so a theme change reaches these labels on
	 * the next redraw.
	 */
	private void refreshTextColors() {
		int textColor = ThemeBackgroundHelper.getTextColor();
		speedTextView.setTextColor(textColor);
		speedUnitTextView.setTextColor(textColor);
		pauseStatusText.setTextColor(textColor);
		exceptionTipText.setTextColor(textColor);
	}

	/**
	 * Uses the first ad while downloading with running tasks, from the task statistics or from the
	 * private space, and the alternate ad when there are no tasks or all are finished. A null
	 * status with no running tasks, or any other status, yields no ad.
	 */
	private AdItem getCurrentAd() {

		TaskManager.getInstance();
		TaskCountsStatistics statistics = TaskManager.getTaskCountsStatistics();

		if (getDownloadCenterState().taskStatus == null
				&& ((statistics != null && statistics.getRunningCount() > 0)
						|| PrivateSpaceManager.getInstance().taskSet.hasRunningTask())) {
			return topLinkAd;
		} else if (getDownloadCenterState().taskStatus == DownloadTopAreaTaskStatus.NoTasks
				|| getDownloadCenterState().taskStatus == DownloadTopAreaTaskStatus.TasksFinished) {
			return topLinkAdAlt;
		} else {
			return null;
		}
	}

	/**
	 * Clearing adReported when no ad is shown means the next ad appearance is reported again,
	 * while an ad that stays up across speed ticks is reported once.
	 */
	private void refreshAd() {
		if (!shouldShowAd()) {
			adReported = false;
			return;
		}
		currentAd = getCurrentAd();
		if (currentAd != null) {
			updateMemberTopLink(currentAd);
			reportAdShow(currentAd);
		}

	}

	/**
	 * Checks visibility as well as tipType because refreshAd may hide the container while tipType
	 * still holds an open-VIP value.
	 */
	public final boolean isOpenVipTipShowing() {
		if (loginTipContainer.getVisibility() != View.VISIBLE) {
			return false;
		}
		return tipType == DownloadTopTipType.OPEN_VIP
				|| tipType == DownloadTopTipType.OPEN_VIP_LOW_SPEED;
	}

	/**
	 * Requires the login-style container to be visible; shouldShowAd uses this to keep an ad from
	 * covering a visible KuaiNiao tip.
	 */
	public final boolean isKuaiNiaoTipShowing() {
		if (loginTipContainer.getVisibility() != View.VISIBLE) {
			return false;
		}
		return tipType == DownloadTopTipType.KUAINIAO_TIP_NORMAL
				|| tipType == DownloadTopTipType.KUAINIAO_TIP_VIP;
	}

	/**
	 * Zero shows "0" with SizeFormatter.UNITS[1]; any other speed is split by the formatter into a
	 * number and a unit, and the header is then fully refreshed.
	 */
	public final void updateSpeed(long speed) {
		if (speedTextView != null) {
			String speedText = "0";
			String unit = SizeFormatter.UNITS[1];
			if (speed != 0) {
				String[] sizeUnit = DownloadTimeFormatter.Holder.getInstance()
						.format(speed);
				speedText = sizeUnit[0];
				unit = sizeUnit[1];
			}
			speedTextView.setText(speedText);
			speedUnitTextView.setText(unit);
			refresh();
		}
	}

	/**
	 * Redraws at once because the flag only takes effect when refresh makes views visible.
	 */
	public final void setShowIcons(boolean show) {
		showIcons = show;
		refresh();
	}

	/** The "tasks finished" tip over the finished tab, shown while newly finished tasks are unseen. */
	public final void showFinishTip() {
		View finishTip = view.findViewById(R.id.dl_center_finish_tip);
		if (finishTip != null) {
			finishTip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looked up on each call and skipped when the layout has no such view.
	 */
	public final void hideFinishTip() {
		View finishTip = view.findViewById(R.id.dl_center_finish_tip);
		if (finishTip != null) {
			finishTip.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps 0 to fully opaque and 100 to fully transparent; for example 30 gives an alpha of 0.7. A
	 * hidden link is left untouched.
	 */
	public final void setMemberTopLinkAlpha(int alpha) {
		if (memberTopLinkLayout != null
				&& memberTopLinkLayout.getVisibility() == View.VISIBLE) {
			memberTopLinkLayout.setAlpha((100 - alpha) / 100f);
		}
	}

	public interface HeaderActionListener {
		void onTopTipClick();

		void onAdShow(AdItem ad);

		void onClose();

		void onRefresh();

		void onCooperationClick(int scene, String attachment);
	}

	private DownloadCenterState downloadCenterState;

	/**
	 * Created lazily and returned as a mutable object, so callers and this class share and change
	 * the same state.
	 */
	public final DownloadCenterState getDownloadCenterState() {
		if (downloadCenterState == null) {
			downloadCenterState = new DownloadCenterState();
		}
		return downloadCenterState;
	}

	/**
	 * Fetches both ads again before redrawing, so a refresh can pick up ads that changed since
	 * construction.
	 */
	public final void reloadAdAndRefresh() {
		topLinkAd = AdFacade.getTopLinkAd();
		topLinkAdAlt = AdFacade.getTopLinkAdAlt();
		refresh();
	}

}
