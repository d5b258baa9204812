/*
 * Builds the speed-up tip texts for a task during and after a free trial by comparing speeds that
 * TrialManager records for that task id. Every builder returns an empty string when the member
 * config turns trials off or the speed-up ratio is out of range. Otherwise it clamps the ratio,
 * prints it as a floored percent and colors the percent, and the remaining size where shown, with
 * spans. The builders record task ids in two static sets: one for result texts after the trial and
 * one for tips during it. TrialStatReporter reads these sets, and clearTaskState and the listener
 * registered in the static block empty them.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.lite.R;

import java.util.HashSet;
import java.util.Locale;

/**
 * 试用/加速相关助手类
 */
public final class TrialSpeedHelper {
    /**
     * Ids of tasks for which an after-trial result text was built. isPrompted reads it, and
     * TrialStatReporter.getTrialStatus uses that to return POPUP_OVER_SPEED. Only clearTaskState
     * removes ids from it.
     */
    private static HashSet<Long> promptedTaskIds = new HashSet<Long>();
    /**
     * Package-private so that TrialTaskListener can drop an id when a trial ends normally while
     * leaving promptedTaskIds untouched.
     */
    static HashSet<Long> shownTaskIds = new HashSet<Long>();

    static {
        // Runs once, when the class is first loaded. Until some member of this class is used, the
        // listener is not registered and no set is cleared by trial callbacks.
        TrialManager.InstanceHolder.getInstance().addListener(new TrialTaskListener());
    }

    /**
     * Uses the trial average speed against the average before the trial. Example: before 100 and
     * trial 250 give a ratio of 1.5, so the card is "150%", or "150% >" when hasArrow is true.
     */
    public static CharSequence buildOverSpeedText(long taskId, boolean hasArrow) {
        if (!isFreeTrialEnabled()) {
            return "";
        }
        float value = getSpeedUpRatio(taskId);
        if (value < 0.3f || value > 3.0f) {
            return "";
        }

        // Recorded as soon as the range check passes, so isPrompted turns true on the first
        // successful build for this task.
        promptedTaskIds.add(taskId);
        if (value > 3.0f) {
            value = 3.0f;
        }
        // Floor truncates rather than rounds: a ratio of 1.237 gives 123.
        int percent = (int) Math.floor(value * 100);
        String card = percent + "%" + (hasArrow ? " >" : "");
        // The first pattern is chosen only when the ratio is exactly 3.0, the top of the accepted
        // range.
        return String.format(Locale.getDefault(), value >= 3.0f ? "超级试用结束，平均提速超%s" : "超级试用结束，平均提速%s", card);
    }

