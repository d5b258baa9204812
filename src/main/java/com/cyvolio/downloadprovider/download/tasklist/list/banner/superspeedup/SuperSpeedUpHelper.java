/*
 * Builds the text, colors and show/hide decisions for a download-list banner that offers a timed
 * super speed-up trial and paid membership, and opens the payment screens from it. The text
 * builders combine trial data from TrialSpeedHelper, TrialHelper and SaveTimeCalculator and color
 * one part with a span. getSpeedUpText keeps its last trial tip in the static cachedText, which
 * SuperSpeedUpTrialListener2 clears when a trial ends or fails. The visibility checks filter by
 * membership, task status, speed-card blocking and feature support before they look at trial
 * eligibility. Payment entry picks an upgrade or open order from the VIP state, then opens either
 * the full payment screen or a floating one.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cyvolio.common.accelerator.model.BandwidthInfo;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialSpeedHelper;
import com.cyvolio.downloadprovider.download.freetrial.SaveTimeCalculator;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.config.SuperSpeedUpConfig;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoController;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoSpeedInfo;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.FloatActivity;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

import java.util.Locale;

public final class SuperSpeedUpHelper {
    /**
     * Last non-empty tip that TrialSpeedHelper produced in getSpeedUpText. It is package-visible
     * so the trial listener can set it to null, which makes the next call rebuild the text.
     */
    static CharSequence cachedText;
    /**
     * Gold colors the highlighted part of the speed text and the remaining-size text built in this
     * class.
     */
    @ColorInt
    public static final int goldColor = Color.parseColor("#BE9D50");
    @ColorInt
    public static final int greyColor = Color.parseColor("#949BA5");
    public static String sySpeedUpKey = "v_an_shouleifl_hytq_dlcenter_sy5ydjq";
    public static String lqSpeedUpKey = "v_an_shouleifl_hytq_dlcenter_lq5ydjq";

    static {
        // Drop the cached tip whenever a trial ends or fails
        TrialManager.InstanceHolder.getInstance().addListener(new SuperSpeedUpTrialListener2());
    }

    /**
     * Reads the current bandwidth info from KuaiNiaoController and returns a two-color sentence
     * ending in the maximum downstream speed. It returns an empty string when there is no speed
     * text.
     */
    public static CharSequence buildSpeedUpSuccessText() {
        KuaiNiaoController.KuaiNiaoSpeedTester.getInstance();
        BandwidthInfo bandwidthInfo = KuaiNiaoController.getBandwidthInfo();
        KuaiNiaoSpeedInfo kuaiNiaoSpeedInfo = new KuaiNiaoSpeedInfo();
        // The bandwidth value is multiplied by 1024L, so the product is a long before it is
        // formatted; for example, 20480 becomes 20971520.
        String upgradeSpeed = KuaiNiaoController.formatSpeed(bandwidthInfo.currentBandwidth.downstreamKb * 1024L);
        String maxSpeed = KuaiNiaoController.formatSpeed(bandwidthInfo.maxBandwidth.downstreamKb * 1024L);
        kuaiNiaoSpeedInfo.upgradeSpeed = upgradeSpeed;
        kuaiNiaoSpeedInfo.maxSpeed = maxSpeed;
        String speed;
        if (kuaiNiaoSpeedInfo.maxSpeed != null) {
            speed = kuaiNiaoSpeedInfo.maxSpeed;
        } else {
            speed = "";
        }
        // An empty speed gives an empty result instead of a sentence with a blank value, so
        // callers can test the result with TextUtils.isEmpty.
        if (TextUtils.isEmpty(speed)) {
            return "";
        }
        String highlight = String.format(Locale.CHINA, "宽带提升至 %s", new Object[]{speed});
        String format = String.format(Locale.CHINA, "快鸟已帮您将%s", new Object[]{highlight});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        // The span starts where the inner highlight phrase sits in the full sentence and runs for
        // its length. Only the bandwidth clause turns gold; the lead-in keeps the view's default
        // color.
        int indexOf = format.indexOf(highlight);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(goldColor), indexOf, highlight.length() + indexOf, 33);
        return spannableStringBuilder;
    }

    /**
     * Picks the banner line for a task in this order: the membership slogan for task status 4
     * (which the reporter labels pause), then a fresh trial tip, then a cached tip, and last a
     * remaining-trial-size message. The flag z is passed on to the tip builder and adds a " >"
     * arrow in the fallback.
     */
    public static CharSequence getSpeedUpText(TaskInfo taskInfo, CharSequence charSequence, boolean z) {
        if (taskInfo != null && taskInfo.getTaskStatus() == 4) {
            return getSpeedUpSlogan();
        }
        CharSequence buildSuperSpeedTip = TrialSpeedHelper.buildSuperSpeedTip(taskInfo, charSequence, z);
        if (!TextUtils.isEmpty(buildSuperSpeedTip)) {
            // Caching the fresh tip lets later calls keep showing it when TrialSpeedHelper returns
            // nothing.
            cachedText = buildSuperSpeedTip;
            return buildSuperSpeedTip;
        }
        // A cached tip is reused when its text contains 提速. Until the trial listener clears it,
        // this branch takes precedence over the remaining-size fallback.
        if (cachedText != null && (!TextUtils.equals("超级加速提速中...", cachedText) || !TextUtils.equals(getSpeedUpSlogan(), cachedText)) && cachedText.toString().contains("提速")) {
            return cachedText;
        }
        String format;
        // Fallback: the remaining trial size. For example, if formatSize returns 1.2GB and z is
        // true, the text reads 超级加速成功，还剩1.2GB >, with "1.2GB >" in gold.
        CharSequence remainSize = CountFormatter.formatSize(TrialHelper.getTrialRemainSize(taskInfo));
        if (z) {
            format = String.format(Locale.CHINA, "%s >", new Object[]{remainSize});
        } else {
            format = String.format(Locale.CHINA, "%s", new Object[]{remainSize});
        }
        String text = String.format(Locale.CHINA, "超级加速成功，还剩%s", new Object[]{format});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int indexOf = text.indexOf(format);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(goldColor), indexOf, format.length() + indexOf, 33);
        return spannableStringBuilder;
    }

    /**
     * Returns the end-of-trial line for a task. It uses TrialSpeedHelper's over-speed text when
     * there is one, and otherwise builds a time-saved sentence from SaveTimeCalculator. A null
     * task gives an empty string.
     */
    public static CharSequence getTrialEndText(TaskInfo taskInfo, boolean z) {
        if (taskInfo == null) {
            return "";
        }
        CharSequence buildOverSpeedText = TrialSpeedHelper.buildOverSpeedText(taskInfo.getTaskId(), z);
        if (!TextUtils.isEmpty(buildOverSpeedText)) {
            return buildOverSpeedText;
        }
        // The saved minutes are cast to int and split into hours and minutes. For example, 125
        // gives 节省 2小时5分钟 and 30 gives 节省30分钟; the leading space appears only when there are
        // hours.
        int totalMinutes = (int) SaveTimeCalculator.getSaveMinutes(taskInfo);
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        StringBuilder stringBuilder = new StringBuilder(16);
        if (hours > 0) {
            stringBuilder.append(" ");
            stringBuilder.append(hours);
            stringBuilder.append("小时");
        }
        // A zero remainder is shown as 1 minute, so 60 saved minutes read 节省 1小时1分钟 and 0 reads
        // 节省1分钟; the text never shows 0分钟.
        if (minutes <= 0) {
            minutes = 1;
        }
        if (hours < 0) {
            stringBuilder.append(" ");
        }
        stringBuilder.append(minutes);
        stringBuilder.append("分钟");
        buildOverSpeedText = String.format(Locale.CHINA, "节省%s", new Object[]{stringBuilder.toString()});
        // z adds the " >" arrow after the saved-time part, before that part is wrapped in the
        // final sentence.
        if (z) {
            buildOverSpeedText = buildOverSpeedText + " >";
        }
        return String.format(Locale.CHINA, "超级试用结束，为您%s", new Object[]{buildOverSpeedText});
    }

    /**
     * str must be a format pattern with one integer placeholder. The voucher amount is cast to
     * int, so 9.9 is shown as 9.
     */
    public static CharSequence formatVoucherText(Voucher voucher, String str) {
        return String.format(Locale.CHINA, str, new Object[]{Integer.valueOf((int) voucher.amount)});
    }

    /**
     * Marks the task as a trial task in SuperSpeedUpManager, then launches the player with the
     * dlcenter_total_bar source. A null context or a null task makes the call do nothing.
     */
    public static void showTotalBar(Context context, TaskInfo taskInfo) {
        if (context != null && taskInfo != null) {
            SuperSpeedUpManager.InstanceHolder.getInstance().trialTaskIds.add(taskInfo.getTaskId());
            PlayerLauncher.launch(context, taskInfo, "dlcenter_total_bar");
        }
    }

    /**
     * Opens payment from an ad. With a null ad, the pay extra is empty and no aid or refer source
     * is set. VIP users get an UPGRADE order and everyone else gets an OPEN order.
     */
    public static void startPayFromAd(@NonNull Context context, AdItem adItem, boolean z) {
        String payExtra = adItem != null ? adItem.getPayExtra() : "";
        PayEntryParam payEntryParam = new PayEntryParam(PayFrom.DOWNLOAD_TASK_SUPER_SPEEDUP, payExtra);
        if (adItem != null) {
            payEntryParam.setAidFrom(adItem.getAidFrom());
            payEntryParam.setReferFrom(adItem.getReferFrom());
        }
        PayCenterHelper.InstanceHolder.getInstance();
        if (PaymentChecker.isVip()) {
            payEntryParam.payAction = new PayAction(PayUtil.OrderType.UPGRADE);
        } else {
            payEntryParam.payAction = new PayAction(PayUtil.OrderType.OPEN);
        }
        PayCenterHelper.InstanceHolder.getInstance();
        // The floating payment activity opens only for non-VIP users when z is true and the app
        // settings do not disable float pay. Every other case opens the full payment entry screen.
        if (PaymentChecker.isVip() || !z || AppConfig.getInstance().settings.isFloatPayDisabled()) {
            PaymentEntryActivity.start(context, payEntryParam);
        } else {
            FloatActivity.startFloatActivity(context, payEntryParam);
        }
    }

    /**
     * Chooses the order type the same way as startPayFromAd, but takes the aid and refer sources
     * from the caller and always opens the full payment entry screen.
     */
    public static void startPayWithParams(@NonNull Context context, String str, String str2) {
        PayEntryParam payEntryParam = new PayEntryParam(PayFrom.DOWNLOAD_TASK_SUPER_SPEEDUP);
        payEntryParam.setAidFrom(str);
        payEntryParam.setReferFrom(str2);
        PayCenterHelper.InstanceHolder.getInstance();
        if (PaymentChecker.isVip()) {
            payEntryParam.payAction = new PayAction(PayUtil.OrderType.UPGRADE);
        } else {
            payEntryParam.payAction = new PayAction(PayUtil.OrderType.OPEN);
        }
        PayCenterHelper.InstanceHolder.getInstance();
        PaymentChecker.isVip();
        PaymentEntryActivity.start(context, payEntryParam);
    }

    /**
     * Decides whether to offer super speed-up for a task. It returns false for VIP or trial-VIP
     * users, a null task, task status 8, 16 or 4, running status 16 or 4, a task blocked by the
     * speed card, or when the feature is unsupported.
     */
    public static boolean shouldShowSpeedUp(TaskInfo taskInfo) {
        boolean z;
        if (PaymentChecker.isTrialVip() || PaymentChecker.isVip()) {
            z = true;
        } else {
            z = false;
        }
        if (z || taskInfo == null || taskInfo.getTaskStatus() == 8 || taskInfo.getTaskStatus() == 16 || taskInfo.getTaskStatus() == 4) {
            return false;
        }
        if (taskInfo.mRunningInfo != null && (taskInfo.mRunningInfo.status == 16 || taskInfo.mRunningInfo.status == 4)) {
            return false;
        }
        if (SpeedCardManager.SingletonHolder.getInstance().isSpeedCardBlocked(taskInfo)) {
            return false;
        }
        if (!SuperSpeedUpManager.isSuperSpeedUpSupported()) {
            return false;
        }
        // After those filters, the task must be trial-eligible, or have a trial record while
        // SpeedStatusStore marks it slow. In both cases trialRemainTimes must be exactly 0.
        if ((SuperSpeedUpManager.isTrialEligible(taskInfo) || (TrialManager.InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId()) && SpeedStatusStore.isSlow(taskInfo.getTaskId()))) && taskInfo.trialRemainTimes == 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null task whose id SuperSpeedUpManager reports as a trial task id.
     */
    public static boolean isTaskSuperSpeedUp(DownloadTaskInfo downloadTaskInfo) {
        if (downloadTaskInfo != null) {
            SuperSpeedUpManager.InstanceHolder.getInstance();
            if (SuperSpeedUpManager.isTrialTaskId(downloadTaskInfo.getTaskId())) {
                return true;
            }
        }
        return false;
    }

    static boolean isMemberOrTrial() {
        return PaymentChecker.isMember() || PaymentChecker.isTrialVip();
    }

    /**
     * Banner version of shouldShowSpeedUp. It applies the same membership, support, status,
     * speed-card and eligibility filters in a different order, then applies banner-limit rules
     * instead of a plain trialRemainTimes test.
     */
    public static boolean shouldShowTrialBanner(TaskInfo taskInfo) {
        boolean z;
        if (PaymentChecker.isTrialVip() || PaymentChecker.isVip()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            if (!SuperSpeedUpManager.isSuperSpeedUpSupported()) {
                return false;
            }
            if (taskInfo == null || taskInfo.getTaskStatus() == 8 || taskInfo.getTaskStatus() == 16 || taskInfo.getTaskStatus() == 4) {
                return false;
            }
            if (SpeedCardManager.SingletonHolder.getInstance().isSpeedCardBlocked(taskInfo)) {
                return false;
            }
            boolean z2;
            if (taskInfo.mRunningInfo != null && (taskInfo.mRunningInfo.status == 16 || taskInfo.mRunningInfo.status == 4)) {
                return false;
            }
            if (SuperSpeedUpManager.isTrialEligible(taskInfo)) {
                z2 = true;
            } else if (TrialManager.InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId()) && SpeedStatusStore.isSlow(taskInfo.getTaskId())) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (!z2) {
                return false;
            }
            // With the banner limit off, any eligible task passes. With the limit on, the result
            // is true when BannerManager.canShowBanner returns false for the super-trial type, or
            // when the task is a trial task id, or when its trialRemainTimes is 0; otherwise the
            // result is false.
            if (!AppConfig.getInstance().settings.isBannerLimitEnabled()) {
                return true;
            }
            if (!BannerManager.getInstance().canShowBanner(taskInfo.getTaskId(), BannerManager.BannerType.TYPE_SUPER_TRIAL)) {
                return true;
            }
            SuperSpeedUpManager.InstanceHolder.getInstance();
            if (SuperSpeedUpManager.isTrialTaskId(taskInfo.getTaskId()) || taskInfo.trialRemainTimes == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the upgrade label for VIP users and the open label for everyone else.
     * getSpeedUpSlogan puts this label at its start, so the slogan and the button text always
     * match.
     */
    public static String getPayButtonText() {
        PayCenterHelper.InstanceHolder.getInstance();
        if (PaymentChecker.isVip()) {
            return "升级超会";
        }
        return "开通超会";
    }

    private static String getSpeedUpSlogan() {
        return String.format(Locale.getDefault(), "%s，畅享超级加速", new Object[]{getPayButtonText()});
    }

    /**
     * True when the file size reaches the configured taskSize. If the config is missing or its
     * taskSize is not positive, the threshold is 524288000 (500 × 1024 × 1024). The comparison is
     * inclusive, and a null task is never large.
     */
    public static boolean isLargeFile(TaskInfo taskInfo) {
        if (taskInfo != null) {
            long j = taskInfo.mFileSize;
            SuperSpeedUpConfig instance = SuperSpeedUpConfig.InstanceHolder.getInstance();
            long j2 = 524288000;
            if (!(instance.config == null || instance.config.taskSize <= 0)) {
                j2 = instance.config.taskSize;
            }
            if (j >= j2) {
                return true;
            }
        }
        return false;
    }
}
