/*
 * Builds the trial tip texts for a task: an in-trial tip, an after-trial save-time tip, fixed
 * status strings and defaults from FreeTrialController. Speed-up texts come from TrialSpeedHelper.
 * When that returns nothing, the in-trial tip falls back to the last speed-up text, then to a
 * countdown tip or a remaining-size tip with a gold highlight. After-trial tips are cached per
 * task id. The static block registers the countdown and trial listeners at class load, and the
 * trial listener resets the shared cachedTipText and pendingCountdown when a trial ends or fails.
 */
package com.cyvolio.downloadprovider.download.freetrial.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.util.LongSparseArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.androidutil.TimeUtil;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.SaveTimeCalculator;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.TrialSpeedHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.common.BannerHelper;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.activity.ActivityItem;
import com.cyvolio.downloadprovider.member.payment.activity.countdown.CountdownHelper;

/**
 * 试用提示文案的构造类
 */
public final class TrialTextBuilder {

    /**
     * Holds the after-trial tip for each task id. buildSaveTimeTip returns a cached non-empty
     * entry unchanged until removeCachedTip drops it.
     */
    private static LongSparseArray<CharSequence> taskTipCache = new LongSparseArray<CharSequence>(4);
    /**
     * Colors the remaining-size text in buildTipText.
     */
    @ColorInt
    public static final int colorGold = Color.parseColor("#BE9D50");
    @ColorInt
    public static final int colorGray = Color.parseColor("#949BA5");
    /**
     * Set to null by clearPendingCountdown and by TrialTextCacheListener when a trial ends without
     * being forced.
     */
    static ActivityItem pendingCountdown;

    static {
        CountdownHelper.SingletonHolder.getInstance().addListener(new TrialCountdownListener());
        TrialManager.InstanceHolder.getInstance().addListener(new TrialTextCacheListener());
    }

    /**
     * The controller is prepared before its default tip text is read.
     */
    public static CharSequence getDefaultTip() {
        FreeTrialController.prepare();
        return FreeTrialController.getDefaultTipText();
    }

