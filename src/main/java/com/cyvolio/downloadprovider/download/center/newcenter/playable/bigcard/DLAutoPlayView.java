/*
 * Presents a download card to an auto-play strategy as a playable item: the strategy calls
 * canPlay, play and pause, and this view passes them on to the attached big-card player view and
 * the shared player controller. Every collaborator arrives through a setter, so the methods guard
 * against the parts that may still be missing: play skips the big-card view when it is null,
 * canPlay returns false without it, and pause returns false without a task. On play it marks
 * itself as the strategy's current item, and on a successful pause it resets the strategy.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.download.center.newcenter.DownloadTaskCardHolder;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.AutoPlayStrategy;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.player.playable.PlayableItem;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

public class DLAutoPlayView extends ConstraintLayout implements PlayableItem {
    private AutoPlayStrategy playableHelper;
    public DLBigCardPlayerContainerView bigCardView;
    /**
     * While true, canPlay returns false, so a card in edit mode is never offered for auto-play by
     * this view.
     */
    private boolean editMode;

    private TaskInfo taskInfo;
    /**
     * Returned by getPosition to the strategy. It is written by setAdapterPosition, not by
     * setPosition.
     */
    private int adapterPosition;
    private boolean editModel;
    private int position;
    private DownloadTaskCardHolder taskItemViewHolder;
    private PlayableController playerController;

    public DLAutoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DLAutoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean play() {
        if (bigCardView != null) {
            bigCardView.tryPlay();
        }
        if (playableHelper != null) {
            playableHelper.currentItem = this;
        }
        return true;
    }

    @Override
    public View getPlayerContainerView() {
        // The whole card is given out as the player container, not the inner big-card view.
        return this;
    }

    @Override
    public int getPosition() {
        return adapterPosition;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public final boolean pause() {
        if (taskInfo == null) {
            return false;
        }
        if (playerController.isPlayingSubTask(taskInfo, taskInfo.getPlayableBtSubTask())) {
            playerController.pausePlayback();
            if (playableHelper != null) {
                playableHelper.reset();
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean canPlay() {
        if (editMode || bigCardView == null || bigCardView.getVisibility() != View.VISIBLE) {
            return false;
        }
        return DownloadTaskUtil.isLocalPlayable(this.taskInfo) || DownloadTaskUtil.isPlayableTask(this.taskInfo);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setDLAutoPlayHelper(AutoPlayStrategy dlAutoPlayHelper) {
        playableHelper = dlAutoPlayHelper;
    }

    public void setDLBigCardPlayerContainerView(DLBigCardPlayerContainerView bigCardView) {
        this.bigCardView = bigCardView;
    }

    public void setDLPlayerController(PlayableController dlPlayerController) {
        playerController = dlPlayerController;
    }

    public void setDLTaskItemViewHolder(DownloadTaskCardHolder taskItemViewHolder) {
        this.taskItemViewHolder = taskItemViewHolder;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
