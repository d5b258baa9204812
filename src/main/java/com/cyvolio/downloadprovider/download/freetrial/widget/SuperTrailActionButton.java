/*
 * Super speed-up trial button. updateView derives one of three tags, a label and a leading icon
 * from the shared SuperSpeedUpManager state and the trial record. The shared click listener turns
 * the tag into onTrailStart, which begins a query for the task, or onTrailClicked, which opens
 * payment from an ad. The handlers do nothing for a null task or missing context, and each one
 * reports to SuperSpeedUpReporter with trailFrom.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.search.SearchManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.advertisement.FallbackAd;

public class SuperTrailActionButton extends BaseTrailActionButton {

    /**
     * Only ever assigned null, so getEntrance resolves the super trial ad from trailFrom on each
     * call.
     */
    private AdItem entrance;

    /**
     * Loaded once in the constructor. setTypeImg shows speedUpDrawable for the trial state and
     * svipDrawable for the pay state.
     */
    private final Drawable speedUpDrawable;
    private final Drawable svipDrawable;

    public SuperTrailActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTrailActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.entrance = null;
        setBackgroundResource(R.drawable.trail_svip_action_btn_bg);
        setTextColor(Color.parseColor(""));
        setTextSize(12);
        setGravity(16);
        setCompoundDrawablePadding(DensityUtil.dip2px(2.0f));
        speedUpDrawable = context.getResources().getDrawable(R.drawable.speed_up_svip_trail_ic);
        svipDrawable = context.getResources().getDrawable(R.drawable.speed_up_svip_ic);
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected String getSpeedTrailTipTxt() {
        return SuperSpeedUpHelper.getPayButtonText();
    }

    /**
     * Detail and list sources map to their own super trial ad; any other source returns the null
     * field.
     */
    private AdItem getEntrance() {
        if (this.entrance == null) {
            if (this.trailFrom == TrailFrom.TASK_DETAIL) {
                return AdFacade.getDetailSuperTrailAd();
            }
            if (this.trailFrom == TrailFrom.TASK_LIST) {
                return AdFacade.getListSuperTrailAd();
            }
        }
        return this.entrance;
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void onTrailClicked(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            AdItem entrance2 = getEntrance();
            // A missing ad is replaced by a FallbackAd carrying the trial status text, so payment
            // and reporting get a non-null item.
            if (entrance2 == null) {
                entrance2 = new FallbackAd("", TrialStatReporter.getTrialStatusText(taskInfo, this.trailFrom), "");
            }
            // Payment starts only when tryOpenWeb returns true, with a flag telling startPayFromAd
            // whether the click came from the list. The click is reported either way.
            if (AdFacade.tryOpenWeb(getContext(), entrance2.getWebUrl())) {
                SuperSpeedUpHelper.startPayFromAd(getContext(), entrance2, this.trailFrom == TrailFrom.TASK_LIST);
            }
            SuperSpeedUpReporter.reportKthyClick(taskInfo, this.trailFrom, TrialStatReporter.getTrialStatus(taskInfo.getTaskId(), getText()), entrance2);
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void onTrailStart(TaskInfo taskInfo, DownloadControl downloadControl) {
        if (!isUnavailable(taskInfo)) {
            // Runs only when SuperSpeedUpManager reports super speed-up as available. The task and
            // source are stored on the manager before startKNQuery, so both are set when the query
            // starts.
            if (SuperSpeedUpManager.isSuperSpeedUpAvailable()) {
                SuperSpeedUpManager.InstanceHolder.getInstance().setCurrentTask(taskInfo);
                SuperSpeedUpManager.InstanceHolder.getInstance().trailFrom = this.trailFrom;
                SuperSpeedUpManager.InstanceHolder.getInstance().startKNQuery();
                SuperSpeedUpReporter.reportTry2Click(taskInfo, this.trailFrom);
            }
        }
    }

    private void setTypeImg(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        int dimension = DensityUtil.dip2px(6.0F);
        // Example: with an icon the left padding is 6 dp. With null there is no icon, and the left
        // padding is 10 dp, matching the fixed 10 dp on the right.
        setPadding(drawable == null ? DensityUtil.dip2px(10.0F) : dimension, getPaddingTop(), DensityUtil.dip2px(10.0F), getPaddingBottom());
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailActionButton
    protected final void updateView(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            Object tag = getTag();
            // Priority: an ongoing query forces the pay state. Otherwise no record gives the trial
            // state, an active trial gives the feedback state, and a record without an active
            // trial gives the pay state.
            if (SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
                setTag("tag:goto_payment");
                setText(SuperSpeedUpHelper.getPayButtonText());
                setTypeImg(svipDrawable);
            } else if (!TrialManager.InstanceHolder.getInstance().hasRecord(taskInfo.getTaskId())) {
                setTag("tag:speedup_trail");
                setText("");
                setTypeImg(speedUpDrawable);
            } else if (SuperSpeedUpManager.InstanceHolder.getInstance().isTrialTaskActive(taskInfo.getTaskId())) {
                setTag("tag:feed_back");
                setText("");
                setTypeImg(null);
            } else {
                setTag("tag:goto_payment");
                setText(SuperSpeedUpHelper.getPayButtonText());
                setTypeImg(svipDrawable);
            }
            AdItem entrance2 = getEntrance();
            // Pay-state label: the ad's button text when non-empty, else the default pay text,
            // replacing whatever the branches above set.
            if (getTag() == "tag:goto_payment") {
                if (entrance2 == null || TextUtils.isEmpty(entrance2.getButtonText())) {
                    setText(SuperSpeedUpHelper.getPayButtonText());
                } else {
                    setText(entrance2.getButtonText());
                }
            }
            // report the pay button only when it first appears
            if (tag != "tag:goto_payment" && getTag() == "tag:goto_payment") {
                SuperSpeedUpReporter.reportKthyShow(taskInfo, SearchManager.getInstance().getReportFrom(), this.trailFrom, entrance2);
            }
        }
    }
}