    /**
     * 构造任务的试用提示文本
     */
    public static CharSequence buildTipText(Context context, TaskInfo taskInfo, CharSequence mainTipText) {
        BannerHelper.init();
        BannerHelper.refresh();

        CharSequence result = "";

        if (TextUtils.isEmpty("")) {
            // A task in status 4 shows the controller's task-state tip instead of any speed text.
            if (taskInfo != null && taskInfo.getTaskStatus() == 4) {
                result = FreeTrialController.getTaskStateTip();
            } else {
                // mainTipText is passed on so the ratio range check is skipped when the main tip
                // already shows a speed-up.
                CharSequence superSpeedTip = TrialSpeedHelper.buildRemainTipSpan(context, taskInfo, mainTipText);
                if (!TextUtils.isEmpty(superSpeedTip)) {
                    // Keeps the last speed-up text so it stays on screen when a later ratio drops
                    // out of range. It is reused only if it contains "提速" and is not the
                    // "加速试用中..." text.
                    cachedTipText = superSpeedTip;
                    result = superSpeedTip;
                } else if (cachedTipText != null && !TextUtils.equals("加速试用中...", cachedTipText) && cachedTipText.toString().contains("提速")) {
                    result = cachedTipText;
                } else {
                    long remainSize = TrialHelper.getTrialRemainSize(taskInfo);
                    // A remaining size below 10485760 shows the countdown tip. Larger sizes are
                    // formatted by CountFormatter and placed in the controller's size tip, with
                    // the first occurrence of that size text in gold.
                    if (remainSize < 10485760) {
                        formatRemainTime(taskInfo);
                        result = FreeTrialController.getDefaultCountdownTip();
                    } else {
                        String size = CountFormatter.format(remainSize);
                        String text = FreeTrialController.formatSizeTip(size);
                        int viewIndex = text.indexOf(size);

                        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                        spannable.setSpan(new ForegroundColorSpan(colorGold), viewIndex, viewIndex + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        result = spannable;
                    }
                }
            }
        } else if (taskInfo != null) {
            TrialSpeedHelper.clearTaskState(taskInfo.getTaskId());
        }

        return result;
    }

    /**
     * One value shared by all tasks, not stored per task. buildTipText sets it and
     * TrialTextCacheListener clears it.
     */
    static CharSequence cachedTipText;

    /**
     * 获取剩余下载时间文案
     */
    private static String formatRemainTime(TaskInfo taskInfo) {
        // The remaining bytes divided by the current speed replace mDownloadRemainTime when both
        // the speed and the result are positive, and the floor is 1 second. Below 60 s the text is
        // seconds, so 45 gives "45秒". Up to 99 minutes it is whole minutes, so 90 s gives "1分钟"
        // and 5999 s gives "99分钟". Above that it is hours, rounded up when more than 30 minutes
        // remain.
        String result = "";
        if (taskInfo != null) {
            long remainTimeSecond = taskInfo.mDownloadRemainTime;
            long speed = DownloadTaskUtil.getSpeedBytes(taskInfo, DownloadTaskManager.getInstance().getTaskSpeedInfo(taskInfo.getTaskId()));
            if (speed > 0) {
                long downloadRemainTime = (taskInfo.mFileSize - taskInfo.mDownloadedSize) / speed;
                if (downloadRemainTime > 0) {
                    remainTimeSecond = downloadRemainTime;
                }
            }
            if (remainTimeSecond <= 0) {
                remainTimeSecond = 1;
            }
            long minute = remainTimeSecond / 60;
            if (minute > 0) {
                if (minute > 99) {
                    long hour = TimeUtil.toHours(remainTimeSecond);
                    if (TimeUtil.toRemainMinutes(remainTimeSecond) > 30) {
                        hour += 1;
                    }
                    result = hour + "小时";
                } else {
                    result = minute + "分钟";
                }
            } else {
                result = remainTimeSecond + "秒";
            }
        }

        return result;
    }

    /**
     * The next buildSaveTimeTip for this task then builds its tip again instead of returning the
     * cached one.
     */
    public static void removeCachedTip(long taskId) {
        taskTipCache.remove(taskId);
    }

    public static CharSequence getFinishedTip() {
        return FreeTrialController.getFinishedTip();
    }

    public static void clearPendingCountdown() {
        pendingCountdown = null;
    }

    public static CharSequence buildFailedText() {
        return "试用加速失败，请稍后重试";
    }

    public static CharSequence buildUsedUpText() {
        return "今日试用加速次数已用完";
    }

    public static CharSequence getAcceleratingText() {
        return "加速试用中...";
    }

    /**
     * 节省时间提示文案
     */
    public static CharSequence buildSaveTimeTip(Context context, TaskInfo taskInfo, CharSequence mainTipText) {
        BannerHelper.init();
        BannerHelper.refresh();

        if (TextUtils.isEmpty("")) {
            // taskInfo must not be null here, because it is dereferenced at once. The order is:
            // the cached tip, then the speed-up span, then a remaining-time tip, then the caller's
            // main tip, then a newly built save-time text.
            if (!TextUtils.isEmpty(taskTipCache.get(taskInfo.getTaskId()))) {
                return taskTipCache.get(taskInfo.getTaskId());
            }

            CharSequence superSpeedTip = TrialSpeedHelper.buildSpeedUpSpan(context, taskInfo.getTaskId());
            if (!TextUtils.isEmpty(superSpeedTip)) {
                taskTipCache.put(taskInfo.getTaskId(), superSpeedTip);
                return superSpeedTip;
            } else {
                String prefix = context.getString(R.string.save_time_tip_after_speedup_finish);
                long minutes = SaveTimeCalculator.getSaveMinutes(taskInfo);
                // Saved time is shown only for 1 to 360 minutes. Outside that range, the
                // remaining-time tip is cached and returned.
                boolean showSaveText = minutes >= 1 && minutes <= 360;
                if (!showSaveText) {
                    String downloadRemainTime = formatRemainTime(taskInfo);
                    String result = FreeTrialController.formatRemainTip(downloadRemainTime);
                    taskTipCache.put(taskInfo.getTaskId(), result);
                    return result;
                }
                // When the main tip already contains the prefix, it is returned as it is and not
                // cached, so later calls check again.
                if (TextUtils.isEmpty(mainTipText) || !mainTipText.toString().contains(prefix)) {
                    String spanText = "";
                    spanText = context.getString(R.string.format_save_time_tip_after_speedup_finish, minutes);
                    // 125 minutes gives h 2 and m 5, so the hour text is followed by the minute
                    // text. 120 gives the hour text alone, and 45 uses only the minute format.
                    if (minutes >= 60) {
                        int h = (int) minutes / 60;
                        int m = (int) minutes % 60;
                        String hText = context.getString(R.string.format_save_time_h_tip_after_speedup_finish, h);
                        if (m > 0) {
                            spanText = hText + context.getString(R.string.format_save_time_tip_after_speedup_finish, m);
                        } else {
                            spanText = hText;
                        }
                    }

                    String text = prefix + spanText;
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    int totaLength = spannable.length();
                    // The prefix takes the disabled title color and the duration after it takes
                    // the orange accent.
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.task_card_title_color_disable));
                    spannable.setSpan(span, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.task_card_accent_color_orange));

                    spannable.setSpan(span2, prefix.length(), totaLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    taskTipCache.put(taskInfo.getTaskId(), spannable);
                    return spannable;
                } else {
                    return mainTipText;
                }
            }
        } else {
            if (taskInfo != null) {
                TrialSpeedHelper.clearTaskState(taskInfo.getTaskId());
            }
            return "";
        }
    }
}
