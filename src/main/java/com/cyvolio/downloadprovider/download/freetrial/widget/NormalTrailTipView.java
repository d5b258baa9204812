/*
 * Tip text for the normal free trial. Each show method sets text from TrialTextBuilder, and the
 * expired state prefers an ad subtitle chosen by trailFrom.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialTextBuilder;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;

public class NormalTrailTipView extends BaseTrailTipView {

    /**
     * Only assigned null here, so showExpiredTip resolves the ad from trailFrom on each call.
     */
    private AdItem entrance;

    public NormalTrailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.entrance = null;
    }

    public NormalTrailTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.entrance = null;
    }

    @Override
    protected final void showTrailingTip() {
        setText(TrialTextBuilder.getAcceleratingText());
    }

    @Override
    protected final void showFailedTip() {
        setText(TrialTextBuilder.getFinishedTip());
    }

    @Override
    protected final void showOfferTip(TaskInfo taskInfo) {
        setText(TrialTextBuilder.getDefaultTip());
    }

    @Override
    protected final void showUsingTip(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            // Passes the task together with the currently shown text to the builder, and skips the
            // update for a null task or missing context.
            setText(TrialTextBuilder.buildTipText(getContext(), taskInfo, getText()));
        }
    }

    @Override
    protected final void showExpiredTip(TaskInfo taskInfo) {
        if (!isUnavailable(taskInfo)) {
            AdItem entrance;
            // Detail and list sources take their own ad; any other source keeps the null field,
            // which leads to the built tip.
            if (this.entrance == null) {
                if (this.trailFrom == TrailFrom.TASK_DETAIL) {
                    entrance = AdFacade.getDetailNormalTrailAd();
                } else if (this.trailFrom == TrailFrom.TASK_LIST) {
                    entrance = AdFacade.getListNormalTrailAd();
                } else {
                    entrance = this.entrance;
                }
            } else {
                entrance = this.entrance;
            }
            // Example: an ad with a non-empty subtitle is shown as is, while a null ad or an empty
            // subtitle falls back to buildSaveTimeTip with the task and the current text.
            CharSequence text = (entrance == null || TextUtils.isEmpty(entrance.getSubtitle())) ? TrialTextBuilder.buildSaveTimeTip(getContext(), taskInfo, getText()) : entrance.getSubtitle();
            setText(text);
        }
    }
}
