/*
 * Normal free-trial button. updateView maps the task's trial record to one of three tags and
 * labels. The shared click listener later uses that tag to call onTrailStart, which starts a
 * trial, or onTrailClicked, which opens the pay flow chosen by an ad entrance. Both handlers and
 * the view update do nothing for a null task or missing context, and each path reports its show or
 * click to TrialStatReporter together with trailFrom.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialPayment;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.search.SearchManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

public class NormalTrailActionButton extends BaseTrailActionButton {

    /**
     * Only ever assigned null in this class, so getEntrance resolves the ad from trailFrom on each
     * call.
     */
    private AdItem entrance;

    public NormalTrailActionButton(Context context) {
        this(context, null);
    }

    public NormalTrailActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTrailActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.entrance = null;
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected String getSpeedTrailTipTxt() {
        return FreeTrialController.getTrialButtonText();
    }

    /**
     * Returns the detail-page ad for TASK_DETAIL and the list ad for TASK_LIST; any other source
     * yields the field itself, which is null.
     */
    private AdItem getEntrance() {
        if (this.entrance == null) {
            if (this.trailFrom == TrailFrom.TASK_DETAIL) {
                return AdFacade.getDetailNormalTrailAd();
            }
            if (this.trailFrom == TrailFrom.TASK_LIST) {
                return AdFacade.getListNormalTrailAd();
            }
        }
        return this.entrance;
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void onTrailClicked(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            AdItem entrance = getEntrance();
            // Without an ad, a FallbackAd carries the trial status text, so the payment and report
            // steps below still receive a non-null item.
            if (entrance == null) {
                SearchManager.getInstance().getRemainInfo();
                entrance = new FallbackAd("", TrialStatReporter.getTrialStatusText(taskInfo, this.trailFrom), "");
            }
            // Payment starts only when tryOpenWeb returns true. List-originated clicks pass just
            // the ad's extra data to DownloadControl, while others pass the whole ad to
            // FreeTrialPayment.
            if (AdFacade.tryOpenWeb(getContext(), entrance.getWebUrl())) {
                if (this.trailFrom != TrailFrom.TASK_LIST) {
                    FreeTrialPayment.startPayment(getContext(), PayFrom.DOWNLOAD_TASK_FREE_TRIAL, taskInfo.getTaskId(), entrance);
                } else {
                    DownloadControl.startPayment(getContext(), PayFrom.DOWNLOAD_TASK_FREE_TRIAL, taskInfo.getTaskId(), entrance.getExtra());
                }
            }
            long taskId3 = taskInfo.getTaskId();
            // The click is reported as using while the task's trial is running and finish
            // otherwise, and the report runs whether or not payment started.
            String str = TrialManager.InstanceHolder.getInstance().isTrying(taskId3) ? "using" : "finish";
            TrialStatReporter.reportOpenVipClick(str, SearchManager.getInstance().getReportFrom(), taskInfo, entrance, this.trailFrom, TrialStatReporter.getTrialStatus(taskInfo.getTaskId(), getText()));
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void onTrailStart(TaskInfo taskInfo, DownloadControl downloadControl) {
        if (!isUnavailable(taskInfo)) {
            // Users who are VIP or super VIP get no trial, so the click does nothing for them.
            if (!PaymentChecker.isVip() && !PaymentChecker.isSuperVip()) {
                FreeTrialController.prepareTrial();
                // Clears any super speed-up current task and records trailFrom on the controller
                // before startTrial, so the controller already holds this source when the trial
                // begins.
                SuperSpeedUpManager.InstanceHolder.getInstance().setCurrentTask(null);
                FreeTrialController.getInstance().trailFrom = this.trailFrom;
                TrialHelper.startTrial(taskInfo, downloadControl, false);
                TrialStatReporter.reportTryClick(SearchManager.getInstance().getReportFrom(), taskInfo, this.trailFrom);
            }
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void updateView(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            Object tag = getTag();
            String str = "";
            long taskId = taskInfo.getTaskId();
            if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId) && !TrialHelper.isTrialTaskFailed(taskInfo)) {
                SearchManager.getInstance().getRemainInfo();
                str = "";
            }
            long taskId2 = taskInfo.getTaskId();
            // Example: a task with no record gets the trial label and tag:speedup_trail. A
            // recorded failed task gets the feedback label and tag:feed_back, and any other
            // recorded task gets the pay label and tag:goto_payment.
            if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId2)) {
                if (TrialHelper.isTrialTaskFailed(taskInfo)) {
                    if (TextUtils.isEmpty(str)) {
                        str = FreeTrialController.getFeedbackButtonText();
                    }
                    setTag("tag:feed_back");
                } else {
                    if (TextUtils.isEmpty(str)) {
                        str = FreeTrialController.getPayButtonText();
                    }
                    setTag("tag:goto_payment");
                }
            } else {
                if (TextUtils.isEmpty(str)) {
                    str = FreeTrialController.getTrialButtonText();
                }
                setTag("tag:speedup_trail");
            }
            // Tags are compared by reference, which matches because setTag receives the same
            // string literal and Java interns literals. In the pay state a non-empty ad button
            // text replaces the default pay label.
            if (getTag() == "tag:goto_payment") {
                AdItem entrance = getEntrance();
                if (!(entrance == null || TextUtils.isEmpty(entrance.getButtonText()))) {
                    str = entrance.getButtonText();
                }
            }
            // report the pay button only when it first appears
            if (!(tag == "tag:goto_payment" || getTag() != "tag:goto_payment")) {
                // Example: a tag going from tag:speedup_trail to tag:goto_payment reports once,
                // and rebinding while already at tag:goto_payment does not report again.
                TrialStatReporter.reportOpenVipShow(taskInfo, SearchManager.getInstance().getReportFrom(), this.trailFrom, getEntrance());
            }
            setText(str);
        }
    }
}