    /**
     * Same ratio and range check as buildOverSpeedText, but the ratio is capped at 2.0. A ratio of
     * 2.6 prints "200%" with the first pattern, and 1.5 prints "150%". Only the percent is colored
     * orange.
     */
    public static CharSequence buildSpeedUpSpan(Context context, long taskId) {
        if (!isFreeTrialEnabled()) {
            return "";
        }
        float value = getSpeedUpRatio(taskId);
        if (value < 0.3f || value > 3.0f) {
            return "";
        }

        promptedTaskIds.add(taskId);
        if (value > 2.0f) {
            value = 2.0f;
        }
        int percent = (int) Math.floor(value * 100);
        String card = percent + "%";
        String str = String.format(Locale.getDefault(), value >= 2.0f ? "加速试用结束，平均提速超%s" : "加速试用结束，平均提速%s", card);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

        // The fixed text before the percent has no digits, so the first match is the card itself.
        int cardStart = str.indexOf(card);

        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.task_card_accent_color_orange));
        spannableString.setSpan(span1, cardStart, cardStart + card.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /** 试用中提速提示文案 */
    public static CharSequence buildRemainTipSpan(Context context, TaskInfo taskInfo, CharSequence currentSpan) {
        // The ratio comes from the task's live mDownloadSpeed, not from the trial average.
        // Example: before 200 and current 500 give 1.5, shown as "150%".
        if (taskInfo == null || context == null) {
            return "";
        }
        if (!isFreeTrialEnabled()) {
            return "";
        }
        long taskId = taskInfo.getTaskId();
        long averageSpeedBeforeTry = TrialManager.InstanceHolder.getInstance().getAverageSpeed(taskId);
        if (averageSpeedBeforeTry <= 0) {
            return "";
        }
        float upgradeValue = (taskInfo.mDownloadSpeed - averageSpeedBeforeTry) * 1.0f / averageSpeedBeforeTry;
        if (upgradeValue <= 0.0f) {
            return "";
        }
        // The 0.3 to 3.0 range check is skipped when the caller's current tip already contains
        // "提速". A tip that is already shown keeps updating even if the ratio leaves the range, but
        // the ratio must still be positive.
        if (currentSpan == null || !currentSpan.toString().contains("提速")) {
            String.format(Locale.getDefault(),  "averageSpeedBeforeTry=%d，upgradeValue=%f", averageSpeedBeforeTry, upgradeValue);
            if (upgradeValue < 0.3f || upgradeValue > 3.0f) {
                return "";
            }
        }
        // Marks that an in-trial tip was produced. TrialStatReporter.getTrialStatus then returns
        // POPUP_PROMPT instead of POPUP_TRY.
        shownTaskIds.add(taskInfo.getTaskId());

        // Capped at 2.0. With the range bypass, a ratio of 4.0 prints "200%" in the first pattern.
        if (upgradeValue > 2.0f) {
            upgradeValue = 2.0f;
        }
        int percent = (int) Math.floor(upgradeValue * 100);
        String card = percent + "%";
        String size = CountFormatter.format(TrialHelper.getTrialRemainSize(taskInfo));
        String str = String.format(Locale.getDefault(), upgradeValue >= 2.0f ? "试用加速:还剩%s，提速超%s" : "试用加速:还剩%s，已提速%s", size, card);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

        int cardStart = str.indexOf(card);
        int sizeStart = str.indexOf(size);

        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.task_card_accent_color_orange));
        spannableString.setSpan(span1, cardStart, cardStart + card.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.task_card_accent_color_orange));
        spannableString.setSpan(span2, sizeStart, sizeStart + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Same flow as buildRemainTipSpan with four differences: the cap is 3.0, " >" is appended to
     * the percent when hasMainTip is true, both highlights use SuperSpeedUpHelper.goldColor, and
     * no Context is needed.
     */
    public static CharSequence buildSuperSpeedTip(TaskInfo taskInfo, CharSequence currentSpan, boolean hasMainTip) {
        if (taskInfo == null) {
            return "";
        }
        if (!isFreeTrialEnabled()) {
            return "";
        }
        long taskId = taskInfo.getTaskId();
        long averageSpeedBeforeTry = TrialManager.InstanceHolder.getInstance().getAverageSpeed(taskId);
        if (averageSpeedBeforeTry <= 0) {
            return "";
        }
        float upgradeValue = (taskInfo.mDownloadSpeed - averageSpeedBeforeTry) * 1.0f / averageSpeedBeforeTry;
        if (upgradeValue <= 0.0f) {
            return "";
        }
        if (currentSpan == null || !currentSpan.toString().contains("提速")) {
            String.format(Locale.getDefault(),  "super averageSpeedBeforeTry=%d，upgradeValue=%f", averageSpeedBeforeTry, upgradeValue);
            if (upgradeValue < 0.3f || upgradeValue > 3.0f) {
                return "";
            }
        }
        shownTaskIds.add(taskInfo.getTaskId());

        if (upgradeValue > 3.0f) {
            upgradeValue = 3.0f;
        }
        int percent = (int) Math.floor(upgradeValue * 100);
        String card = percent + "%" + (hasMainTip ? " >" : "");
        String size = CountFormatter.format(TrialHelper.getTrialRemainSize(taskInfo));
        String str = String.format(Locale.getDefault(), upgradeValue >= 3.0f ? "超级加速成功，还剩%s，提速超%s" : "超级加速成功，还剩%s，已提速%s", size, card);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);

        int cardStart = str.indexOf(card);
        int sizeStart = str.indexOf(size);

        ForegroundColorSpan span1 = new ForegroundColorSpan(SuperSpeedUpHelper.goldColor);
        spannableString.setSpan(span1, cardStart, cardStart + card.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(SuperSpeedUpHelper.goldColor);
        spannableString.setSpan(span2, sizeStart, sizeStart + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static boolean isPrompted(long taskId) {
        return promptedTaskIds.contains(taskId);
    }

    /**
     * Read on every call, so a config change applies to the next text that is built.
     */
    private static boolean isFreeTrialEnabled() {
        return AppConfig.getInstance().memberConfig.isTrialEnabled();
    }

    public static boolean isShown(long taskId) {
        return shownTaskIds.contains(taskId);
    }

    /**
     * Drops the task from both sets. TrialTaskListener calls this when a trial fails, so both the
     * prompt and shown states restart.
     */
    public static void clearTaskState(long taskId) {
        promptedTaskIds.remove(taskId);
        shownTaskIds.remove(taskId);
    }

    /**
     * The ratio is (trialAvg - beforeAvg) / beforeAvg. Before 100 and trial 130 give 0.3, which is
     * accepted. A trial of 80 gives -0.2, which is rejected. A non-positive before-average returns
     * 0, which every caller rejects because 0 is below 0.3.
     */
    private static float getSpeedUpRatio(long taskId) {
        long averageSpeedBeforeTry = TrialManager.InstanceHolder.getInstance().getAverageSpeed(taskId);
        long averageTrialSpeed = TrialManager.InstanceHolder.getInstance().getTrialAverageSpeed(taskId);

        if (averageSpeedBeforeTry <= 0) {
            return 0.0f;
        }
        return (averageTrialSpeed - averageSpeedBeforeTry) * 1.0f / averageSpeedBeforeTry;
    }
}
