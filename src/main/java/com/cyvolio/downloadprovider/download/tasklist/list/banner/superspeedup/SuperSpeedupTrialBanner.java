/*
 * Drives a task-list banner card that offers one download task a super speed-up trial and, after
 * the trial, a payment or voucher offer. onBannerShown reads shared state from
 * SuperSpeedUpManager, TrialManager and the voucher manager. From that state it picks the button
 * label, a string tag on the button, the title and the icon. The tag later routes onBannerDismiss
 * to starting the trial, opening the feedback page, or payment. Clicks made while logged out go
 * through login callbacks that resume the same flow, and VoucherCallback writes the voucher result
 * back into this card. shouldHideBanner returns true to hide the card, and it also cancels the
 * trial for the card at position 0.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.AbstractBannerHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.config.BannerConfig;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManager;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherManagerHolder;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherStateListener;
import com.cyvolio.downloadprovider.personal.usercenter.WebPageLauncher;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;

public final class SuperSpeedupTrialBanner extends AbstractBannerHolder {
    
    /**
     * Set by VoucherCallback from the voucher result; true means the voucher was granted for the
     * first time, which selects the ad key in openTrialAction and which use-now report is sent.
     */
    boolean firstTime = false;
    private final Drawable svipIcon;
    private final Drawable trailIcon;
    /**
     * Passed to sendCash in onBannerShown; its callback rewrites this card's button and title.
     */
    private VoucherStateListener voucherListener = new VoucherCallback(this);
    /**
     * Registered by LoginBindCallback after login and removed by the listener on its first
     * successful result; add and remove must use this same instance, which is why it is kept in a
     * field.
     */
    BoolIntListener loginListener = new TrialLoginStateListener(this);
    /**
     * Shared voucher manager, also read by VoucherCallback to fetch the accelerator voucher.
     */
    final VoucherManager voucherManager = VoucherManagerHolder.getInstance();
    
    /**
     * position is stored on the base holder; shouldHideBanner compares getPosition() with 0 before
     * it cancels a trial. Both icons are loaded once here and swapped in onBannerShown.
     */
    public SuperSpeedupTrialBanner(Context context, ViewGroup parent, int position) {
        super(context, parent, R.layout.layout_task_card_template_basic_super_speedup_try);
        this.position = position;
        this.trailIcon = context.getResources().getDrawable(R.drawable.speed_up_svip_trail_ic);
        this.svipIcon = context.getResources().getDrawable(R.drawable.speed_up_svip_ic);
    }

    /**
     * Puts the drawable at the start of the button and sets the left padding: 6dp beside an icon,
     * 10dp when the drawable is null; the other three paddings are kept. It does nothing before
     * the card views exist.
     */
    private void setIconDrawable(Drawable drawable) {
        if ((this.cardViews != null) && (this.cardViews.button != null)) {
            this.cardViews.button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            int padding = DensityUtil.dp2px(6.0F);
            if (drawable != null) {
                this.cardViews.button.setPadding(padding, this.cardViews.button.getPaddingTop(), this.cardViews.button.getPaddingRight(), this.cardViews.button.getPaddingBottom());
                return;
            }
            padding = DensityUtil.dp2px(10.0F);
            this.cardViews.button.setPadding(padding, this.cardViews.button.getPaddingTop(), this.cardViews.button.getPaddingRight(), this.cardViews.button.getPaddingBottom());
        }
    }

    /**
     * Hides the card first, then asks SuperSpeedUpManager to refresh the trial for this task,
     * passing force through; with no bound task, only the hide happens.
     */
    private void cancelTrial(boolean force) {
        hideBanner();
        if (this.taskInfo != null) {
            SuperSpeedUpManager.InstanceHolder.getInstance().refreshTrial(this.taskInfo.getTaskId(), force);
        }
    }

    /**
     * Opens the super-trial ad page or the payment flow. With no configured ad, a fallback ad is
     * built whose key depends on the path: with useNow it is lqSpeedUpKey on a first voucher grant
     * and sySpeedUpKey otherwise; without useNow it is empty.
     */
    private void openTrialAction(boolean useNow) {
        if (this.taskInfo != null) {
            AdItem adItem = AdFacade.getListSuperTrailAd();
            if (adItem == null) {
                String adKey = "";
                if (useNow) {
                    if (this.firstTime) {
                        adKey = SuperSpeedUpHelper.lqSpeedUpKey;
                    } else {
                        adKey = SuperSpeedUpHelper.sySpeedUpKey;
                    }
                }
                adItem = new FallbackAd(adKey, TrialStatReporter.getTrialStatusText(this.taskInfo, TrailFrom.TASK_LIST), "");
            }
            // startPayFromAd runs only when tryOpenWeb returns true for the ad's URL; the click
            // report below runs in both cases.
            if (AdFacade.tryOpenWeb(this.context, adItem.getWebUrl())) {
                SuperSpeedUpHelper.startPayFromAd(this.context, adItem, true);
            }
            SuperSpeedUpReporter.reportKthyClick(this.taskInfo, TrailFrom.TASK_LIST, TrialStatReporter.getTrialStatus(this.taskInfo.getTaskId(), getButtonText()), adItem);
        }
    }

    /**
     * Returns the title view's text, not the button label, or an empty string when the views are
     * missing; it feeds the trial-status and speed-up text builders.
     */
    private CharSequence getButtonText() {
        return ((this.cardViews != null) && (this.cardViews.titleView != null)) ? this.cardViews.titleView.getText() : "";
    }

    /**
     * When super speed-up is unavailable, the trial is cancelled without force and the card hides.
     * Otherwise trailFrom is set before startKNQuery, so the manager holds the task-list source
     * when the query starts. The card then shows the in-progress title and the pay button label.
     */
    final void startSpeedUp() {
        if (!SuperSpeedUpManager.isSuperSpeedUpAvailable()){
            cancelTrial(false);
            return;
        }

        SuperSpeedUpReporter.reportTry2Click(this.taskInfo, TrailFrom.TASK_LIST);
        SuperSpeedUpManager.InstanceHolder.getInstance().trailFrom = TrailFrom.TASK_LIST;
        SuperSpeedUpManager.InstanceHolder.getInstance().startKNQuery();
        updateTextColor();
        setTitleText("超级加速提速中...");
        this.cardViews.setButtonText(SuperSpeedUpHelper.getPayButtonText());
    }
    
    /**
     * Initialises the pay center, then either handles the click at once or logs in first; on a
     * successful login, TrialLoginCallback runs handleButtonClick.
     */
    @Override
    public final void onBannerClick() {
        PayCenterHelper.init();
        if (!LoginHelper.getInstance().isLoggedIn()){
            LoginHelper.getInstance().login(this.context, new TrialLoginCallback(this), LoginFrom.BASE_PAY, null);
        } else {
            handleButtonClick();
        }
    }

    final void setTitleText(CharSequence sequence) {
        if ((this.cardViews != null) && (this.cardViews.titleView != null)) {
            this.cardViews.titleView.setText(sequence);
        }
    }

    @Override
    public final boolean shouldHideBanner(DownloadTaskInfo taskInfo) {
        // Eligibility needs all of these: the task is not skipped, no other trial is running, no
        // free trial is active, there is no trial record, and BannerManager allows this banner
        // type. It also needs either no current speed-up task and the task eligible for a trial,
        // or this task being the current one and able to enter a trial.
        boolean showBanner = !SuperSpeedUpManager.shouldSkip(taskInfo) && !TrialHelper.isOtherTrialRunning(taskInfo.getTaskId()) && !FreeTrialController.getInstance().isTrialActive() 
                && !TrialManager.InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId()) 
                && BannerManager.getInstance().canShowBanner(taskInfo.getTaskId(), BannerManager.BannerType.TYPE_SUPER_TRIAL) 
                && (!SuperSpeedUpManager.InstanceHolder.getInstance().hasCurrentTask() ? SuperSpeedUpManager.isEligibleForTrial(taskInfo)
                        : (SuperSpeedUpManager.InstanceHolder.getInstance().isCurrentTask(taskInfo.getTaskId())) && (TrialHelper.canEnterTrial(taskInfo)));
        showBanner = !showBanner;
        // When this card's own task is hidden at position 0, its trial is cancelled, forced only
        // if a trial record exists. Example: task 42 at position 0 gains a record, so eligibility
        // fails, hide is true and cancelTrial(true) runs.
        if ((this.taskInfo != null) && (getPosition() == 0) && (showBanner) && (this.taskInfo.getTaskId() == taskInfo.getTaskId())) {
            cancelTrial(TrialManager.InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId()));
        }
        StringBuilder logBuilder = new StringBuilder("isNeedHide taskid = ").append(taskInfo.getTaskId()).append(", hide = ");
        logBuilder.append(showBanner);
        return showBanner;
    }

    /**
     * Handles a button tap, routed by the tag that onBannerShown set. With the trial tag, the
     * speed-up starts if the user is logged in. Logged out, LoginBindCallback only registers the
     * login listener, which starts it later. With the payment tag, openTrialAction gets
     * useNow=true only when the button shows the label that VoucherCallback sets.
     */
    @Override
    public final void onBannerDismiss() {
        String tag = (String)this.cardViews.button.getTag();
        boolean proceed = false;
        if (TextUtils.equals("tag:speedup_trail", tag)) {
            PayCenterHelper.init();
            if (!LoginHelper.getInstance().isLoggedIn()) {
                LoginHelper.getInstance().login(this.context, new LoginBindCallback(this), LoginFrom.BASE_PAY, null);
            } else {
                proceed = true;
            }
            if (proceed){
                startSpeedUp();
            }
        } else if (TextUtils.equals("tag:feed_back", tag)) {
            WebPageLauncher.openPage(this.context, UserGridManager.chatUrl, "SuperSpeedupTryBanner");
        } else if (TextUtils.equals("tag:goto_payment", tag)) {
            if (TextUtils.equals(this.cardViews.button.getText(), "立即使用")) {
                proceed = true;
                if (this.firstTime){
                    DownloadReporter.reportUseNowFirst(this.taskInfo);
                } else {
                    DownloadReporter.reportUseNowNotFirst(this.taskInfo);
                }
            }

            openTrialAction(proceed);
        }
    }

    /**
     * A new card hides itself and force-refreshes the trial for its task, if one is bound.
     */
    @Override
    public final void onBannerCreated() {
        cancelTrial(true);
    }

    /**
     * Rebuilds the card from shared state on each show: marks this task as current, picks the
     * button label and tag, applies the ad label on the payment path, then picks the title and
     * icon.
     */
    @Override
    public final void onBannerShown() {
        if (this.taskInfo == null){
            return;
        }
        long taskId = this.taskInfo.getTaskId();
        // The task is made current before the checks below; shouldHideBanner on other tasks then
        // tests isCurrentTask against it.
        SuperSpeedUpManager.InstanceHolder.getInstance().setCurrentTask(this.taskInfo);
        if (this.taskInfo != null) {
            // The previous tag is kept so that the payment-offer show report fires only when the
            // button switches to the payment tag, not on every redraw.
            Object oldTag = this.cardViews.button.getTag();
            // A running query always gives the payment button. Otherwise, no trial record gives
            // the trial button, an active trial task gives feedback, and any other recorded task
            // gives payment.
            if (!SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
                taskId = this.taskInfo.getTaskId();
                if (!TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
                    this.cardViews.setButtonText("超级试用");
                    this.cardViews.button.setTag("tag:speedup_trail");
                } else {
                    SuperSpeedUpManager.InstanceHolder.getInstance();
                    if (SuperSpeedUpManager.isTrialTaskActive(this.taskInfo.getTaskId())) {
                        this.cardViews.setButtonText("点击反馈");
                        this.cardViews.button.setTag( "tag:feed_back");
                    } else {
                        this.cardViews.setButtonText(SuperSpeedUpHelper.getPayButtonText());
                        this.cardViews.button.setTag("tag:goto_payment");
                    }
                }
            } else {
                this.cardViews.setButtonText(SuperSpeedUpHelper.getPayButtonText());
                this.cardViews.button.setTag("tag:goto_payment");
            }

            AdItem adItem = AdFacade.getListSuperTrailAd();
            if (this.cardViews.button.getTag() == "tag:goto_payment") {
                // On the payment path, a non-empty ad tag replaces the pay label.
                if ((adItem != null) && (!TextUtils.isEmpty(adItem.getTag()))){
                    this.cardViews.setButtonText(adItem.getTag());
                } else {
                    this.cardViews.setButtonText(SuperSpeedUpHelper.getPayButtonText());
                }
            }
            if ((oldTag != "tag:goto_payment") && (this.cardViews.button.getTag() == "tag:goto_payment")){
                BannerConfig.getInstance();
                SuperSpeedUpReporter.reportKthyShow(this.taskInfo, BannerConfig.getOpenVipType(), TrailFrom.TASK_LIST, adItem);
            }
        }

        // Picks the title and icon: a running query shows the in-progress text and a recent query
        // shows the success text. An active trial task drops the icon and shows a fixed message. A
        // trial candidate requests a voucher, or shows ad text when vouchers are disabled.
        if (SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
            setTitleText("超级加速提速中...");
            setIconDrawable(this.svipIcon);
        } else if (SuperSpeedUpManager.InstanceHolder.getInstance().isKNQueryRecent()) {
            setTitleText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
            setIconDrawable(this.svipIcon);
        } else {
            SuperSpeedUpManager.InstanceHolder.getInstance();
            if (SuperSpeedUpManager.isTrialTaskActive(taskId)) {
                setIconDrawable((Drawable) null);
                setTitleText("对不起，进入试用失败");
            } else {
                SuperSpeedUpManager.InstanceHolder.getInstance();
                if (SuperSpeedUpManager.isTrialTaskCandidate(taskId)) {
                    setIconDrawable(this.svipIcon);
                    // Returning here skips updateTextColor at the end; showAdText already sets the
                    // color.
                    if (!AppConfig.getInstance().config.isVoucherEnabled()) {
                        showAdText();
                        return;
                    }
                    // For this branch the title is set by VoucherCallback when sendCash reports
                    // back.
                    this.voucherManager.sendCash(this.voucherListener, this.taskInfo.getTaskId());
                } else if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId) && (SpeedStatusStore.isSlow(taskId))) {
                    setIconDrawable(this.svipIcon);
                    SuperSpeedUpManager.InstanceHolder.getInstance();
                    if (SuperSpeedUpManager.isTrialTaskId(taskId)) {
                        setTitleText(SuperSpeedUpHelper.getSpeedUpText(this.taskInfo, this.getButtonText(), true));
                    } else if (SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone) {
                        setTitleText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
                    } else {
                        setTitleText("超级加速提速中...");
                    }
                } else if (SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone) {
                    setIconDrawable(this.svipIcon);
                    setTitleText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
                } else {
                    // Default when no query has finished: the trial icon and the offer title.
                    setIconDrawable(this.trailIcon);
                    setTitleText("恭喜您获得一次超级加速试用的机会");
                }
            }
        }

        updateTextColor();
    }

    @Override
    public final BannerManager.BannerType getBannerType() {
        return BannerManager.BannerType.TYPE_SUPER_TRIAL;
    }


    @Override
    public final void showBanner() {
        // The trial-offer show is reported after the base class displays the card.
        super.showBanner();
        SuperSpeedUpReporter.reportTry1Show(this.taskInfo, TrailFrom.TASK_LIST);
    }
    
    /**
     * Uses the ad's subtitle when the ad has a non-empty one, else trial-end text from
     * SuperSpeedUpHelper; reached when no voucher applies.
     */
    final void showAdText() {
        AdItem adItem = AdFacade.getListSuperTrailAd();
        updateTextColor();
        setTitleText((adItem != null) && (!TextUtils.isEmpty(adItem.getSubtitle())) ? adItem.getSubtitle() : SuperSpeedUpHelper.getTrialEndText(this.taskInfo, true));
    }

    /**
     * Grey title for the task that SuperSpeedUpManager holds as the trial task, gold otherwise,
     * including when no task is bound.
     */
    final void updateTextColor() {
        if ((this.cardViews != null) && (this.cardViews.titleView != null)) {
            boolean isTrialTask = false;
            if (this.taskInfo != null) {
                SuperSpeedUpManager.InstanceHolder.getInstance();
                isTrialTask = SuperSpeedUpManager.isTrialTaskId(this.taskInfo.getTaskId());
            }

            this.cardViews.titleView.setTextColor(isTrialTask ? SuperSpeedUpHelper.greyColor : SuperSpeedUpHelper.goldColor);
        }
    }

    /**
     * With no query running: a task with no trial record starts the speed-up, the feedback label
     * opens the chat page, and the voucher use-now label opens the ad or payment and reports first
     * or repeat use. Every other case, including a running query, shows the total bar.
     */
    final void handleButtonClick() {
        if (this.taskInfo == null){
            return;
        }
        long taskId = this.taskInfo.getTaskId();

        if (!SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
            if (!TrialManager.InstanceHolder.getInstance().hasRecord(taskId)){
                startSpeedUp();
                return;
            } else {
                if (TextUtils.equals(this.cardViews.button.getText().toString(), "点击反馈")) {
                    WebPageLauncher.openPage(this.context, UserGridManager.chatUrl, "SuperSpeedupTryBanner");
                    return;
                } else if ("立即使用".equals(this.cardViews.button.getText().toString())) {
                    openTrialAction(true);
                    if (this.firstTime){
                        DownloadReporter.reportUseNowFirst(this.taskInfo);
                        return;
                    }
                    DownloadReporter.reportUseNowNotFirst(this.taskInfo);
                    return;
                }
            }
        }
        SuperSpeedUpHelper.showTotalBar(this.context, this.taskInfo);
    }
}
