/*
 * Runs the inline video player inside a big download card. It binds to a shared PlayableController
 * and takes the player's callbacks as its PlayableListener, and it shows the poster, the
 * play/pause button, the progress text, the mute and DLNA buttons, and a tip layer that is
 * inflated on first use for errors and network prompts. tryPlay chooses how to start: if the
 * controller is already on this sub-task it restarts or replays it; otherwise it rebinds the
 * controller to this card and starts from a local file, asks about mobile data, or resumes the
 * download-backed stream. playType records what the tip button does when tapped. onFinishInflate
 * must run before the other methods, since it finds every child view.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.androidutil.ViewUtil;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.commonview.CircularCoverView;
import com.cyvolio.downloadprovider.dialog.XLNetworkAccessDlgActivity;
import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.center.newcenter.DownloadTaskCardHolder;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.PlayableDialogHelper;
import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.player.playable.PlayableListener;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.thumbnail.ThumbnailLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

public class DLBigCardPlayerContainerView extends ConstraintLayout implements View.OnClickListener, PlayableListener {
    private String logTag = DLBigCardPlayerContainerView.class.getSimpleName();
    public PlayableController playerController;
    public TaskInfo taskInfo;
    /**
     * Read when the tip button is tapped. Playback starts set it to 4, onPlayError sets 2,
     * showMobileTip sets 3, and detachPlayerView resets it to 0. Values 1 and 5 are set by no code
     * here, but they can come in through setPlayType.
     */
    private int playType = 0;
    public ImageView playButton;
    public TextView progressText;
    public View playerView;
    /**
     * The controller's player view is attached into this frame, and loadPoster checks its child
     * count to tell whether a player is showing.
     */
    private FrameLayout playerParent;
    private ImageView posterView;
    private View dlnaButton;
    View muteButton;
    LottieAnimationView volumeView;
    private ViewStub tipStub;
    private ConstraintLayout tipRootLayout;
    /**
     * Created by whichever of showMobileTip and onPlayError runs first, then reused by both, so
     * the tip button keeps the icon that was loaded first.
     */
    private Drawable buttonIcon;
    private TextView tipTextView;
    private TextView tipButton;
    /**
     * The card's list position, passed to the report calls.
     */
    int position;
    private String tabId;
    private CircularCoverView coverView;
    /**
     * Asked to enter edit mode by onEnterEditMode and by the long-press listener.
     */
    DownloadTaskCardHolder taskItemViewHolder;

    public DLBigCardPlayerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DLBigCardPlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A non-null tipRootLayout shows the stub was already inflated. A ViewStub can be inflated
     * only once, and a second inflate call throws.
     */
    private void inflateTipLayer() {
        if (tipRootLayout == null) {
            tipStub.inflate();
            tipRootLayout = (ConstraintLayout) findViewById(R.id.player_tip_root);
            tipTextView = (TextView) findViewById(R.id.player_tip_text);
            tipButton = (TextView) findViewById(R.id.player_tip_btn);
            tipButton.setOnClickListener(this);
        }
    }

    /**
     * Start path used after mobile data is accepted or already allowed, and for the network
     * prompt; it passes true, while the other start paths pass false. It does nothing without a
     * controller.
     */
    final void resumePlayback() {
        playType = 4;
        if (playerController != null) {
            playerController.startPlay(true);
        }
    }

    /**
     * Hides the play button and shows the tip layer. With no network, only the message shows and
     * the button is hidden; otherwise the button lets the user continue, and its tap reaches the
     * playType 3 branch of onClick.
     */
    private void showMobileTip() {
        playType = 3;
        inflateTipLayer();
        playButton.setVisibility(8);
        tipRootLayout.setVisibility(View.VISIBLE);
        if (!NetworkUtil.isNetworkAvailable()) {
            tipTextView.setText("网络已断开，无法继续播放");
            tipButton.setText(getResources().getText(R.string.dl_player_mobile_btn_tip));
            tipButton.setVisibility(View.GONE);
        } else {
            tipTextView.setText(getResources().getText(R.string.dl_player_mobile_tip));
            tipButton.setText(getResources().getText(R.string.dl_player_mobile_btn_tip));
            tipButton.setVisibility(View.VISIBLE);
        }
        // Bounds are set by hand because setCompoundDrawables uses the drawable's own bounds, and
        // a fresh drawable has empty ones.
        if (buttonIcon == null) {
            buttonIcon = getResources().getDrawable(R.drawable.dl_item_with_player_play_selector);
            buttonIcon.setBounds(0, 0, buttonIcon.getIntrinsicWidth(), buttonIcon.getIntrinsicHeight());
        }
        tipButton.setCompoundDrawables(buttonIcon, null, null, null);
    }

    private void showPlayButton() {
        playButton.setVisibility(0);
    }

    @Override
    public final void onDlnaAvailable() {
        if (dlnaButton != null) {
            dlnaButton.setVisibility(0);
        }
    }

    @Override
    public final void onProgress(int percent) {
        // Only 100 or more has an effect: the play button reappears with the pause icon, and lower
        // values are ignored.
        if (percent >= 100) {
            playButton.setVisibility(0);
            playButton.setImageResource(R.drawable.dl_player_pause);
        }
    }

    @Override
    public final void attachPlayerView(View view) {
        // The view is first taken from any earlier parent, since a view that still has a parent
        // cannot be added again. It then fills the frame; -1 is MATCH_PARENT.
        if (view != null) {
            ViewUtil.removeFromParent(view);
            playerParent.addView(view, new FrameLayout.LayoutParams(-1, -1));
            playerView = view;
        }
    }

    @Override
    public final void onPlayError(String message) {
        // Sets 2, so a tap on the tip button restarts playback with startPlay(false).
        playType = 2;
        inflateTipLayer();
        playButton.setVisibility(8);
        tipRootLayout.setVisibility(View.VISIBLE);
        tipTextView.setText(message);
        tipButton.setText(R.string.dl_player_player_error_btn_tip);
        if (buttonIcon == null) {
            buttonIcon = getResources().getDrawable(R.drawable.dl_item_with_player_retry_selector);
            buttonIcon.setBounds(0, 0, buttonIcon.getIntrinsicWidth(), buttonIcon.getIntrinsicHeight());
        }
        tipButton.setCompoundDrawables(buttonIcon, null, null, null);
    }

    @Override
    public final void setPaused(boolean paused) {
        if (paused) {
            playButton.setImageResource(R.drawable.dl_player_play);
        } else {
            playButton.setImageResource(R.drawable.dl_player_pause);
        }
    }

    @Override
    public final void onEnterEditMode() {
        taskItemViewHolder.enterEditMode();
    }

    @Override
    public final void onPlayStateChanged(int state) {
        // Only state 1 does anything: it hides the play button and the progress text. Every other
        // state is ignored.
        switch (state) {
            case 0:
            default:
                return;
            case 1:
                playButton.setVisibility(8);
                progressText.setVisibility(View.GONE);
                return;
        }
    }

    @Override
    public final void onOpenFullPlayer() {
        PlayerLauncher.startPlayer(getContext(), taskInfo, "dlcenter_player");
        DownloadReporter.reportOpenPlayer(taskInfo.mTitle, taskInfo.mFileSize, taskInfo.getTaskId(), position, getTabId());
    }

    @Override
    public final void detachPlayerView() {
        if (playerView != null) {
            playerParent.removeView(playerView);
        }
        playerView = null;
        if (tipRootLayout != null) {
            tipRootLayout.setVisibility(View.INVISIBLE);
        }
        showPlayButton();
        updateProgressText();
        playType = 0;
        dlnaButton.setVisibility(8);
        muteButton.setVisibility(8);
        playButton.setImageResource(R.drawable.dl_player_play);
    }

    @Override
    public final void onPause() {
        playButton.setImageResource(R.drawable.dl_player_play);
    }

    @Override
    public final void onResume() {
        progressText.setVisibility(View.GONE);
        // The DLNA button shows only when the controller, its player and its DLNA controller all
        // exist and DLNA is enabled. Each link is checked for null before it is used.
        boolean z = playerController != null && playerController.vodPlayer != null && playerController.vodPlayer.getDlnaController() != null ? playerController.vodPlayer.getDlnaController().isDlnaEnabled() : false;
        dlnaButton.setVisibility(z ? 0 : 8);
        muteButton.setVisibility(View.VISIBLE);
        // Here playerController is used without a check, so onResume needs a bound controller.
        muteButton.setSelected(playerController.muted);
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.dl_player_pause);
    }

    public final void loadPoster() {
        // Loads the thumbnail only while the frame holds no player view, so a live player is never
        // covered. taskInfo is cast to DownloadTaskInfo, so it must be one.
        if (playerParent.getChildCount() <= 0) {
            ThumbnailLoader.getInstance().loadVideoIconScaled((DownloadTaskInfo) this.taskInfo, this.posterView, this.taskInfo.getPlayableBtSubTask(), ImageView.ScaleType.FIT_CENTER);
        }
    }

    public View getPlayerView() {
        return playerView;
    }

    public String getTabId() {
        return tabId;
    }

    public final void updateProgressText() {
        // Takes duration and played time from the playable sub-task when there is one, otherwise
        // from the task.
        BTSubTaskInfo playableBtSubTask = this.taskInfo.getPlayableBtSubTask();
        long videoDuration;
        long videoPlayedTime;
        if (playableBtSubTask != null) {
            videoDuration = playableBtSubTask.getVideoDuration();
            videoPlayedTime = playableBtSubTask.getVideoPlayedTime();
        } else {
            videoDuration = this.taskInfo.getVideoDuration();
            videoPlayedTime = this.taskInfo.getVideoPlayedTime();
        }
        // Zero or negative in either value hides the text. Equal values show the finished text
        // instead of a percentage.
        if (videoDuration <= 0 || videoPlayedTime <= 0) {
            progressText.setVisibility(View.GONE);
            return;
        }
        progressText.setVisibility(View.VISIBLE);
        if (videoDuration == videoPlayedTime) {
            progressText.setText("已播完");
            return;
        }
        // Multiplies in long before the cast, so large times do not overflow int; the division
        // truncates. Example: played 50000 of 200000 gives 5000000/200000 = 25, shown as 25%, and
        // 199 of 200 shows 99.
        int i = (int) ((videoPlayedTime * 100) / videoDuration);
        progressText.setText("播放到 " + i + "%");
    }

    public final void tryPlay() {
        new StringBuilder("try play ------  ").append(this.playerController);
        // Without a controller nothing happens, and the play button keeps its state.
        if (this.playerController == null) {
            return;
        }
        this.playButton.setVisibility(8);
        TaskInfo taskInfo = this.taskInfo;
        BTSubTaskInfo playableBtSubTask = taskInfo.getPlayableBtSubTask();
        int i = this.position;
        boolean isPlayingSubTask = this.playerController.isPlayingSubTask(taskInfo, playableBtSubTask);
        // The controller is on another item or idle. It stops anything playing or stopped, drops
        // its old view, and binds to this card with a new VodTaskInfo before a start path is
        // chosen.
        if (!isPlayingSubTask) {
            if (this.playerController.isVodPlaying() || this.playerController.isVodStopped()) {
                this.playerController.release();
            }
            this.playerController.releaseView();
            this.playerController.setListener(this);
            VodTaskInfo vodTaskInfo = new VodTaskInfo(taskInfo, playableBtSubTask, "dl_center_playNow_tab", false);
            this.playerController.setPlayInfo(vodTaskInfo);
            // 4 is INVISIBLE, so the button keeps its space while playback is set up.
            this.playButton.setVisibility(4);
            // Local files play without any network check
            if (DownloadTaskUtil.isPlayableTask(taskInfo) && DownloadTaskUtil.hasLocalFile(taskInfo)) {
                DownloadReporter.reportPlayStart(taskInfo.mTitle, taskInfo.mFileSize, taskInfo.getTaskId(), i, getTabId());
                this.playerController.startPlay(false);
                this.playType = 4;
            } else if ((playableBtSubTask != null && playableBtSubTask.mTaskStatus == 8) && FileCopyUtil.isFileExists(playableBtSubTask.mLocalFileName)) {
                DownloadReporter.reportPlayStart(taskInfo.mTitle, taskInfo.mFileSize, taskInfo.getTaskId(), i, getTabId());
                this.playerController.startPlay(false);
                this.playType = 4;
            } else if (!NetworkUtil.isNetworkAvailable()) {
                showMobileTip();
            } else if (NetworkUtil.isMobileNetwork()) {
                if (BusinessConfig.getInstance().isMobilePlayAllowed() || DownloadTaskUtil.isLocalPlayable(taskInfo)) {
                    resumePlayback();
                } else {
                    PlayableDialogHelper.show(getContext(), new MobileContinueListener(this), new MobileCancelListener(this));
                }
            } else {
                DownloadReporter.reportPlayStart(taskInfo.mTitle, taskInfo.mFileSize, taskInfo.getTaskId(), i, getTabId());
                if (taskInfo.getTaskStatus() == 4) {
                    this.playerController.stopVod();
                }
                this.playerController.resumeVod();
                this.playType = 4;
                taskInfo.getVideoPlayedTime();
                taskInfo.getVideoDuration();
            }
        } else if (isPlayingSubTask) {
            this.playButton.setVisibility(View.VISIBLE);
            this.playType = 4;
            if (this.playerController.isVodStopped()) {
                this.playerController.startPlayback();
            } else if (this.playerController.vodPlayer.isPlayCompleted()) {
                this.playerController.seekToStart();
                this.playerController.startPlayback();
            }
            DownloadReporter.reportPlayStart(taskInfo.mTitle, taskInfo.mFileSize, taskInfo.getTaskId(), i, getTabId());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dlna:
                if (this.playerController != null && this.playerController.vodPlayer != null && this.playerController.vodPlayer.getDlnaController() != null) {
                    this.playerController.vodPlayer.getDlnaController().startDlna();
                    DownloadReporter.reportPlayerClick("dlna", getTabId());
                    return;
                }
                return;
            case R.id.lottie_volume_opened:
            case R.id.player_mute:
                // The report names the action the tap performs, so a card that is muted now
                // reports turning the voice on.
                DownloadReporter.reportPlayerClick(this.playerController.muted ? "openVoice" : "closeVoice", getTabId());
                this.playerController.setMuted(!this.playerController.muted);
                this.muteButton.setSelected(this.playerController.muted);
                // When muted, the static mute button shows. When unmuted, it is hidden but keeps
                // its space, and the volume animation plays; its listener swaps the two back when
                // it ends or is cancelled.
                if (this.playerController.muted) {
                    this.muteButton.setVisibility(View.VISIBLE);
                    this.volumeView.setVisibility(8);
                    return;
                }
                this.muteButton.setVisibility(4);
                this.volumeView.setVisibility(View.VISIBLE);
                this.volumeView.playAnimation();
                this.volumeView.addAnimatorListener(new VolumeAnimatorListener(this));
                return;
            case R.id.player_tip_btn:
                DownloadReporter.reportPlayerClick("continue", getTabId());
                TaskInfo taskInfo = this.taskInfo;
                BTSubTaskInfo playableBtSubTask = taskInfo.getPlayableBtSubTask();
                // Report fields come from the playable sub-task when there is one, otherwise from
                // the task.
                boolean z = playableBtSubTask != null;
                String str = z ? playableBtSubTask.mTitle : taskInfo.mTitle;
                long j = z ? playableBtSubTask.mFileSize : taskInfo.mFileSize;
                long taskId = z ? playableBtSubTask.mTaskId : taskInfo.getTaskId();
                // 1, 2 and 5 restart with startPlay(false) when a controller is bound. 3, set by
                // the network tip, resumes at once for a task passing isLocalPlayable; otherwise
                // it opens a network-access prompt whose confirm resumes and whose cancel
                // releases. Any other value only hides the tip.
                switch (this.playType) {
                    case 1:
                        this.playType = 4;
                        if (this.playerController != null) {
                            this.playerController.startPlay(false);
                            DownloadReporter.reportPlayStart(str, j, taskId, this.position, this.tabId);
                            break;
                        }
                        break;
                    case 2:
                        this.playType = 4;
                        if (this.playerController != null) {
                            this.playerController.startPlay(false);
                            DownloadReporter.reportPlayStart(str, j, taskId, this.position, getTabId());
                            break;
                        }
                        break;
                    case 3:
                        if (DownloadTaskUtil.isLocalPlayable(this.taskInfo)) {
                            resumePlayback();
                        } else {
                            XLNetworkAccessDlgActivity.start(new NetworkConfirmListener(this), new NetworkCancelListener(this), "bxbb", taskInfo.getTaskId());
                        }
                        break;
                    case 5:
                        this.playType = 4;
                        if (this.playerController != null) {
                            this.playerController.startPlay(false);
                            DownloadReporter.reportPlayStart(str, j, taskId, this.position, getTabId());
                            break;
                        }
                        break;
                }
                // The tip is hidden after every branch, including values with no action.
                if (this.tipRootLayout != null) {
                    this.tipRootLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.tipRootLayout != null) {
            this.tipRootLayout.setVisibility(View.GONE);
        }
        showPlayButton();
        if (this.playerController != null && this.playerController.isVodPlaying() && this.playerController.isPlayingSubTask(this.taskInfo, this.taskInfo.getPlayableBtSubTask())) {
            this.playerController.release();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.playerParent = (FrameLayout) findViewById(R.id.player_real_parent);
        this.posterView = (ImageView) findViewById(R.id.task_video_poster);
        this.dlnaButton = findViewById(R.id.btn_dlna);
        this.dlnaButton.setOnClickListener(this);
        this.playButton = (ImageView) findViewById(R.id.player_center_play);
        this.tipStub = (ViewStub) findViewById(R.id.play_tip_layer_stub);
        this.coverView = (CircularCoverView) findViewById(R.id.player_cover_view);
        this.progressText = (TextView) findViewById(R.id.progressBar);
        this.muteButton = findViewById(R.id.player_mute);
        this.muteButton.setOnClickListener(this);
        this.volumeView = (LottieAnimationView) findViewById(R.id.lottie_volume_opened);
        this.volumeView.setOnClickListener(this);
        this.playButton.setOnClickListener(new PlayButtonClickListener(this));
        setOnClickListener(new ContainerClickListener(this));
        setOnLongClickListener(new ContainerLongClickListener(this));
    }

    /**
     * When a controller is bound, the mute button's selected state follows its muted flag at once;
     * null leaves the button unchanged.
     */
    public void setDLPlayerController(PlayableController dlPlayerController) {
        this.playerController = dlPlayerController;
        if (this.playerController != null) {
            this.muteButton.setSelected(this.playerController.muted);
        }
    }

    public void setDLTaskItemViewHolder(DownloadTaskCardHolder taskItemViewHolder) {
        this.taskItemViewHolder = taskItemViewHolder;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
