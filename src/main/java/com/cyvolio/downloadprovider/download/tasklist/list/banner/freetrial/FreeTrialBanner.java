package com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialTextBuilder;
import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

/**
 * The free speed-up trial banner of a task card. States: 0 idle (the trial can be started),
 * 1 running, 2 failed, 3 finished, 4 used up; the button starts the trial when idle and offers
 * the speed-up otherwise.
 */
public class FreeTrialBanner extends BaseTaskBanner {
    public ImageView iconView;
    public TextView tipView;
    public TextView actionView;
    public int state;

    public FreeTrialBanner(Context context, ViewGroup container) {
        super(context, container, R.layout.layout_task_card_banner_tip);
    }

    @Override
    public void onViewCreated(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
        this.tipView = (TextView) view.findViewById(R.id.titleTextView);
        this.actionView = (TextView) view.findViewById(R.id.task_card_banner_action);
        this.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
        view.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideForTask(taskInfo == null ? 0L : taskInfo.getTaskId());
            }
        });
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTipText(CharSequence text) {
        this.tipView.setText(text);
    }

    /** The main text of the tip for the state: the finished text, else the running one. */
    public CharSequence getTrialInfo() {
        return state == 3 ? TrialTextBuilder.getFinishedTip() : TrialTextBuilder.getAcceleratingText();
    }

    /** The button's word for the state. */
    public void refreshView() {
        this.actionView.setText(state == 0 ? FreeTrialController.getTrialButtonText() : FreeTrialController.getPayButtonText());
    }

    /** Hides the banner and drops its entry for the task. */
    public void hideForTask(long taskId) {
        BannerManager.getInstance().updateBanner(false, BannerManager.BannerType.TYPE_FREE_TRIAL, taskId, null);
        if (getBannerVisibility() == View.VISIBLE) {
            setBannerVisibility(View.GONE);
        }
    }

    void onAction() {
        if (taskInfo == null) {
            return;
        }
        if (state == 0) {
            TrialHelper.startTrial(taskInfo, downloadControl, false);
        } else if (downloadControl != null) {
            downloadControl.startSpeedupTrial(taskInfo.getTaskId(), PayFrom.DOWNLOAD_TASK_FREE_TRIAL,
                    FreeTrialController.getInstance().trailFrom);
        }
    }
}
