/*
 * A download-list row that hosts an inline video player for a task or BT subtask, with one
 * PlayableController shared across rows. The owner must supply the PlayableInfo, the controller
 * and optionally the auto-play strategy through setters before attach, clicks or callbacks, since
 * most paths read them. Playback starts from the center button or from play, both reaching
 * startPlay, which ends in one outcome: no inline start, a no-network tip, a mobile-data dialog,
 * or resuming the VOD. The PlayableItem and PlayableListener methods move the player view into
 * playerParent and update the overlays, and refreshes are posted to DLCenterViewModel. playType
 * records the current state, which decides what the tip button does.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.androidutil.ViewUtil;
import com.cyvolio.common.businessutil.MobileNetworkSettings;
import com.cyvolio.common.commonview.CircularCoverView;
import com.cyvolio.common.commonview.RedPointListZHTextView;
import com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterViewModel;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.AutoPlayStrategy;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.player.playable.PlayableItem;
import com.cyvolio.downloadprovider.download.player.playable.PlayableListener;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

@Deprecated
public class PlayerContainerView extends ConstraintLayout implements View.OnClickListener, PlayableItem, PlayableListener {
    public static final String TAG = "PlayerContainerView";

    /**
     * 记录每个条目的位置，来辅助实现自动播放的功能
     */
    private int position;

    /**
     * task info + subTaskInfo
     */
    private PlayableInfo playableItem;

    /**
     * Package-private so the dialog and prompt listeners can release it; startPlay and
     * continuePlay tolerate null, but onAttachedToWindow, pause, onResume and onRelease expect it
     * set.
     */
    PlayableController playableController;

    /**
     * May stay null; play and the center button set its currentItem only when it is present, and
     * pause resets it.
     */
    private AutoPlayStrategy autoPlayStrategy;
    private FrameLayout playerParent;
    private View playerView;
    private CircularCoverView coverView;
    private ImageView playCenterBtn;

    private View dlnaBtn;

    /**
     * The tip layer is inflated lazily by ensureTipInflated; tipRoot, tipText and tipBtn stay null
     * until then, so other code checks tipRoot before using it.
     */
    private ViewStub tipLayerStub;
    private ConstraintLayout tipRoot;
    private TextView tipText;
    private TextView tipBtn;

    private View bottomGradient;//底部渐变区域
    private View topGradient;//顶部部渐变区域
    private View gradientMask;//包含渐变，以及控制栏的统一
    private TextView progressText;//进度

    private DownloadControl downloadControl;

    // 缩略图
    private ImageView taskPosterView;
    private TextView taskStateView;
    private RedPointListZHTextView playTitleTv;

    private ImageView moreOperateBtn;

    private int playType = 0;//播放类型，未知，错误等，用于记录现在播放的状态。
    private static final int PLAY_TYPE_NONE = 0;//未知
    private static final int PLAY_TYPE_ERROR = 2;//播放错误了
    private static final int PLAY_TYPE_MOBILE = 3;//play on Mobile data
    /**
     * Set after each start attempt or tip action; the tip button does nothing for this value.
     */
    private static final int PLAY_TYPE_SWITCH_START = 4;
    /**
     * Not assigned in this class but can arrive through setPlayType; its tip action resets to
     * switch-start and clears the controller's playing flag.
     */
    private static final int PLAY_TYPE_ENTER_FULL = 5;

    public PlayerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A single instance so that an immediate refresh can cancel an earlier delayed post of the
     * same runnable with removeCallbacks.
     */
    private Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * Delayed mode posts refreshRunnable on the controller's main handler after 1000 ms. Immediate
     * mode first drops any pending post, then pushes this view to the view model at once, so a
     * pending delayed refresh does not fire after it. Both need a controller, and immediate mode
     * needs a FragmentActivity context.
     */
    private void scheduleRefresh(boolean delayed) {
        if (delayed) {
            playableController.mainHandler.postDelayed(refreshRunnable, 1000);
        } else {
            playableController.mainHandler.removeCallbacks(refreshRunnable);
            // 切换到ui 线程
            DLCenterViewModel viewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(DLCenterViewModel.class);
            viewModel.refreshPlayerEvent.postValue(this);
        }
    }

    /**
     * Used for both a center-button tap (isButtonStart true) and play (false). When the controller
     * holds another task, this rebinds it to a new VodTaskInfo for this row and picks one outcome.
     * Tasks passing the external checks stop with playing false, no network shows the tip, mobile
     * data continues when allowed or else asks with a dialog, and otherwise the VOD is resumed.
     * When the controller already holds this task, it only pauses a stopped or preparing player.
     */
    private void startPlay(boolean isButtonStart) {
        if (playableController == null) {
            return;
        }
        hideAllControls();

        TaskInfo task = playableItem.taskInfo;
        BTSubTaskInfo subTask = playableItem.subTaskInfo;
        // When a subtask is set, its duration replaces the task's.
        long videoDuration = task.getVideoDuration();
        if (subTask != null) {
            videoDuration = subTask.getVideoDuration();
        }
        // 是否正在播放此任务
        boolean isPlayingSubTask = playableController.isPlayingSubTask(task, subTask);
        if (!isPlayingSubTask) {
            // Stop any other task that is playing and drop its view before pointing the shared
            // controller at this row.
            if (playableController.isVodPlaying()) {
                playableController.release();
            }
            playableController.releaseView();
            playableController.setListener(this);
            if (isButtonStart) {
                // Only a user tap clears the title's red point and marks the task seen; play
                // leaves it.
                markTaskSeen();
            }
            VodTaskInfo playable = new VodTaskInfo(task, subTask,
                    "dl_center_playNow_tab", !isButtonStart);
            playableController.setPlayInfo(playable);
            playCenterBtn.setVisibility(View.INVISIBLE);

            // A task passing both checks stops here: the controller is left not playing and only
            // the play type records the attempt.
            if (DownloadTaskUtil.isSupportedTask(task) && DownloadTaskUtil.needsExternalPlayer(task)) {
                playableController.setPlaying(false);
                playType = PLAY_TYPE_SWITCH_START;
                return;
            }

            // 8: 子任务已下载完成
            if (subTask != null && subTask.mTaskStatus == 8 && FileCopyUtil.isExternalFile(subTask.mLocalFileName)) {
                playableController.setPlaying(false);
                playType = PLAY_TYPE_SWITCH_START;
                return;
            }

            // showMobileTip repeats the network check and shows its disconnected text with the
            // button hidden.
            if (!NetworkHelper.isNetworkAvailable()) {
                // 无网络
                showMobileTip();
                return;
            }
            if (NetworkHelper.isMobileNetwork()) {
                // 当前为移动网络
                // 还是去判断流量提醒设置
                if (MobileNetworkSettings.getInstance().isMobilePlayAllowed()) {
                    continuePlay();
                    return;
                }
                PlayableDialogHelper.show(getContext(), new DialogConfirmListener(this), new DialogCancelListener(this));
            } else {
                // For a button start, a task with status 4 has its VOD stopped before it is
                // resumed.
                if (task.getTaskStatus() == 4 && isButtonStart) {
                    playableController.stopVod();
                }
                playableController.resumeVod();
                playType = PLAY_TYPE_SWITCH_START;
                long videoPlayedTime = task.getVideoPlayedTime();
                long videoDuration1 = task.getVideoDuration();
            }
        } else if (isPlayingSubTask) {
            playType = PLAY_TYPE_SWITCH_START;
            if (playableController.isVodStopped()) {
                playableController.pausePlayback();
                return;
            }
            // A player that is still preparing is rewound to the start and paused.
            if (playableController.vodPlayer.isPreparing()) {
                playableController.seekToStart();
                playableController.pausePlayback();
            }
        }
    }

    /**
     * Inflates the stub only on first use; later calls find tipRoot set and reuse the same views,
     * so the tip button listener is attached once.
     */
    private void ensureTipInflated() {
        if (tipRoot == null) {
            tipLayerStub.inflate();
            tipRoot = findViewById(R.id.player_tip_root);
            tipText = findViewById(R.id.player_tip_text);
            tipBtn = findViewById(R.id.player_tip_btn);
            tipBtn.setOnClickListener(this);
        }
    }

    /**
     * Clears the title's red point. A subtask is marked seen through the BT subtask manager;
     * without a subtask, the task itself is marked seen and passed to addTask.
     */
    private void markTaskSeen() {
        playTitleTv.setShowHeadPoint(false);
        playTitleTv.requestLayout();
        BTSubTaskInfo subInfo = playableItem.subTaskInfo;
        if (subInfo != null) {
            DownloadTaskManager.getInstance().taskScheduler.getBtSubTaskManager().markSeen(subInfo);
            return;
        }
        TaskInfo task = playableItem.taskInfo;
        task.markToSeen();
        DownloadTaskManager.getInstance().addTask(task);

        new StringBuilder("  ").append(task).append("  *******  ").append(task.getSeenFlag());
    }


    /**
     * Also the confirm path of the mobile-data dialog and the network prompt; playType is updated
     * even when the controller is null.
     */
    final void continuePlay() {
        playType = PLAY_TYPE_SWITCH_START;
        if (playableController != null) {
            playableController.setPlaying(true);
        }
    }

    private Drawable tipDrawable;

    /**
     * Shows one of two messages on the same tip layer, chosen by a fresh network check:
     * disconnected, with the button hidden, or mobile data, with a button whose tap opens the
     * network-access prompt.
     */
    private void showMobileTip() {
        playType = PLAY_TYPE_MOBILE;
        ensureTipInflated();
        tipRoot.setVisibility(VISIBLE);
        if (!NetworkHelper.isNetworkAvailable()) {
            tipText.setText("网络已断开，无法继续播放");
            tipBtn.setText(getResources().getText(R.string.dl_player_mobile_btn_tip));
            tipBtn.setVisibility(View.GONE);
        } else {
            tipText.setText(getResources().getText(R.string.dl_player_mobile_tip));
            tipBtn.setText(getResources().getText(R.string.dl_player_mobile_btn_tip));
            tipBtn.setVisibility(VISIBLE);
        }
        // Loaded once and cached; setBounds is required because setCompoundDrawables draws the
        // drawable using its current bounds.
        if (tipDrawable == null) {
            tipDrawable = getResources().getDrawable(R.drawable.dl_item_with_player_play_selector);
            tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(), tipDrawable.getIntrinsicHeight());
        }
        tipBtn.setCompoundDrawables(tipDrawable, null, null, null);
    }

    /**
     * Restores the idle overlay; used when the row leaves the window and when the player view is
     * removed.
     */
    private void showNormalControls() {
        playCenterBtn.setVisibility(VISIBLE);
        taskStateView.setVisibility(VISIBLE);
        moreOperateBtn.setVisibility(VISIBLE);
        bottomGradient.setVisibility(GONE);//底部渐变区域
        topGradient.setVisibility(GONE);//顶部部渐变区域
        gradientMask.setVisibility(VISIBLE);
    }

    /**
     * Called by startPlay once a controller exists, so every start outcome begins with the overlay
     * cleared.
     */
    private void hideAllControls() {
        playCenterBtn.setVisibility(GONE);
        taskStateView.setVisibility(GONE);
        moreOperateBtn.setVisibility(GONE);
        bottomGradient.setVisibility(GONE);
        topGradient.setVisibility(GONE);
        gradientMask.setVisibility(GONE);
    }

    /**
     * Dims rows while a video plays: the row holding the playing task keeps full alpha with its
     * title at 0.2, and other rows drop to 0.2 as a whole. With nothing playing, row and title
     * return to 1. It requires playableItem and the controller to be set.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TaskInfo taskInfo = playableItem.taskInfo;
        BTSubTaskInfo subInfo = playableItem.subTaskInfo;
        boolean playing = playableController.isVodPlaying();
        boolean isPlayingSubTask = playableController.isPlayingSubTask(taskInfo, subInfo);

        new StringBuilder("")
                .append("  checkAlpha  --------- playing:  ")
                .append(playableController.isVodPlaying())
                .append("  playingTask ").append(isPlayingSubTask);

        if (playing) {
            if (isPlayingSubTask) {
                playTitleTv.setAlpha(0.2f);
                setAlpha(1.f);
            } else {
                setAlpha(0.2f);
            }
        } else {
            setAlpha(1.f);
            playTitleTv.setAlpha(1.f);
        }
    }

    /**
     * Single handler for the views wired in onFinishInflate and for the tip button wired in
     * ensureTipInflated.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dlna:

                // Any link in this chain may be null, so DLNA starts only when a player with a
                // DLNA controller exists.
                if (playableController != null && playableController.vodPlayer != null && playableController.vodPlayer.getDlnaController() != null) {
                    //进DLNA
                    playableController.vodPlayer.getDlnaController().startDlna();
                }

                break;
            case R.id.player_tip_btn:
                TaskInfo task = playableItem.taskInfo;
                BTSubTaskInfo sub = playableItem.subTaskInfo;

                if (sub == null) {
                    task.getTaskId();
                }
                // The tip button's action depends on playType. Mobile opens the network-access
                // prompt with continue and release actions, while error, full screen and the value
                // 1 reset to switch-start and clear the playing flag. None and switch-start do
                // nothing. The tip is hidden afterwards in every case.
                switch (playType) {
                    case PLAY_TYPE_NONE:
                        break;

                    case 1:
                        playType = PLAY_TYPE_SWITCH_START;
                        if (playableController != null) {
                            playableController.setPlaying(false);
                        }
                        break;

                    case PLAY_TYPE_MOBILE:
                        XLNetworkAccessDlgActivity.start(new ContinuePlayListener(this), new ReleasePlayListener(this), "bxbb", task.getTaskId());
                        break;

                    case PLAY_TYPE_ERROR:
                        playType = PLAY_TYPE_SWITCH_START;
                        if (playableController != null) {
                            playableController.setPlaying(false);
                        }
                        break;
                    case PLAY_TYPE_ENTER_FULL:
                        playType = PLAY_TYPE_SWITCH_START;
                        if (playableController != null) {
                            playableController.setPlaying(false);
                        }
                        break;
                }
                if (tipRoot != null) {
                    tipRoot.setVisibility(GONE);
                }
                break;

            // Reports the tap, starts playback as a button start, then registers this row as the
            // strategy's current item.
            case R.id.player_center_play:
                DownloadReporter.reportPlayerClick("dl_center_playNow_tab", "play");
                startPlay(true);
                if (autoPlayStrategy != null) {
                    autoPlayStrategy.currentItem = this;
                }
                break;
            case R.id.more_operate_btn:
                DownloadReporter.reportPlayerClick("more");
                break;
            // A tap on the player area runs the same handling as a release callback.
            case R.id.player_real_parent:
                onRelease();
                break;
        }
    }

    /**
     * Resets the tip and overlays when the row leaves the window. It also releases the shared
     * controller when the player is not active and the controller is playing this row's task.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tipRoot != null) {
            tipRoot.setVisibility(GONE);
        }
        showNormalControls();
        if (!playableController.isPlayerActive()) {
            if (playableController != null && playableController.isVodPlaying()) {
                TaskInfo taskInfo = playableItem.taskInfo;
                BTSubTaskInfo subInfo = playableItem.subTaskInfo;
                boolean isPlayingSubTask = playableController.isPlayingSubTask(taskInfo, subInfo);
                if (isPlayingSubTask) {
                    playableController.release();
                }
            }
        }
    }

    /**
     * Looks up the child views once after inflation and makes this view their click listener; the
     * tip views are absent here because they live in the ViewStub.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playerParent = findViewById(R.id.player_real_parent);
        playerParent.setOnClickListener(this);

        // 标题设置小红点
        playTitleTv = findViewById(R.id.play_title_tv);

        taskPosterView = findViewById(R.id.task_video_poster);

        moreOperateBtn = findViewById(R.id.more_operate_btn);
        moreOperateBtn.setOnClickListener(this);

        dlnaBtn = findViewById(R.id.btn_dlna);
        dlnaBtn.setOnClickListener(this);

        playCenterBtn = findViewById(R.id.player_center_play);
        playCenterBtn.setOnClickListener(this);

        taskStateView = findViewById(R.id.task_state);
        tipLayerStub = findViewById(R.id.play_tip_layer_stub);
        coverView = findViewById(R.id.player_cover_view);

        bottomGradient = findViewById(R.id.bottom_gradient);//底部渐变区域
        topGradient = findViewById(R.id.top_gradient);//顶部部渐变区域
        gradientMask = findViewById(R.id.gradient_mask);
        progressText = findViewById(R.id.progressBar);
    }

    @Override
    public View getPlayerContainerView() {
        return this;
    }

    public View getPlayerView() {
        return playerView;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Returns false for every row.
     */
    @Override
    public final boolean canPlay() {
        return false;
    }

    /**
     * Starts without the button flag, so the red point stays, then claims the strategy's current
     * item; it returns true even when startPlay exits early.
     */
    @Override
    public final boolean play() {
        startPlay(false);
        if (autoPlayStrategy != null) {
            autoPlayStrategy.currentItem = this;
        }
        return true;
    }

    /**
     * Does not touch the player: when the controller holds this row's task it resets the strategy
     * and returns true, otherwise it returns false.
     */
    @Override
    public final boolean pause() {
        TaskInfo task = playableItem.taskInfo;
        BTSubTaskInfo subTask = playableItem.subTaskInfo;
        if (playableController.isPlayingSubTask(task, subTask)) {
            if (autoPlayStrategy != null) {
                autoPlayStrategy.reset();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setPlaying(boolean isPlaying) {

    }

    /**
     * Only reveals the DLNA button; detachPlayerView hides it again.
     */
    @Override
    public final void autoPlay() {
        dlnaBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Maps controller states to view updates: 2 schedules a refresh after one second, 3 and 4
     * refresh at once and cancel a pending refresh, 1 hides the play button and progress, and 0 or
     * any other value does nothing.
     */
    @Override
    public final void onBuffer(int playState) {
        switch (playState) {
            case 0:
                break;
            case 2:
                scheduleRefresh(true);
                break;
            case 1:
                playCenterBtn.setVisibility(GONE);
                progressText.setVisibility(GONE);
                break;
            case 3:
                scheduleRefresh(false);
                break;
            case 4:
                scheduleRefresh(false);
                break;
        }

    }

    @Override
    public final void onProgress(int currentPositionMs) {

    }


    /**
     * Shows the error tip with the passed string as its message and a retry-style button; a tap
     * then resets to switch-start.
     */
    @Override
    public final void onPlayUrl(String url) {
        //网络错误
        playType = PLAY_TYPE_ERROR;
        ensureTipInflated();
        tipRoot.setVisibility(VISIBLE);
        tipText.setText(url);
        tipBtn.setText(R.string.dl_player_player_error_btn_tip);
        if (tipDrawable == null) {
            tipDrawable = getResources().getDrawable(R.drawable.dl_item_with_player_retry_selector);
            tipDrawable.setBounds(0, 0, tipDrawable.getIntrinsicWidth(), tipDrawable.getIntrinsicHeight());
        }
        tipBtn.setCompoundDrawables(tipDrawable, null, null, null);
    }

    @Override
    public final void onStop() {

    }

    /**
     * Refreshes immediately, which also cancels any pending delayed refresh.
     */
    @Override
    public final void onPlayFinish() {
        scheduleRefresh(false);
    }

    /**
     * Hides the overlay items, then shows the top gradient and the more button again only when the
     * controller reports its bottom control bar visible.
     */
    @Override
    public final void onResume() {
        moreOperateBtn.setVisibility(GONE);
        topGradient.setVisibility(GONE);
        gradientMask.setVisibility(GONE);
        progressText.setVisibility(GONE);
        taskStateView.setVisibility(GONE);
        if (playableController.isBottomControlVisible()) {
            topGradient.setVisibility(VISIBLE);
            moreOperateBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Ignores releases for rows whose task the controller does not hold; for this row, in
     * controller play state 1 it hides the status text and bottom gradient.
     */
    @Override
    public final void onRelease() {
        int playState = playableController.playState;
        TaskInfo task = playableItem.taskInfo;
        BTSubTaskInfo subTask = playableItem.subTaskInfo;
        boolean can = playableController.isPlayingSubTask(task, subTask);
        if (!can) {
            return;
        }
        if (playState == 1) {
            taskStateView.setVisibility(GONE);
            bottomGradient.setVisibility(GONE);
        }
    }

    /**
     * A null view is ignored. Otherwise the view is first removed from its current parent, since a
     * view can have only one parent, then fills playerParent.
     */
    @Override
    public final void attachPlayerView(View view) {
        if (view == null) {
            return;
        }
        ViewUtil.removeFromParent(view);
        playerParent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        playerView = view;
    }

    /**
     * Removes the player view, restores the idle overlay and shows how far playback got, then
     * resets playType, refreshes at once and hides the DLNA button.
     */
    @Override
    public final void detachPlayerView() {
        if (playerView != null) {
            playerParent.removeView(playerView);
        }
        playerView = null;
        playCenterBtn.setVisibility(View.VISIBLE);

        if (tipRoot != null) {
            tipRoot.setVisibility(View.INVISIBLE);
        }

        showNormalControls();

        long duration;
        long playProgress;
        // Uses the subtask's figures when a subtask is set, otherwise the task's.
        BTSubTaskInfo subTask = playableItem.subTaskInfo;
        TaskInfo task = playableItem.taskInfo;
        if (subTask != null) {
            duration = subTask.getVideoDuration();
            playProgress = subTask.getVideoPlayedTime();
        } else {
            duration = task.getVideoDuration();
            playProgress = task.getVideoPlayedTime();
        }

        // Progress shows only when both values are positive. For example, 30000 played of 120000
        // gives 30000*100/120000 = 25, shown as 25%, and equal values show the finished label.
        // Multiplying before dividing keeps the integer percentage from truncating to 0.
        if (duration > 0 && playProgress > 0) {
            progressText.setVisibility(VISIBLE);
            if (duration == playProgress) {
                progressText.setText("已播完");
            } else {
                long progress = playProgress * 100 / duration;
                progressText.setText("播放到 " + progress + "%");
            }
        } else {
            progressText.setVisibility(GONE);
        }

        playType = PLAY_TYPE_NONE;

        scheduleRefresh(false);

        dlnaBtn.setVisibility(View.GONE);
    }

    public CircularCoverView getCoverView() {
        return coverView;
    }

    /**
     * Required before attach, clicks or callbacks; the row reads taskInfo and subTaskInfo from it
     * throughout.
     */
    public void setPlayableItem(PlayableInfo item) {
        this.playableItem = item;
    }

    public void setAutoPlayHelper(AutoPlayStrategy strategy) {
        this.autoPlayStrategy = strategy;
    }

    public void setDLPlayerController(PlayableController playableController) {
        this.playableController = playableController;
    }

    public void setDownloadCenterControl(DownloadControl downloadControl) {
        this.downloadControl = downloadControl;
    }

    public RedPointListZHTextView getPlayTitleTv() {
        return playTitleTv;
    }

    public void setCoverColor(int color) {
        coverView.setCoverColor(color);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Lets the owner set a state such as PLAY_TYPE_ENTER_FULL, which decides the next tip button
     * action.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
