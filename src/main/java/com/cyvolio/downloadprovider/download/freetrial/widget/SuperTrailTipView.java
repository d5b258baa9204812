/*
 * Tip text for the super speed-up trial. BaseTrailTipView.bindTask chooses the state, and the show
 * methods here read the shared SuperSpeedUpManager query flags to pick between a fixed in-progress
 * message and a success text. The expired state falls back to trial-end text when no ad subtitle
 * exists.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;

public class SuperTrailTipView extends BaseTrailTipView {

    /**
     * Only assigned null, so getEntrance looks up the super trial ad from trailFrom each time,
     * returning null for any source other than detail or list.
     */
    private AdItem entrance;

    public SuperTrailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.entrance = null;
    }


    public SuperTrailTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.entrance = null;
    }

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

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailTipView
    protected final void showTrailingTip() {
        // Query flags are checked in order: while querying, the in-progress literal; after a
        // recent or completed query, the success text; with none of these, the same in-progress
        // literal.
        if (SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
            setText("超级加速提速中...");
        } else if (SuperSpeedUpManager.InstanceHolder.getInstance().isKNQueryRecent()) {
            setText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
        } else if (SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone) {
            setText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
        } else {
            setText("超级加速提速中...");
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailTipView
    protected final void showFailedTip() {
        // The failure text is fixed and ignores the task and the source.
        setText("对不起，进入试用失败");
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailTipView
    protected final void showOfferTip(TaskInfo taskInfo) {
        // Same flag order as showTrailingTip, but applied only for an available task; with no
        // query activity it shows the literal offering the trial.
        if (!isUnavailable(taskInfo)) {
            if (SuperSpeedUpManager.InstanceHolder.getInstance().knQuerying) {
                setText("超级加速提速中...");
            } else if (SuperSpeedUpManager.InstanceHolder.getInstance().isKNQueryRecent()) {
                setText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
            } else if (SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone) {
                setText(SuperSpeedUpHelper.buildSpeedUpSuccessText());
            } else {
                setText("恭喜您获得一次超级加速试用的机会");
            }
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailTipView
    protected final void showUsingTip(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            setText(SuperSpeedUpHelper.getSpeedUpText(taskInfo, getText(), this.trailFrom == TrailFrom.TASK_LIST));
        }
    }

    @Override // com.cyvolio.downloadprovider.download.freetrial.widget.BaseTrailTipView
    protected final void showExpiredTip(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            AdItem entrance2 = getEntrance();
            // Example: an ad with a non-empty subtitle shows that subtitle. A null ad leaves str
            // null, and since TextUtils.isEmpty treats null like empty, the trial-end text is
            // shown.
            String str = null;
            if (entrance2 != null) {
                str = entrance2.getSubtitle();
            }
            if (!TextUtils.isEmpty(str)) {
                setText(str);
            } else {
                setText(SuperSpeedUpHelper.getTrialEndText(taskInfo, this.trailFrom == TrailFrom.TASK_LIST));
            }
        }
    }
}
