/*
 * Turns one download task into a card row of the download center list, and turns taps on that card
 * into download, open, play and install actions. bind is the main path: it picks the embedded
 * player or the icon, fills title, size and tag row, and chooses status text and the action button
 * from the task status. It then runs each promotion banner for the task and settles speedup
 * buttons, pending-state overrides, margins and text size. The taskItem and taskInfo fields that
 * bind stores are the shared state the click handlers read, so they act on whatever task was bound
 * last. The static handlers that open, play, install or change a task return without acting until
 * initHolder or setDownloadControl has supplied a DownloadControl.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.GlideRequests;
import com.cyvolio.common.androidutil.ApkUtil;
import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.commonview.RedPointListZHTextView;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.dialog.DialogDisplayManager;
import com.cyvolio.downloadprovider.download.PlayerLauncher;
import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.center.newcenter.menu.TaskMoreOperateMenu;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard.DLAutoPlayView;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard.DLBigCardPlayerContainerView;
import com.cyvolio.downloadprovider.download.center.widget.DLTaskProgressView;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.core.extra.TaskExtraManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.errorcode.ErrorTipManager;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter;
import com.cyvolio.downloadprovider.download.freetrial.helper.TrialTextBuilder;
import com.cyvolio.downloadprovider.download.player.controller.PlayPositionHelper;
import com.cyvolio.downloadprovider.download.player.playable.AutoPlayStrategy;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardManager;
import com.cyvolio.downloadprovider.download.speed.card.SpeedCardReport;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;
import com.cyvolio.downloadprovider.download.speed.team.widget.TeamSpeedBannerItem;
import com.cyvolio.downloadprovider.download.tasklist.list.adapter.BaseTaskBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskViewHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.extra.ExtraBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial.FreeTrialBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.freetrial.FreeTrialBannerConfig;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain.LowSpeedExplainBannerHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain.LowSpeedExplainBannerView;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.card.RedEnvelopeBannerCard;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedupTrialBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view.SuperSpeedUpButton;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard.TaskCardBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard.TaskCardBannerController;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard.TaskCardBannerManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.CountdownManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.DismissRecord;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.GiftPrefs;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.TenDayGiftManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket.VipRedPacketBanner;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket.VipRedPacketManager;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.vipredpacket.VipRedPacketTimer;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadError;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.download.util.thumbnail.ThumbnailLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.plugin.PluginManager;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;
import com.cyvolio.vip.speed.SpeedTaskUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Card view holder for one task. It is also the click listener of its root, more and select
 * buttons, and the callback target of the four banner helpers built in the constructor, so their
 * events come back here.
 */
public class DownloadTaskCardHolder
        extends TaskViewHolder
        implements View.OnClickListener, BaseTaskBanner.Callback {
    private static final String TAG = "cw";
    /**
     * lastTaskInfo and lastRevision guard the redraw skip in bind. bind resets them to null and 0
     * when it gets an item with no task, and a zero lastRevision turns the skip off.
     */
    private DownloadTaskInfo lastTaskInfo;
    TaskListItem taskItem;
    private ViewStub btTipViewStub;
    private ViewGroup btSubNumLayout;
    private TextView btNumTextView;
    protected DownloadTaskInfo taskInfo;
    private PlayableController playerController;
    private AutoPlayStrategy autoPlayHelper;
    private int lastRevision = 0;
    private boolean playTagShown = false;
    /**
     * One listener per button role, each built with this holder. setOpenButtonState,
     * setOperateButton or the speedup part of bind attach them to openButton, openButton2 or
     * vipSpeedupButton, replacing whichever listener the button had before.
     */
    private View.OnClickListener openClickListener = new PrimaryActionClickListener(this);
    private View.OnClickListener installClickListener = new SecondaryActionClickListener(this);
    private View.OnClickListener playClickListener = new TertiaryActionClickListener(this);
    private View.OnClickListener pauseClickListener = new ReportStateTwoClickListener(this);
    private View.OnClickListener retryMissingClickListener = new ReDownloadClickListener(this);
    private View.OnClickListener retryFailedClickListener = new FailRetryClickListener(this);
    private View.OnClickListener resumeClickListener = new ReportDownloadStateOneClickListener(this);
    private View.OnClickListener speedupClickListener = new ReportStateFiveClickListener(this);
    /**
     * Speed flags recomputed near the end of every bind. isFreeTrial is set when a trial runs for
     * the task, and isSpeedCardActive when the task has status 2 and an opened speed card.
     * showSuperSpeedup is set only when neither holds and SuperSpeedUpHelper allows it.
     * updateLowSpeedBanner reads isFreeTrial, so it must run after these are set.
     */
    private boolean isFreeTrial = false;
    private boolean showSuperSpeedup = false;
    private boolean isSpeedCardActive = false;
    /**
     * Field initializers run before the constructor body, so getDefaultType is called before any
     * subclass field is set, and an override should not read its own fields. The value goes to
     * each banner helper and to cardBannerManager in the constructor and is never reassigned.
     */
    private int cardStyle = getDefaultType();
    private final Context context;
    int tabIndex;
    protected DLAutoPlayView autoPlayView;
    private DLBigCardPlayerContainerView playerContainer;
    /**
     * Single parent that all four helpers and cardBannerManager receive, so every banner of the
     * card is drawn into this one container.
     */
    private ViewGroup bannerContainer;
    protected TaskCardBanner taskCardBannerHelper;
    protected RedEnvelopeBannerCard redEnvelopeBannerHelper;
    protected LowSpeedExplainBannerView lowSpeedBannerHelper;
    private ExtraBanner extraBannerHelper;
    private ImageView iconImageView;
    protected RedPointListZHTextView titleTextView;
    protected DLTaskProgressView progressView;
    private View loadingIndicator;
    private ImageView statusImageView;
    protected TextView statusTextView;
    private TextView statusTextView2;
    protected TextView speedTextView;
    private TextView speedupSpeedTextView;
    private TextView remainTextView;
    protected TextView sizeTextView;
    private View playTagView;
    private TextView episodeTextView;
    private View tagDivider1;
    private View tagDivider2;
    private View tagDivider3;
    private TextView subTaskNumTextView;
    private TextView openButton;
    private TextView openButton2;
    protected TextView vipSpeedupButton;
    protected SuperSpeedUpButton superSpeedUpButton;
    private ImageView editModeSelectButton;
    protected TextView speedupErrorTextView;
    private View moreOperateButton;
    protected Space bottomSpace;
    private TextView speedCardTextView;
    private View teamSpeedTagView;
    /**
     * Holds the super speedup, free trial, team speed, VIP red packet and ten days banners, which
     * bind creates on first use and fills. Its downloadControl must mirror the holder's;
     * setDownloadControl keeps the two in sync.
     */
    protected CardBannerManager cardBannerManager;

    /**
     * The view must be a DLAutoPlayView, since it is cast directly, and must contain every id
     * looked up below. The calls right after the lookups on editModeSelectButton,
     * moreOperateButton and speedCardTextView need those views to exist. The auto-play view and
     * player container are wired to this holder first, so they can call back into it.
     */
    public DownloadTaskCardHolder(Context context, View view, int tabIndex) {
        super(view);
        this.context = context;
        this.tabIndex = tabIndex;
        this.autoPlayView = (DLAutoPlayView) view;
        this.autoPlayView.setDLTaskItemViewHolder(this);
        this.playerContainer = (DLBigCardPlayerContainerView) this.autoPlayView.findViewById(R.id.dl_task_player_contain);
        this.playerContainer.setTabId(DLCenterUtil.getTabName(this.tabIndex));
        this.playerContainer.setDLTaskItemViewHolder(this);
        this.autoPlayView.setDLBigCardPlayerContainerView(this.playerContainer);
        // Each of the four banner helpers gets the same container, this holder as its callback and
        // the same card style.
        this.bannerContainer = (ViewGroup) view.findViewById(R.id.task_card_banner_container);
        this.taskCardBannerHelper = new TaskCardBanner(getContext(), this.bannerContainer);
        this.taskCardBannerHelper.callback = this;
        this.taskCardBannerHelper.setCardStyle(this.cardStyle);
        this.redEnvelopeBannerHelper = new RedEnvelopeBannerCard(getContext(), this.bannerContainer);
        this.redEnvelopeBannerHelper.callback = this;
        this.redEnvelopeBannerHelper.setCardStyle(this.cardStyle);
        this.lowSpeedBannerHelper = new LowSpeedExplainBannerView(getContext(), this.bannerContainer);
        this.lowSpeedBannerHelper.callback = this;
        this.lowSpeedBannerHelper.setCardStyle(this.cardStyle);
        this.extraBannerHelper = new ExtraBanner(getContext(), this.bannerContainer);
        this.extraBannerHelper.callback = this;
        this.extraBannerHelper.setCardStyle(this.cardStyle);
        this.iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
        this.titleTextView = (RedPointListZHTextView) view.findViewById(R.id.titleTextView);
        this.progressView = ((DLTaskProgressView) view.findViewById(R.id.progressBar));
        this.loadingIndicator = view.findViewById(R.id.runningStatusLayout);
        this.statusImageView = ((ImageView) view.findViewById(R.id.statusImageView));
        this.statusTextView = ((TextView) view.findViewById(R.id.statusTextView));
        this.statusTextView2 = ((TextView) view.findViewById(R.id.statusTextView2));
        this.speedTextView = ((TextView) view.findViewById(R.id.speedTextView));
        this.speedupSpeedTextView = ((TextView) view.findViewById(R.id.speedupSpeedTextView));
        this.remainTextView = ((TextView) view.findViewById(R.id.remainTextView));
        this.sizeTextView = ((TextView) view.findViewById(R.id.tagSize));
        this.playTagView = view.findViewById(R.id.tagPlay);
        this.episodeTextView = ((TextView) view.findViewById(R.id.tagEpisode));
        this.tagDivider1 = view.findViewById(R.id.tagDivider1);
        this.tagDivider2 = view.findViewById(R.id.tagDivider2);
        this.tagDivider3 = view.findViewById(R.id.tagDivider3);
        this.subTaskNumTextView = ((TextView) view.findViewById(R.id.tag_sub_task_num));
        this.openButton = ((TextView) view.findViewById(R.id.openButton));
        this.openButton2 = ((TextView) view.findViewById(R.id.openButton2));
        this.vipSpeedupButton = ((TextView) view.findViewById(R.id.vipspeedupButton));
        this.superSpeedUpButton = ((SuperSpeedUpButton) view.findViewById(R.id.vipSuperSpeedupButton));
        this.editModeSelectButton = ((ImageView) view.findViewById(R.id.edit_mode_select_btn));
        this.speedupErrorTextView = ((TextView) view.findViewById(R.id.speedup_error_tv));
        this.editModeSelectButton.setOnClickListener(this);
        this.moreOperateButton = view.findViewById(R.id.more_operate_btn);
        this.moreOperateButton.setOnClickListener(this);
        // The root view sends short taps to onClick, which matches them by the dl_task_card_root
        // id, and long presses to CardLongClickListener.
        view.setOnClickListener(this);
        view.setOnLongClickListener(new CardLongClickListener(this));
        this.bottomSpace = ((Space) view.findViewById(R.id.space_bottom));
        this.speedCardTextView = ((TextView) this.itemView.findViewById(R.id.speedCardTv));
        this.speedCardTextView.setOnClickListener(new SpeedCardClickListener(this));
        this.teamSpeedTagView = this.itemView.findViewById(R.id.team_speed_tag_view);
        // getDownloadControl may not hold a control yet, because initHolder supplies it after
        // construction. setDownloadControl later updates the manager's copy.
        this.cardBannerManager = new CardBannerManager(this.bannerContainer, this.cardStyle, this);
        this.cardBannerManager.downloadControl = getDownloadControl();
    }

    /**
     * Uses the theme-aware getDrawable overload with a null theme on API 21 and later, and the
     * older one-argument form below that. Callers set the bounds themselves because
     * setCompoundDrawables needs them.
     */
    private Drawable getDrawable2(int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            return this.itemView.getResources().getDrawable(resId, null);
        }
        return this.itemView.getResources().getDrawable(resId);
    }

    /**
     * Inflated with attachToRoot false, so the list attaches the card itself.
     */
    public static View inflateCardView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_dl_task_card, parent, false);
    }

    /**
     * Factory for adapters: it inflates the card, builds the holder and wires control and host.
     * The position argument is stored as tabIndex by both the constructor and initHolder, so it
     * has to be the tab index.
     */
    public static DownloadTaskCardHolder create(Context context, ViewGroup parent, DownloadControl control, DLCenterHost header, int position) {
        long timeMillis = System.currentTimeMillis();
        View view = inflateCardView(context, parent);
        new StringBuilder("  inflate cost:  ").append(System.currentTimeMillis() - timeMillis);
        DownloadTaskCardHolder holder = new DownloadTaskCardHolder(context, view, position);
        initHolder(holder, control, header, position);
        return holder;
    }

    /**
     * Only states 4 and 6 change the button. State 4 shows "打开" (open). State 6 falls out of the
     * empty case to the code after the switch, which shows "安装" (install). Any other value returns
     * and leaves the button untouched. Both states use the same open icon and make the chosen
     * button visible. The chosen button is openButton2 on the second-button tab and openButton
     * otherwise.
     */
    private void setOpenButtonState(int state, View.OnClickListener listener) {
        TextView textView = this.openButton;
        if (isSecondOpenButton()) {
            textView = this.openButton2;
        }
        switch (state) {
            default:
                return;
            case 4:
                textView.setVisibility(View.VISIBLE);
                textView.setText("打开");
                textView.setOnClickListener(listener);
                Drawable openDrawable = getDrawable2(R.drawable.dl_operate_icon_open);
                openDrawable.setBounds(0, 0, openDrawable.getIntrinsicWidth(), openDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(openDrawable, null, null, null);
                return;
            case 6:
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText("安装");
        textView.setOnClickListener(listener);
        Drawable installDrawable = getDrawable2(R.drawable.dl_operate_icon_open);
        installDrawable.setBounds(0, 0, installDrawable.getIntrinsicWidth(), installDrawable.getIntrinsicHeight());
        textView.setCompoundDrawables(installDrawable, null, null, null);
    }

    /**
     * Maps an action code to label, icon and listener on the given button. Code 1 gives "下载"
     * (download) with the resume listener, 2 gives "暂停" (pause) with the pause listener, 3 gives
     * "下载" with the retry icon and the failed-retry listener, and 4 has the same look with the
     * missing-file listener. Code 5 gives "播放" (play). Other codes leave the button as it is, and
     * visibility is left to the caller.
     */
    private void setOperateButton(int state, TextView textView) {
        switch (state) {
            default:
                return;
            case 1:
                textView.setOnClickListener(this.resumeClickListener);
                textView.setText("下载");
                Drawable downloadDrawable = getDrawable2(R.drawable.dl_operate_icon_download);
                downloadDrawable.setBounds(0, 0, downloadDrawable.getIntrinsicWidth(), downloadDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(downloadDrawable, null, null, null);
                return;
            case 2:
                textView.setOnClickListener(this.pauseClickListener);
                textView.setText("暂停");
                Drawable pauseDrawable = getDrawable2(R.drawable.dl_operate_icon_pause_download);
                pauseDrawable.setBounds(0, 0, pauseDrawable.getIntrinsicWidth(), pauseDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(pauseDrawable, null, null, null);
                return;
            case 3:
                textView.setOnClickListener(this.retryFailedClickListener);
                textView.setText("下载");
                Drawable retryDrawable = getDrawable2(R.drawable.dl_operate_icon_retry);
                retryDrawable.setBounds(0, 0, retryDrawable.getIntrinsicWidth(), retryDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(retryDrawable, null, null, null);
                return;
            case 4:
                textView.setOnClickListener(this.retryMissingClickListener);
                textView.setText("下载");
                Drawable missingRetryDrawable = getDrawable2(R.drawable.dl_operate_icon_retry);
                missingRetryDrawable.setBounds(0, 0, missingRetryDrawable.getIntrinsicWidth(), missingRetryDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(missingRetryDrawable, null, null, null);
                return;
            case 5:
                textView.setOnClickListener(this.playClickListener);
                textView.setText("播放");
                Drawable playDrawable = getDrawable2(R.drawable.download_detail_play);
                playDrawable.setBounds(0, 0, playDrawable.getIntrinsicWidth(), playDrawable.getIntrinsicHeight());
                textView.setCompoundDrawables(playDrawable, null, null, null);
                return;
        }
    }

    /**
     * Only the extra-speed text is recolored: gold for tasks DownloadTaskUtil marks as super VIP,
     * accent blue for all others.
     */
    private void setSpeedTextColor(long taskId) {
        if (DownloadTaskUtil.isSuperVipTask(taskId)) {
            this.speedupSpeedTextView.setTextColor(getContext().getResources().getColor(R.color.payment_svip_speed_txt_golden));
            return;
        }
        this.speedupSpeedTextView.setTextColor(getContext().getResources().getColor(R.color.task_card_accent_color_blue_style2));
    }

    /**
     * Runs the action tied to the card buttons. Codes 1 (resume), 2 (pause) and 3 (retry) each
     * call refresh afterwards, so the card shows the new state at once. Code 5 starts a speedup
     * trial from the task list, and other codes do nothing. Nothing runs without a control and a
     * bound task.
     */
    static void handleTaskAction(DownloadTaskCardHolder holder, int action) {
        DownloadControl control = holder.getDownloadControl();
        if (control != null) {
            DownloadTaskInfo taskInfo = holder.taskInfo;
            if (taskInfo != null) {
                // Action 5 does not refresh the card; whatever it changes shows up on the next
                // bind.
                if (action != 5) {
                    switch (action) {
                        case 1:
                            control.resumeTask(taskInfo);
                            holder.refresh();
                            return;
                        case 2:
                            control.pauseTask(taskInfo);
                            holder.refresh();
                            return;
                        case 3:
                            control.retryTask(taskInfo);
                            holder.refresh();
                            // a retry that failed again is checked once more a little later
                            if (holder.taskInfo.getTaskStatus() == 16) {
                                new Handler().postDelayed(new RetryCheckRunnable(holder), 6000L);
                            }
                            return;
                        default:
                            break;
                    }
                } else {
                    holder.getDownloadControl().startSpeedupTrial(holder.taskInfo.getTaskId(), PayFrom.DOWNLOAD_LIST_SPEEDUP, TrailFrom.TASK_LIST);
                }
            }
        }
    }

    /**
     * Must run before the card is used. Click handlers need the control, markTaskSeen and
     * hideSpeedupButton use host, and report tab names come from tabIndex.
     */
    public static void initHolder(DownloadTaskCardHolder holder, DownloadControl control, DLCenterHost header, int position) {
        holder.setDownloadControl(control);
        holder.host = header;
        holder.tabIndex = position;
    }

    /**
     * For BT tasks, the tag row shows "已下载X个(共N个)", counting sub-tasks whose status is 8. A
     * separate "共N个" tip appears when the embedded player is hidden. Non-BT tasks hide both. When
     * subTaskNumTextView is absent, nothing is written for a BT task.
     */
    private void updateBtSubTasks(DownloadTaskInfo info, boolean isBtTask) {
        if (isBtTask) {
            if (this.subTaskNumTextView != null) {
                this.subTaskNumTextView.setVisibility(View.VISIBLE);
                this.tagDivider3.setVisibility(View.VISIBLE);
            }
            List list = DownloadTaskManager.getInstance().getBtSubTasks(info.getTaskId());
            // Example: five sub-tasks of which three have status 8 give finishedCount 3 and the
            // text "已下载3个(共5个)".
            int finishedCount = 0;
            if ((list != null) && (list.size() > 0)) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((BTSubTaskInfo) iterator.next()).mTaskStatus == 8) {
                        finishedCount++;
                    }
                }
            }
            if (this.subTaskNumTextView != null) {
                // An empty or absent sub-task list clears the count text and hides the tip, but
                // leaves the tag and divider visible.
                if ((list == null) || (list.size() == 0)) {
                    this.subTaskNumTextView.setText("");
                    if (this.btSubNumLayout != null) {
                        this.btSubNumLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                this.subTaskNumTextView.setText("已下载" + finishedCount + "个(共" + list.size() + "个)");

                // While the embedded player is visible, the separate tip stays hidden and the
                // count appears only in the tag row.
                if (this.playerContainer.getVisibility() == 0) {
                    if (this.btSubNumLayout != null) {
                        this.btSubNumLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The ViewStub is inflated once per holder. After that btTipViewStub stays
                    // set, and the inflated layout and its text view are reused on every later
                    // bind, whatever task is bound.
                    if (this.btTipViewStub == null) {
                        this.btTipViewStub = (ViewStub) this.itemView.findViewById(R.id.bt_tip_view);
                        this.btTipViewStub.inflate();
                        this.btSubNumLayout = (ViewGroup) this.itemView.findViewById(R.id.bt_sub_num_layout);
                        this.btSubNumLayout.setBackgroundResource(R.drawable.bt_tip_bg_for_player);
                        this.btNumTextView = (TextView) this.itemView.findViewById(R.id.bt_num);
                    }

                    this.btNumTextView.setText("共" + list.size() + "个");
                    this.btSubNumLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            return;
        }
        // This only hides the views; an inflated tip stays in the view tree for later BT binds.
        if (this.subTaskNumTextView != null) {
            this.subTaskNumTextView.setVisibility(View.GONE);
            this.tagDivider3.setVisibility(View.GONE);
        }
        if (this.btSubNumLayout != null) {
            this.btSubNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tasks that DownloadTaskUtil says should open a detail page go to PlayerLauncher and are not
     * marked seen. All others are opened through the control with this tab's name and then marked
     * seen.
     */
    static void onOpenClick(DownloadTaskCardHolder holder) {
        DownloadControl control = holder.getDownloadControl();
        if (control != null) {
            DownloadTaskInfo taskInfo = holder.taskInfo;
            if (taskInfo != null) {
                if (DownloadTaskUtil.shouldOpenDetail(taskInfo)) {
                    PlayerLauncher.launch(holder.getContext(), holder.taskInfo, holder.getReportFrom());
                    return;
                }
                control.openTask(holder.taskInfo, DLCenterUtil.getTabName(holder.tabIndex), "download_list");
                holder.markTaskSeen();
            }
        }
    }

    /**
     * Edit mode shows the select toggle with its selected or unselected image, and hides the more
     * button and the VIP speedup button. Normal mode shows the more button and keeps the toggle
     * INVISIBLE, so it still takes its space. It also hides the speedup button for status 8 tasks.
     */
    private void updateSelectState(TaskListItem item) {
        if (isEditMode()) {
            hideSpeedupButton();
            this.editModeSelectButton.setVisibility(View.VISIBLE);
            this.moreOperateButton.setVisibility(View.GONE);
            int selectRes = item.isSelected() ? R.drawable.big_selected : R.drawable.big_unselected;
            this.editModeSelectButton.setImageResource(selectRes);
        } else {
            DownloadTaskInfo taskInfo = this.taskInfo;
            boolean isFinished = taskInfo != null && taskInfo.getTaskStatus() == 8;
            if (isFinished) {
                hideSpeedupButton();
            }
            this.moreOperateButton.setVisibility(View.VISIBLE);
            this.editModeSelectButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty display name shows "正在加载" (loading) and hides the size tag with INVISIBLE, so the
     * tag row keeps its layout. BT tasks get the "[BT任务]" prefix. The red head point follows
     * shouldShowRedPoint; markTaskSeen calls this method again after marking a task seen so the
     * point updates.
     */
    @SuppressLint({"DefaultLocale"})
    private void updateTitle(DownloadTaskInfo taskInfo, boolean isBtTask) {
        getContext();
        String titleText = DownloadTaskUtil.getDisplayName(taskInfo);
        boolean showHeadPoint = DownloadTaskUtil.shouldShowRedPoint(taskInfo);
        this.titleTextView.setShowHeadPoint(showHeadPoint);
        if (TextUtils.isEmpty(titleText)) {
            titleText = "正在加载";
            this.sizeTextView.setVisibility(View.INVISIBLE);
        } else {
            this.sizeTextView.setVisibility(View.VISIBLE);
        }
        if (isBtTask) {
            titleText = "[BT任务]" + titleText;
        }

        this.titleTextView.setText(titleText);
        this.titleTextView.requestLayout();
    }

    /**
     * Opens the task through the control like the fallback of onOpenClick, without the detail-page
     * check, then marks it seen.
     */
    static void onInstallClick(DownloadTaskCardHolder holder) {
        DownloadControl control = holder.getDownloadControl();
        if (control != null) {
            DownloadTaskInfo taskInfo = holder.taskInfo;
            if (taskInfo != null) {
                control.openTask(taskInfo, DLCenterUtil.getTabName(holder.tabIndex), "download_list");
                holder.markTaskSeen();
            }
        }
    }

    /**
     * For status 8 tasks it checks the local file and then marks the task seen. For any other
     * status it sets the saved play position to -1 and starts the VOD player directly with the
     * holder's context.
     */
    static void onPlayClick(DownloadTaskCardHolder holder) {
        DownloadControl control = holder.getDownloadControl();
        if (control != null) {
            DownloadTaskInfo taskInfo = holder.taskInfo;
            if (taskInfo != null) {
                if (taskInfo.getTaskStatus() == 8) {
                    TaskInfo finishedTask = holder.taskInfo;
                    String tabName = DLCenterUtil.getTabName(holder.tabIndex);
                    // BT tasks and tasks without a local file name skip every file check and go
                    // straight to markTaskSeen.
                    if (finishedTask != null && finishedTask.mTaskType != DownloadManager.TaskType.BT) {
                        String localFileName = finishedTask.mLocalFileName;
                        if (!TextUtils.isEmpty(localFileName)) {
                            // A missing file triggers a redownload and a zero-size file only shows
                            // a toast. Only an existing, non-empty file is consumed, reported and
                            // possibly played.
                            if (!new File(localFileName).exists()) {
                                control.redownloadMissing(finishedTask, tabName);
                            } else if (finishedTask.mFileSize == 0L) {
                                XLToast.showToast(control.context.getString(R.string.download_list_invalid_file));
                            } else {
                                // Marks the task consumed in memory and bumps mRevision, so the
                                // next bind redraws the card instead of taking the redraw skip. It
                                // also records the mark through TaskExtraManager. The report event
                                // depends on whether the file name maps to the video category. The
                                // player starts only for names XLFileTypeUtil calls playable,
                                // using the application context.
                                finishedTask.setConsumed(true);
                                finishedTask.mRevision++;
                                TaskExtraManager.getInstance().markConsumed(finishedTask.getTaskId());
                                if (XLFileTypeUtil.getFileCategoryType(localFileName)
                                        == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY) {
                                    DownloadReporter.reportOpenFinished("dl_finish_open_video", "finish",
                                            tabName, DownloadReporter.getFileTypeForReport(finishedTask),
                                            finishedTask.mCreateOrigin);
                                } else if (finishedTask != null) {
                                    DownloadReporter.reportOpenFinished("dl_finish_other", "finish", tabName,
                                            DownloadReporter.getFileTypeForReport(finishedTask), finishedTask.mCreateOrigin);
                                }
                                if (XLFileTypeUtil.isPlayable(localFileName)) {
                                    VodPlayerActivityNew.startVodPlayer(BrothersApplication.getInstance(), finishedTask, null, "download_list");
                                }
                            }
                        }
                    }
                    holder.markTaskSeen();
                    return;
                }
                PlayPositionHelper.setStartPosition(holder.taskInfo.getTaskId(), -1, false);
                VodPlayerActivityNew.startVodPlayer(holder.getContext(), holder.taskInfo, null, "download_list");
            }
        }
    }

    static String tabNameOf(DownloadTaskCardHolder holder) {
        return DLCenterUtil.getTabName(holder.tabIndex);
    }

    /**
     * Reports the click. If SpeedTaskUtil says the task is not active but SpeedCardManager still
     * lists it as opened, the card is released: the task key is removed, speedCardCount is
     * decremented, and the speed task is stopped. Once the count reaches zero or below, all
     * unlocked keys are cleared and the count is held at 0. Example: a count of 1 becomes 0, so
     * the unlocked keys are cleared.
     */
    static void onSpeedCardClick(DownloadTaskCardHolder holder) {
        DownloadTaskInfo taskInfo = holder.taskInfo;
        if (taskInfo != null) {
            SpeedCardReport.reportClick(taskInfo);
            String taskKey = SpeedCardManager.getTaskKey(taskInfo);
            boolean isSpeeding = SpeedTaskUtil.isTaskActive(taskInfo.getTaskId());
            String.format(Locale.CHINA, "任务（%d）发起加速包加速：%s",
                    Long.valueOf(taskInfo.getTaskId()), Boolean.valueOf(isSpeeding));
            if (!isSpeeding) {
                SpeedCardManager manager = SpeedCardManager.SingletonHolder.getInstance();
                long taskId = taskInfo.getTaskId();
                if (manager.isOpenedTask(taskKey) && !SpeedTaskUtil.isTaskActive(taskId)) {
                    manager.removeOpenedTask(taskKey);
                    manager.speedCardCount--;
                    if (manager.speedCardCount <= 0) {
                        manager.unlockedTaskKeys.clear();
                        manager.speedCardCount = 0;
                    }
                    SpeedTaskUtil.stopTask(taskId);
                }
            }
        }
    }

    /**
     * Only unseen tasks with status 8 change. The task is marked seen and the host redraws this
     * adapter position. The title is redrawn so the red point goes away, and the change is saved
     * through DownloadTaskManager. For any other task the call does nothing.
     */
    final void markTaskSeen() {
        DownloadTaskInfo taskInfo = this.taskInfo;
        if (taskInfo != null && taskInfo.isUnseen() && this.taskInfo.getTaskStatus() == 8) {
            this.taskInfo.markToSeen();
            if (this.host != null) {
                this.host.notifyItemChanged(getAdapterPosition());
            }
            DownloadTaskInfo seenTask = this.taskInfo;
            updateTitle(seenTask, DownloadTaskUtil.isBtTask(seenTask));
            DownloadTaskManager.getInstance().updateTask(this.taskInfo);
        }
    }

    /**
     * Rebinds the stored item so the card shows the state an action changed; before the first bind
     * it does nothing.
     */
    final void refresh() {
        TaskListItem item = this.taskItem;
        if (item != null) {
            bind(item);
        }
    }

    /**
     * Undoes the error tip layout: hides the tip text and sets loadingIndicator's top margin back
     * to 0. The params are changed in place, so the change shows on the next layout, such as the
     * one the setLayoutParams call in bind triggers.
     */
    private void resetErrorTipMargin() {
        this.speedupErrorTextView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.loadingIndicator.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
    }

    /**
     * Hides the VIP speedup button and undoes what the showing path in bind records. It clears
     * mShowSpeedupButton and removes the task URL from the host's speedup URL collection. It does
     * nothing when the button or the bound task is missing.
     */
    private void hideSpeedupButton() {
        if ((this.vipSpeedupButton != null) && (this.taskInfo != null)) {
            this.vipSpeedupButton.setVisibility(View.GONE);
            this.taskInfo.mShowSpeedupButton = false;
            if ((this.host != null) && (this.host.getSpeedupUrls() != null)) {
                this.host.getSpeedupUrls().remove(this.taskInfo.mUrl);
            }
        }
    }

    /**
     * Tab index 1 outside PrivateSpaceActivity uses openButton2 and statusTextView2. Every other
     * tab, and the private space activity, uses openButton. bind, setOpenButtonState and the
     * status code all branch on this.
     */
    private boolean isSecondOpenButton() {
        return (this.tabIndex == 1) && (!(getContext() instanceof PrivateSpaceActivity));
    }

    /**
     * Three outcomes. A banner for the task with the player hidden removes the bottom space. A
     * banner with the player shown keeps the space and zeroes the player's top padding. No banner
     * keeps the space and gives a shown player the standard top padding. bind runs this before and
     * after the banners change, and it needs a bound task.
     */
    private void updatePlayerPadding() {
        if (BannerManager.getInstance().hasBanner(this.taskInfo.getTaskId())) {
            if (this.playerContainer.getVisibility() != 0) {
                this.bottomSpace.setVisibility(View.GONE);
                return;
            }
            this.bottomSpace.setVisibility(View.VISIBLE);
            if (this.playerContainer.getVisibility() == 0) {
                this.playerContainer.setPadding(this.playerContainer.getPaddingLeft(), 0, this.playerContainer.getPaddingRight(), this.playerContainer.getPaddingBottom());
            }
        } else {
            this.bottomSpace.setVisibility(View.VISIBLE);
            if (this.playerContainer.getVisibility() == 0) {
                this.playerContainer.setPadding(this.playerContainer.getPaddingLeft(), (int) getContext().getResources().getDimension(R.dimen.dl_task_card_player_top_padding), this.playerContainer.getPaddingRight(), this.playerContainer.getPaddingBottom());
            }
        }
    }

    /**
     * Starts edit mode from this card: it selects the item, posts it to editModeItem of the
     * DLCenterViewModel scoped to the hosting activity, then reports a press. The context must be
     * a FragmentActivity and an item must be bound. If edit mode is already on, it does nothing.
     */
    public final void enterEditMode() {
        if (!isEditMode()) {
            this.taskItem.setSelected(true);
            ViewModelProviders.of((FragmentActivity) getContext()).get(DLCenterViewModel.class).editModeItem.postValue(this.taskItem);
            DownloadReporter.reportCardAction("press");
        }
    }

    /**
     * The null check covers calls made before the constructor has created the manager.
     */
    @Override
    public final void setDownloadControl(DownloadControl downloadControl) {
        super.setDownloadControl(downloadControl);
        if (this.cardBannerManager != null) {
            this.cardBannerManager.downloadControl = downloadControl;
        }
    }

    /**
     * The strategy goes straight to the auto-play view; the holder also keeps its own reference.
     */
    public final void setAutoPlayHelper(AutoPlayStrategy autoPlayHelper) {
        this.autoPlayHelper = autoPlayHelper;
        this.autoPlayView.setDLAutoPlayHelper(autoPlayHelper);
    }

    /**
     * Passed to both the auto-play view and the player container. bind reads the container's copy
     * to pick the play button image and to decide on loading the poster.
     */
    public final void setPlayerController(PlayableController playerController) {
        this.playerController = playerController;
        this.autoPlayView.setDLPlayerController(playerController);
        this.playerContainer.setDLPlayerController(playerController);
    }

    /**
     * The player container's visibility is set first, because the icon, BT tip, padding,
     * open-button and divider steps all read it later. The steps after the early return read
     * this.taskInfo without null checks, which is why bind stops when the item has no task.
     */
    @Override
    public void bind(TaskListItem item) {
        super.bind(item);
        long timeMillis = System.currentTimeMillis();
        this.taskItem = item;
        this.taskInfo = item.getTaskInfo();
        this.autoPlayView.setAdapterPosition(getAdapterPosition());
        this.autoPlayView.setTaskInfo(this.taskInfo);
        this.playerContainer.setPosition(getAdapterPosition());
        this.playerContainer.setTaskInfo(this.taskInfo);
        this.autoPlayView.setPosition(getAdapterPosition());
        this.autoPlayView.setEditMode(this.editMode);
        boolean isProhibitPlayer = !PlayableController.isDlPlayerEnabled();
        boolean playerUnavailable = !PlayableController.isPlayerOpen();

        // The player shows only outside PrivateSpaceActivity, when the DL player is enabled and
        // open and the task is in a playable state; every other path hides it. When it is shown,
        // the progress text is hidden if the controller has an auto-play strategy. The play button
        // shows pause only while the controller plays this very task. The poster loads when the
        // controller is not playing this task.
        if (!(getContext() instanceof PrivateSpaceActivity)) {
            if (!isProhibitPlayer && !playerUnavailable) {
                if ((this.taskInfo != null) && (this.taskInfo.isInPlayableState())) {
                    this.playerContainer.setVisibility(View.VISIBLE);
                    this.playerContainer.updateProgressText();
                    if ((this.playerContainer.playerController != null) && (this.playerContainer.playerController.autoPlayStrategy != null)) {
                        this.playerContainer.progressText.setVisibility(View.GONE);
                    }
                    if ((this.playerContainer.playerController != null) && (this.playerContainer.playerController.isPlayingTask(this.playerContainer.taskInfo)) && (this.playerContainer.playerController.isVodPlaying())) {
                        this.playerContainer.playButton.setImageResource(R.drawable.dl_player_pause);
                    } else {
                        this.playerContainer.playButton.setImageResource(R.drawable.dl_player_play);
                    }

                    if ((this.playerContainer.playerController != null) && (!this.playerContainer.playerController.isPlayingTask(this.playerContainer.taskInfo))) {
                        this.playerContainer.loadPoster();
                    }
                } else {
                    this.playerContainer.setVisibility(View.GONE);
                }
            } else {
                this.playerContainer.setVisibility(View.GONE);
            }
        } else {
            this.playerContainer.setVisibility(View.GONE);
        }

        // The icon and the player never show together; the thumbnail load below checks this icon
        // visibility.
        if (this.playerContainer.getVisibility() == 0) {
            this.iconImageView.setVisibility(View.GONE);
        } else {
            this.iconImageView.setVisibility(View.VISIBLE);
        }

        // With no task, the last-bound record is cleared and the bind stops; player and icon were
        // already set above.
        if (this.taskInfo == null) {
            this.lastTaskInfo = null;
            this.lastRevision = 0;
            return;
        }

        // An expired pending state is cleared to -1 and the revision is bumped, so the redraw-skip
        // check below sees a change and the whole card is redrawn.
        if (this.taskInfo.mRunningInfo.isPendingExpired()) {
            this.taskInfo.mRunningInfo.setPendingStatus(-1);
            int revision = this.taskInfo.mRevision;
            this.taskInfo.mRevision = (revision + 1);
        }

        boolean isPlayTag = DownloadTaskUtil.isPlayable(this.taskInfo);

        boolean isBtTask = DownloadTaskUtil.isBtTask(this.taskInfo);

        updatePlayerPadding();
        // Redraw skip: if the same task object comes back with an unchanged, nonzero revision,
        // only the selection controls are refreshed. updatePlayerPadding has already run above, so
        // padding still follows banner changes.
        if ((this.taskInfo == this.lastTaskInfo) && (this.taskInfo.mRevision == this.lastRevision) && (this.lastRevision != 0)) {
            updateSelectState(this.taskItem);
            return;
        }
        boolean showSpeedupBtn = false;
        // The red envelope helper is hidden when it is still showing for a different task;
        // updateRedEnvelopeBanner decides again near the end.
        if ((this.redEnvelopeBannerHelper != null) && (this.redEnvelopeBannerHelper.getBannerVisibility() == 0) && (this.redEnvelopeBannerHelper.taskInfo != this.taskInfo)) {
            this.redEnvelopeBannerHelper.setBannerVisibility(View.GONE);
        }

        // On every full bind, the episode tag, play tag and VIP speedup button start hidden. They
        // are turned on below only where the task qualifies.
        this.episodeTextView.setVisibility(View.GONE);
        this.playTagView.setVisibility(View.GONE);
        this.playTagShown = false;
        hideSpeedupButton();

        if (this.taskInfo != null) {
            updateTitle(this.taskInfo, isBtTask);
            // Sizes of 0 or less show the unknown-size string instead of a formatted size.
            if (this.taskInfo.mFileSize > 0L) {
                String fileSizeStr = DownloadTimeFormatter.formatFileSize(this.taskInfo.mFileSize);
                this.sizeTextView.setText(fileSizeStr);
            } else {
                this.sizeTextView.setText(R.string.download_item_task_unknown_filesize);
            }
            // The episode tag needs a non-empty tag text, a playable task and a non-BT task.
            if ((!TextUtils.isEmpty(this.taskInfo.mEpisodeTagText)) && (isPlayTag) && (!isBtTask)) {
                this.episodeTextView.setVisibility(View.VISIBLE);
                this.episodeTextView.setText(this.taskInfo.mEpisodeTagText);
            }

            // The play tag shows for playable tasks whose file is present. For finished video
            // files the status code below hides it again.
            if ((isPlayTag) && (!this.taskInfo.mIsFileMissing)) {
                this.playTagView.setVisibility(View.VISIBLE);
                if (!this.playTagShown) {
                    this.playTagShown = true;
                }
                this.playTagView.setVisibility(View.VISIBLE);
                this.playTagShown = true;
            } else {
                this.playTagView.setVisibility(View.GONE);
                this.playTagShown = false;
            }

            // Finished APKs with the file present get a centered icon on the APK background. All
            // other tasks get a cropped thumbnail, and the null background clears what an earlier
            // APK bind set.
            if ((DownloadTaskUtil.isApk(this.taskInfo)) && (DownloadTaskUtil.isDownloadFinished(this.taskInfo)) && (!this.taskInfo.mIsFileMissing)) {
                this.iconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.iconImageView.setBackgroundResource(R.drawable.task_apk_icon_bg);
            } else {
                this.iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.iconImageView.setBackground(null);
            }

            // The thumbnail loads only while the icon is shown. It uses the style-2 icon
            // dimensions and the task's file-category icon resource.
            if (this.iconImageView.getVisibility() == View.VISIBLE) {
                ThumbnailLoader.getInstance().loadTaskIcon(this.taskInfo, this.iconImageView, this.iconImageView.getResources().getDimensionPixelSize(R.dimen.task_card_icon_image_style2_width), this.iconImageView.getResources().getDimensionPixelSize(R.dimen.task_card_icon_image_style2_height), TaskFileTypeUtil.TaskIconUtil.getTaskIconRes(this.taskInfo, TaskFileTypeUtil.getFileCategory(this.taskInfo)), null, null, null, null, true);
            }
        }

        DownloadTaskInfo taskInfo = this.taskInfo;
        this.statusTextView2.setVisibility(View.GONE);
        this.progressView.setTaskProgress(taskInfo);
        XLFileTypeUtil.EFileCategoryType fileType;

        new StringBuilder("  ---  taskStatus -----   ").append(taskInfo.getTaskStatus());

        // Status 2 shows speed and remaining time in place of the status icon and text. Every
        // other status takes the else branch, which hides the speed views and clears the error tip
        // first.
        if (taskInfo.getTaskStatus() == 2) {
            this.statusImageView.setVisibility(View.GONE);
            this.statusTextView.setVisibility(View.GONE);

            this.remainTextView.setVisibility(View.VISIBLE);
            this.speedTextView.setVisibility(View.VISIBLE);
            this.speedupSpeedTextView.setVisibility(View.VISIBLE);

            // A speed below 1 shows the linking text and no extra speed. showSpeedupBtn only feeds
            // the remaining-time check further down.
            if (taskInfo.mDownloadSpeed < 1) {
                showSpeedupBtn = false;
                this.speedupSpeedTextView.setVisibility(View.GONE);
                this.speedTextView.setText(R.string.download_item_task_status_linking);
            } else {
                long speed = taskInfo.mDownloadSpeed;
                String speedStr = DownloadTimeFormatter.Holder.getInstance().formatSpeed(speed);
                this.speedTextView.setText(speedStr);
                // Extra speed shows when the task has a VIP channel speedup or a VIP accelerated
                // speed above 100. If a speedup failure code exists and the accelerated speed is
                // below 100, only the sensitive-resource code keeps the text, as " (+0KB/s)".
                // Otherwise the text comes from getVipSpeedText when hasVipSpeed agrees, and is
                // hidden when it does not.
                if ((!taskInfo.mHasVipChannelSpeedup) && (taskInfo.mVipAcceleratedSpeed <= 100L)) {
                    showSpeedupBtn = false;
                    this.speedupSpeedTextView.setVisibility(View.GONE);
                } else {
                    showSpeedupBtn = true;
                    this.speedupSpeedTextView.setVisibility(View.VISIBLE);
                    DownloadError.SpeedupFailureCode code = DownloadError.getSpeedupFailureCode(taskInfo);
                    if ((code != null) && (taskInfo.mVipAcceleratedSpeed < 100L)) {
                        if (code == DownloadError.SpeedupFailureCode.SENSITIVE_RESOURCE_LIMITED) {
                            this.speedupSpeedTextView.setText(" (+0KB/s)");
                            setSpeedTextColor(taskInfo.getTaskId());
                        } else {
                            this.speedupSpeedTextView.setVisibility(View.GONE);
                        }
                    } else {
                        new StringBuilder("taskInfo.mVipAcceleratedSpeed = ").append(taskInfo.mVipAcceleratedSpeed);
                        if (!DownloadTaskUtil.hasVipSpeed(taskInfo)) {
                            this.speedupSpeedTextView.setVisibility(View.GONE);
                            showSpeedupBtn = false;
                        } else {
                            this.speedupSpeedTextView.setVisibility(View.VISIBLE);
                            setSpeedTextColor(taskInfo.getTaskId());
                            this.speedupSpeedTextView.setText(DownloadTaskUtil.getVipSpeedText(taskInfo));
                        }
                    }
                }
            }
            // The remaining time, in seconds, is shown in one unit and rounded down: 45 gives
            // "45秒", 125 gives "2分钟" and 7300 gives "2小时". Above 86400 the more-than string is
            // used, and a value of zero or less hides the view.
            if (taskInfo.mDownloadRemainTime > 0L) {
                Context context = getContext();
                String remainStr;
                long remainTime = taskInfo.mDownloadRemainTime;
                if (remainTime > 86400L) {
                    remainStr = context.getResources().getString(R.string.download_item_task_remain_time_more);
                } else {
                    String seconds;
                    if (remainTime < 60L) {
                        seconds = String.valueOf(remainTime) + "秒";
                    } else if (remainTime < 3600L) {
                        seconds = String.valueOf(remainTime / 60L) + "分钟";
                    } else {
                        seconds = String.valueOf(remainTime / 3600L) + "小时";
                    }
                    remainStr = context.getResources().getString(R.string.download_item_task_remain_time, seconds);
                }

                if ((showSpeedupBtn) && (this.vipSpeedupButton.getVisibility() != View.VISIBLE)) {
                    hideSpeedupButton();
                }
                this.remainTextView.setVisibility(View.VISIBLE);
                this.remainTextView.setText(remainStr);
            } else {
                this.remainTextView.setVisibility(View.GONE);
            }
            // The task card banner is cleared for statuses 2, 1 and 8. Status 16, and status 4
            // with failure reason 1006, show it through showTaskCardBanner instead.
            this.taskCardBannerHelper.reset();
        } else {
            this.remainTextView.setVisibility(View.GONE);
            this.speedTextView.setVisibility(View.GONE);
            this.speedupSpeedTextView.setVisibility(View.GONE);
            resetErrorTipMargin();

            // The icon is made visible and then hidden right away, so each status branch below
            // decides whether it shows.
            this.statusImageView.setVisibility(View.VISIBLE);
            this.statusTextView.setVisibility(View.VISIBLE);
            this.statusImageView.setVisibility(View.GONE);
            if (taskInfo.getTaskStatus() == 1) {
                String remainStr = this.statusTextView.getContext().getResources().getString(R.string.download_item_task_status_waiting);
                this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_normal_color));
                this.statusTextView.setText(remainStr);

                this.taskCardBannerHelper.reset();
            } else {
                // Status 4 shows the paused text with the pause icon. Failure reason 1006 switches
                // to the error color and icon and shows the task card banner. It also relabels the
                // status "下载失败" (download failed) when TaskCardBannerManager treats the task as a
                // failed-banner task.
                if (taskInfo.getTaskStatus() == 4) {
                    String remainStr = this.statusTextView.getContext().getResources().getString(R.string.download_item_task_status_paused);
                    this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_normal_color));
                    this.statusTextView.setText(remainStr);
                    this.statusImageView.setVisibility(View.VISIBLE);
                    if (taskInfo.mFailureReason == 1006L) {
                        this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_error_color));
                        this.statusImageView.setImageDrawable(getDrawable2(R.drawable.ic_detail_download_error_style2));
                        showTaskCardBanner(taskInfo);
                        if (TaskCardBannerManager.getInstance().isFailedBanner(taskInfo)) {
                            this.statusTextView.setText("下载失败");
                        }
                    } else {
                        this.statusImageView.setImageDrawable(getDrawable2(R.drawable.dl_task_pause_icon));
                    }
                } else if (taskInfo.getTaskStatus() == 8) {
                    // For status 8, a missing file shows the not-exist text: on statusTextView2 in
                    // the second-button tab, and with an icon elsewhere. Otherwise video, software
                    // and other files each pick finish, installed, opened or progress text.
                    this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_normal_color));
                    this.statusTextView2.setVisibility(View.GONE);

                    fileType = TaskFileTypeUtil.getFileCategory(taskInfo);
                    if (taskInfo.mIsFileMissing) {
                        this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_error_color));
                        this.statusTextView.setText(R.string.download_item_task_file_not_exist);
                        this.statusTextView2.setText(R.string.download_item_task_file_not_exist);
                        if (isSecondOpenButton()) {
                            this.statusTextView.setVisibility(View.GONE);
                            this.statusTextView2.setVisibility(View.VISIBLE);
                        } else {
                            this.statusImageView.setVisibility(View.VISIBLE);
                            this.statusImageView.setImageDrawable(getDrawable2(R.drawable.dl_task_file_missing_icon));
                            this.statusTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Finished videos drop the play tag. Unconsumed ones show the finish text
                        // and icon in accent blue; consumed ones show the plain success text.
                        if (fileType == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY) {

                            this.playTagView.setVisibility(View.GONE);
                            this.playTagShown = false;

                            if (!taskInfo.isConsumed()) {
                                this.statusTextView.setText(R.string.download_item_task_download_finish);
                                this.statusImageView.setVisibility(View.VISIBLE);
                                this.statusImageView.setImageDrawable(getDrawable2(R.drawable.ic_detail_download_finish));
                                this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.task_card_accent_color_blue_style2));
                            } else {
                                this.statusImageView.setVisibility(View.GONE);
                                this.statusTextView.setText(R.string.download_item_task_status_success);
                            }

                            // Play progress replaces the status only when the player is hidden and
                            // both duration and played time are above 0. Equal values show the
                            // played string. Otherwise percent = played * 100 / duration, rounded
                            // down, with 1% as the floor. Example: 30 of 120 gives "25%", and 1 of
                            // 300 gives 0, shown as "1%".
                            if (this.playerContainer.getVisibility() != View.VISIBLE) {
                                long playedTime = taskInfo.getVideoPlayedTime();
                                if ((taskInfo.getVideoDuration() > 0) && (playedTime > 0)) {
                                    this.statusImageView.setVisibility(View.GONE);
                                    if (isSecondOpenButton()) {
                                        this.statusTextView2.setVisibility(View.VISIBLE);
                                    }
                                    if (taskInfo.getVideoDuration() == playedTime) {
                                        this.statusTextView.setText(R.string.download_item_task_played);
                                        this.statusTextView2.setText(R.string.download_item_task_played);
                                    } else {
                                        int percentage = (int) (playedTime * 100 / taskInfo.getVideoDuration());
                                        String percentageStr = "";
                                        if (percentage <= 1) {
                                            percentageStr = "1%";
                                        } else {
                                            percentageStr = percentage + "%";
                                        }
                                        this.statusTextView.setText(getContext().getResources().getString(R.string.download_item_task_play_at, percentageStr));
                                        this.statusTextView2.setText(getContext().getResources().getString(R.string.download_item_task_play_at, percentageStr));
                                    }
                                }
                            }
                        } else if (fileType == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY) {
                            // An installed package shows the installed text; otherwise the finish
                            // icon, blue color and finish text are used.
                            if (ApkUtil.isInstalled(this.context, taskInfo.mLocalFileName)) {
                                this.statusTextView.setText(R.string.download_item_task_have_install);
                            } else {
                                this.statusImageView.setVisibility(View.VISIBLE);
                                this.statusImageView.setImageDrawable(getDrawable2(R.drawable.ic_detail_download_finish));
                                this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.task_card_accent_color_blue_style2));
                                this.statusTextView.setText(R.string.download_item_task_download_finish);
                            }
                        } else if (taskInfo.isConsumed()) {
                            this.statusTextView.setText(R.string.download_item_task_have_open);
                        } else {
                            this.statusImageView.setVisibility(View.VISIBLE);
                            this.statusImageView.setImageDrawable(getDrawable2(R.drawable.ic_detail_download_finish));
                            this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.task_card_accent_color_blue_style2));
                            this.statusTextView.setText(R.string.download_item_task_download_finish);
                        }
                        // In the second-button tab the main status views are hidden, leaving
                        // statusTextView2 if an earlier step made it visible.
                        if (isSecondOpenButton()) {
                            this.statusTextView.setVisibility(View.GONE);
                            this.statusImageView.setVisibility(View.GONE);
                        }
                    }
                    // If the low-speed banner currently belongs to this task, it is hidden both in
                    // the shared helper and on this card.
                    if (LowSpeedExplainBannerHelper.getInstance().getCurrentShowTaskId() == taskInfo.getTaskId()) {
                        LowSpeedExplainBannerHelper.getInstance().hideLowSpeedExplainBanner(false);
                        if (this.lowSpeedBannerHelper != null) {
                            this.lowSpeedBannerHelper.setBannerVisible(false, taskInfo.getTaskId(), false);
                        }
                    }
                    this.taskCardBannerHelper.reset();
                } else if (taskInfo.getTaskStatus() == 16) {
                    // Status 16 shows the task's error message with the error color and icon, and
                    // may raise one insufficient-space dialog. It then shows the task card banner
                    // and drops this task's low-speed banner.
                    this.statusImageView.setImageDrawable(getDrawable2(R.drawable.ic_detail_download_error_style2));
                    this.statusTextView.setTextColor(getContext().getResources().getColor(R.color.dl_task_status_error_color));
                    String errorMessage = DownloadTaskUtil.getErrorMessage(taskInfo, getContext());
                    this.statusTextView.setText(errorMessage);
                    this.statusImageView.setVisibility(View.VISIBLE);
                    CooperationDialogManager dialogManager = CooperationDialogManager.getInstance();

                    // The dialog needs all of these: CooperationDialogManager has not shown it
                    // yet, and a page host with an activity exists. The activity is not a
                    // ShortMovieDetailActivity or plugin activity, unless ignoreScene is set. The
                    // failure is insufficient space, dialog 18 is not showing, and no center guide
                    // is showing.
                    if ((!dialogManager.hasShown) && (this.pageHost != null)) {
                        Activity activity = this.pageHost.activity;
                        if (activity != null) {
                            boolean switchState = (activity instanceof ShortMovieDetailActivity) || (PluginManager.isPluginActivity(activity));
                            if ((!switchState || (dialogManager.ignoreScene))) {
                                DownloadError.FailureCode failureCode = DownloadError.getFailureCode(taskInfo);
                                if ((failureCode == DownloadError.FailureCode.INSUFFICIENT_SPACE) && (!DialogDisplayManager.getInstance().isShowing(18)) && (!CenterGuideHelper.guideShowing)) {
                                    CooperationDialogManager.getInstance().showDialog(this.context, 1005);
                                }
                            }
                        }
                    }
                    showTaskCardBanner(taskInfo);
                    if (LowSpeedExplainBannerHelper.getInstance().getCurrentShowTaskId() == taskInfo.getTaskId()) {
                        LowSpeedExplainBannerHelper.getInstance().hideLowSpeedExplainBanner(false);
                        if (this.lowSpeedBannerHelper != null) {
                            this.lowSpeedBannerHelper.setBannerVisible(false, taskInfo.getTaskId(), false);
                        }
                    }
                }
            }
        }
        // Runs after the status block, so it sees the final player visibility.
        updateBtSubTasks(taskInfo, isBtTask);

        taskInfo = this.taskInfo;
        // Only statuses 1 and 2 can show an error tip. A tip pushes loadingIndicator down by
        // dl_card_error_tip_margin; every other case restores the zero margin.
        if (this.speedupErrorTextView != null) {
            if ((taskInfo.getTaskStatus() == 2) || (taskInfo.getTaskStatus() == 1)) {
                String errorMessage = ErrorTipManager.Holder.getInstance().getErrorTip(taskInfo);
                if (!TextUtils.isEmpty(errorMessage)) {
                    this.speedupErrorTextView.setVisibility(View.VISIBLE);
                    int visibility = (int) getContext().getResources().getDimension(R.dimen.dl_card_error_tip_margin);
                    ViewGroup.MarginLayoutParams visible = (ViewGroup.MarginLayoutParams) this.loadingIndicator.getLayoutParams();
                    visible.setMargins(visible.leftMargin, visibility, visible.rightMargin, visible.bottomMargin);
                    this.speedupErrorTextView.setText(errorMessage);
                } else {
                    this.speedupErrorTextView.setText("");
                    resetErrorTipMargin();
                }
            } else {
                this.speedupErrorTextView.setText("");
                resetErrorTipMargin();
            }
        }

        // Both dividers start hidden and appear only between two visible tags. Divider 1 sits
        // between the play and episode tags, or between the play and size tags when there is no
        // episode tag. Divider 2 sits between the episode and size tags.
        if (this.tagDivider1 != null) {
            this.tagDivider1.setVisibility(View.GONE);
        }
        if (this.tagDivider2 != null) {
            this.tagDivider2.setVisibility(View.GONE);
        }
        if ((this.playTagView.getVisibility() == View.VISIBLE) && (this.episodeTextView.getVisibility() == View.VISIBLE) && (this.tagDivider1 != null)) {
            this.tagDivider1.setVisibility(View.VISIBLE);
        }
        if ((this.episodeTextView.getVisibility() == View.VISIBLE) && (this.sizeTextView.getVisibility() == View.VISIBLE) && (this.tagDivider2 != null)) {
            this.tagDivider2.setVisibility(View.VISIBLE);
        }

        if ((this.playTagView.getVisibility() == View.VISIBLE) && (this.episodeTextView.getVisibility() == View.GONE) && (this.sizeTextView.getVisibility() == View.VISIBLE) && (this.tagDivider1 != null)) {
            this.tagDivider1.setVisibility(View.VISIBLE);
        }

        taskInfo = this.taskInfo;
        // Both open buttons start visible. The branches below narrow this, and the tab and
        // edit-mode checks after them have the last word.
        this.openButton.setVisibility(View.VISIBLE);
        this.openButton2.setVisibility(View.VISIBLE);

        if (taskInfo.getTaskStatus() != 8) {
            DownloadError.FailureCode failureCode = DownloadError.getFailureCode(taskInfo);
            boolean isIllegal = false;
            if (failureCode != null) {
                isIllegal = (failureCode.equals(DownloadError.FailureCode.TASK_CONTAINS_ILLEGAL_CONTENT)) || (failureCode.equals(DownloadError.FailureCode.ABNORMAL_ACCOUNT)) || (failureCode.equals(DownloadError.FailureCode.CONTRARY_LOCAL_LAWS_AND_REQULATIONS)) || (failureCode.equals(DownloadError.FailureCode.REQUEST_OF_COPYRIGHT_OWNERS));
            }
            if (isIllegal) {
                hideSpeedupButton();
            }
        }

        fileType = TaskFileTypeUtil.getFileCategory(taskInfo);
        boolean isVideoFile = fileType == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY;

        boolean isFinished = taskInfo.getTaskStatus() == 8;

        boolean isSecondOpenButton = isSecondOpenButton();
        if (isFinished) {
            // A missing file turns the tab's open button into the missing-file redownload button
            // (code 4) and hides the other button.
            if (taskInfo.mIsFileMissing) {
                if (isSecondOpenButton) {
                    this.openButton.setVisibility(View.GONE);
                    this.openButton2.setVisibility(View.VISIBLE);

                    setOperateButton(4, this.openButton2);
                } else {
                    this.openButton2.setVisibility(View.GONE);
                    this.openButton.setVisibility(View.VISIBLE);

                    setOperateButton(4, this.openButton);
                }
            } else if (isVideoFile) {
                // Finished videos get no open button in the second-button tab. Elsewhere
                // openButton turns INVISIBLE, keeping its space, when the player is shown.
                // Otherwise it stays visible with the label and listener it already had.
                this.openButton2.setVisibility(View.GONE);
                if (isSecondOpenButton) {
                    this.openButton.setVisibility(View.GONE);
                } else if (this.playerContainer.getVisibility() == View.VISIBLE) {
                    this.openButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // For other finished files, both open buttons are hidden beside a visible player;
                // otherwise the one isSecondOpenButton picks is shown. setOpenButtonState below
                // makes its chosen button visible again, so the checks after this block settle the
                // final state.
                if (this.playerContainer.getVisibility() == View.VISIBLE) {
                    this.openButton2.setVisibility(View.GONE);
                    this.openButton.setVisibility(View.GONE);
                } else {
                    if (isSecondOpenButton) {
                        this.openButton.setVisibility(View.GONE);
                        this.openButton2.setVisibility(View.VISIBLE);
                    } else {
                        this.openButton.setVisibility(View.VISIBLE);
                        this.openButton2.setVisibility(View.GONE);
                    }
                }

                // Non-software files get "打开" with the open listener. Software files get open or
                // install with the install listener, and default to open when the APK info cannot
                // be read.
                if (fileType != XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY) {
                    setOpenButtonState(4, this.openClickListener);
                } else {
                    ApkUtil.ApkInfo appInfo = ApkUtil.getApkInfo(taskInfo.mLocalFileName);
                    int appType = 4;

                    if (appInfo != null) {
                        appType = taskInfo.mAppInstalledType;
                        long elapsedRealtime = SystemClock.elapsedRealtime();

                        // the install state is cached on the task for three seconds
                        if ((taskInfo.mAppInstalledTypeLastModifyTime == 0L) || (elapsedRealtime - taskInfo.mAppInstalledTypeLastModifyTime >= 3000L)) {
                            appType = ApkUtil.getInstallState(getContext(), appInfo);
                            taskInfo.mAppInstalledType = appType;
                            taskInfo.mAppInstalledTypeLastModifyTime = elapsedRealtime;
                        }
                        // Install states 4 and 5 map to open (4) and any other state maps to
                        // install (6). Example: a freshly read state of 5 shows "打开".
                        if ((appType == 4) || (appType == 5)) {
                            appType = 4;
                        } else {
                            appType = 6;
                        }
                    }
                    setOpenButtonState(appType, this.installClickListener);
                }
            }
        } else {
            // Unfinished tasks use only openButton. Status 4 gets download (resume), statuses 1
            // and 2 get pause, and 16 gets retry. Any other status keeps whatever label and
            // listener the button last had.
            this.openButton2.setVisibility(View.GONE);

            if (taskInfo.getTaskStatus() == 4) {
                setOperateButton(1, this.openButton);
            } else if ((taskInfo.getTaskStatus() == 1) || (taskInfo.getTaskStatus() == 2)) {
                setOperateButton(2, this.openButton);
            } else if (taskInfo.getTaskStatus() == 16) {
                setOperateButton(3, this.openButton);
            }
        }

        // openButton2 survives only in the second-button tab with the player hidden. Edit mode
        // then hides both buttons but keeps their space.
        if (!isSecondOpenButton) {
            this.openButton2.setVisibility(View.GONE);
        } else if (this.playerContainer.getVisibility() == View.VISIBLE) {
            this.openButton2.setVisibility(View.GONE);
        }
        if (isEditMode()) {
            this.openButton.setVisibility(View.INVISIBLE);
            this.openButton2.setVisibility(View.INVISIBLE);
        }

        // The banners are handled inline on cardBannerManager. Each is created once, on first
        // need, with the manager's context, container, style and callback, and is bound to the
        // current task on every full bind.
        CardBannerManager bannerManager = this.cardBannerManager;
        DownloadTaskInfo bannerTask = this.taskInfo;
        if (bannerManager.superSpeedupBanner == null) {
            bannerManager.superSpeedupBanner = new SuperSpeedupTrialBanner(bannerManager.context, bannerManager.container, bannerManager.cardStyle);
            bannerManager.superSpeedupBanner.callback = bannerManager.callback;
        }
        bannerManager.superSpeedupBanner.bindTask(bannerTask);
        if (bannerManager.freeTrialBanner == null) {
            bannerManager.freeTrialBanner = new FreeTrialBanner(bannerManager.context, bannerManager.container);
            bannerManager.freeTrialBanner.setCardStyle(bannerManager.cardStyle);
            bannerManager.freeTrialBanner.callback = bannerManager.callback;
        }
        FreeTrialBanner freeTrialBanner = bannerManager.freeTrialBanner;
        // When the trial banner may not show, it forgets its task and hides for the task id, or
        // for 0 without a task. Otherwise it clears the red envelope task and registers a
        // free-trial banner in BannerManager. It then shows itself and claims the current trial
        // task when none is set (-1).
        if (!TrialManager.canShowTrialBanner(bannerTask)) {
            freeTrialBanner.taskInfo = null;
            freeTrialBanner.hideForTask(bannerTask == null ? 0L : bannerTask.getTaskId());
        } else {
            RedEnvelopeManager.getInstance();
            RedEnvelopeManager.clearTask(bannerTask.getTaskId());
            freeTrialBanner.taskInfo = bannerTask;
            long trialTaskId = bannerTask.getTaskId();
            BannerManager.getInstance().updateBanner(true, BannerManager.BannerType.TYPE_FREE_TRIAL, trialTaskId, null);
            freeTrialBanner.setBannerVisibility(0);
            TrialManager trialManager = TrialManager.InstanceHolder.getInstance();
            long currentTaskId = freeTrialBanner.taskInfo.getTaskId();
            if (trialManager.currentTrialTaskId == -1L) {
                trialManager.setCurrentTrialTask(currentTaskId);
            }
            long recordTaskId = freeTrialBanner.taskInfo.getTaskId();
            // Banner state with a trial record: 3 when the trial ended, 2 when the trial task
            // failed, 1 while trying, otherwise 4 with the used-up text. Without a record the
            // state is 0, with the default tip.
            if (TrialManager.InstanceHolder.getInstance().hasRecord(recordTaskId)) {
                if (TrialHelper.isTrialEnd(freeTrialBanner.taskInfo)) {
                    freeTrialBanner.setState(3);
                    freeTrialBanner.refreshView();
                    freeTrialBanner.setTipText(TrialTextBuilder.buildSaveTimeTip(freeTrialBanner.context, freeTrialBanner.taskInfo, freeTrialBanner.getTrialInfo()));
                } else if (TrialHelper.isTrialTaskFailed(freeTrialBanner.taskInfo)) {
                    freeTrialBanner.setState(2);
                    freeTrialBanner.refreshView();
                    freeTrialBanner.setTipText(TrialTextBuilder.buildFailedText());
                } else {
                    long runningTaskId = freeTrialBanner.taskInfo.getTaskId();
                    if (TrialManager.InstanceHolder.getInstance().isTrying(runningTaskId)) {
                        freeTrialBanner.setState(1);
                        freeTrialBanner.refreshView();
                        freeTrialBanner.setTipText(TrialTextBuilder.buildTipText(freeTrialBanner.context, freeTrialBanner.taskInfo, freeTrialBanner.getTrialInfo()));
                    } else {
                        freeTrialBanner.setState(4);
                        freeTrialBanner.setTipText(TrialTextBuilder.buildUsedUpText());
                        freeTrialBanner.refreshView();
                    }
                }
            } else {
                freeTrialBanner.setState(0);
                freeTrialBanner.setTipText(TrialTextBuilder.getDefaultTip());
                freeTrialBanner.refreshView();
            }
            // The icon follows the state. State 0 shows the trial icon and marks it shown, 2
            // clears the icon, and every other state shows the speed icon and marks that icon
            // shown. Every shown trial banner is then reported with the configured style.
            if (freeTrialBanner.state == 0) {
                FreeTrialBannerConfig.markTrialIconShown();
                freeTrialBanner.iconView.setImageResource(R.drawable.speed_up_bj_trail_ic);
            } else if (freeTrialBanner.state == 2) {
                freeTrialBanner.iconView.setImageBitmap(null);
            } else {
                FreeTrialBannerConfig.getInstance();
                FreeTrialBannerConfig.markIconShown();
                freeTrialBanner.iconView.setImageResource(R.drawable.speed_up_bj_ic);
            }
            TaskInfo reportTask = freeTrialBanner.taskInfo;
            FreeTrialBannerConfig.getInstance();
            TrialStatReporter.reportTryShow(reportTask, FreeTrialBannerConfig.getReportStyle(), TrailFrom.TASK_LIST);
        }
        bannerManager.freeTrialBanner.downloadControl = bannerManager.downloadControl;
        if (bannerManager.teamSpeedBanner == null) {
            bannerManager.teamSpeedBanner = new TeamSpeedBannerItem(bannerManager.context, bannerManager.container, bannerManager.cardStyle);
            bannerManager.teamSpeedBanner.callback = bannerManager.callback;
        }
        bannerManager.teamSpeedBanner.bindTask(bannerTask);
        long teamTaskId;
        if (bannerTask != null) {
            teamTaskId = bannerTask.getTaskId();
        } else {
            teamTaskId = 0L;
        }
        // For a task id above 0, an update is dispatched only when team speed is enabled, the user
        // is VIP, config does not block team speed and the speed task is not already running.
        // Otherwise a cancel is dispatched. With no task or id 0, nothing is dispatched.
        if (teamTaskId > 0L) {
            if (TeamSpeedUtil.isTeamSpeedEnabled()
                    && PaymentChecker.isVip()
                    && !AppConfig.getInstance().speedConfig.isTeamSpeedBlocked()
                    && !SpeedTaskUtil.isTaskRunning(teamTaskId)) {
                SpeedTaskUtil.dispatchUpdate(teamTaskId, bannerManager.teamSpeedListener);
            } else {
                SpeedTaskUtil.dispatchCancel(teamTaskId, bannerManager.teamSpeedListener);
            }
        }
        bannerManager.teamSpeedBanner.downloadControl = bannerManager.downloadControl;
        if (bannerManager.vipRedPacketBanner == null) {
            bannerManager.vipRedPacketBanner = new VipRedPacketBanner(bannerManager.context, bannerManager.container);
            bannerManager.vipRedPacketBanner.callback = bannerManager.callback;
            bannerManager.vipRedPacketBanner.setCardStyle(bannerManager.cardStyle);
        }
        VipRedPacketBanner redPacketBanner = bannerManager.vipRedPacketBanner;
        // When shown, the red packet banner adds a login listener and takes its title and image
        // from the loaded config. The image loads through Glide with resource disk caching and
        // center crop. The banner then binds the shared VipRedPacketManager to itself and this
        // task.
        if (!VipRedPacketManager.getInstance().shouldShow(bannerTask)) {
            redPacketBanner.setShow(false, bannerTask);
        } else {
            redPacketBanner.setShow(true, bannerTask);
            LoginHelper.getInstance().addLoginStateListener(redPacketBanner.loginListener);
            redPacketBanner.config = VipRedPacketManager.getInstance().loadConfig();
            if (redPacketBanner.config != null) {
                redPacketBanner.views.titleView.setText(redPacketBanner.config.list_page_title);
                ((GlideRequests) Glide.with(redPacketBanner.context)).asBitmap().load(redPacketBanner.config.list_page_image).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop().into(redPacketBanner.views.imageView);
            }
            redPacketBanner.boundTask = bannerTask;
            VipRedPacketManager.getInstance().resetState();
            redPacketBanner.refreshView();
            VipRedPacketManager redPacketManager = VipRedPacketManager.getInstance();
            long redPacketTaskId = bannerTask.getTaskId();
            redPacketManager.banner = redPacketBanner;
            redPacketManager.taskId = redPacketTaskId;
            // countDown comes from the config, with 0 replaced by 20, and remainTime is reset to
            // countDown only when it has reached 0 or less. The timer starts and the show event is
            // reported only while remainTime still equals countDown. Example: countDown 20 with
            // remainTime 13 leaves the timer alone.
            if (redPacketManager.config != null) {
                redPacketManager.countDown = VipRedPacketManager.parseCountDown(redPacketManager.config.count_down);
                if (redPacketManager.countDown == 0L) {
                    redPacketManager.countDown = 20L;
                }
            }
            if (redPacketManager.remainTime <= 0L) {
                redPacketManager.remainTime = redPacketManager.countDown;
            }
            VipRedPacketManager checkManager = VipRedPacketManager.getInstance();
            if (checkManager.countDown > 0L && checkManager.remainTime == checkManager.countDown) {
                VipRedPacketManager timerManager = VipRedPacketManager.getInstance();
                if (timerManager.timer == null) {
                    timerManager.timer = new VipRedPacketTimer(timerManager, timerManager.handler);
                }
                timerManager.timer.start(true);
                StatReporter.report(StatEventFactory.build("android_dl_center_action",
                        "dl_viphb_gain_show"));
            }
        }
        if (bannerManager.tenDaysBanner == null) {
            bannerManager.tenDaysBanner = new com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard(bannerManager.context, bannerManager.container);
            bannerManager.tenDaysBanner.callback = bannerManager.callback;
            bannerManager.tenDaysBanner.setCardStyle(bannerManager.cardStyle);
        }
        com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard tenDaysBanner = bannerManager.tenDaysBanner;
        tenDaysBanner.countDownKey = tenDaysBanner.redPacketKey;
        boolean showTenDays;
        // The ten days banner needs a task with no download exception, a status other than 8, 16
        // or 17, and its file present. There must be no trial, super speedup trial or team speed
        // on the task, and BannerManager must allow the TYPE_TWICE banner. No speed task may be
        // running for it and no task may be trying anywhere. The gift must be valid and the URL
        // not dismissed.
        if (bannerTask == null) {
            showTenDays = false;
        } else if (!bannerTask.mIsDisplayDownloadException && bannerTask.getTaskStatus() != 8 && bannerTask.getTaskStatus() != 16
                && bannerTask.getTaskStatus() != 17 && !bannerTask.mIsFileMissing) {
            long tenDaysTaskId = bannerTask.getTaskId();
            showTenDays = !TrialManager.InstanceHolder.getInstance().isTrying(tenDaysTaskId)
                    && !SuperSpeedUpManager.isTrialTaskActive(tenDaysTaskId)
                    && !TeamSpeedUtil.isSpeedingTask(tenDaysTaskId)
                    ? !BannerManager.getInstance().canShowBanner(tenDaysTaskId, BannerManager.BannerType.TYPE_TWICE) ? false
                    : SpeedTaskUtil.isTaskRunning(tenDaysTaskId) ? false
                    : TrialManager.InstanceHolder.getInstance().getTryingTaskId() != -1L ? false
                    : TenDayGiftManager.InstanceHolder.getInstance().giftValid && !DismissRecord.isDismissed(bannerTask.mUrl) : false;
        } else {
            showTenDays = false;
        }
        if (showTenDays) {
            tenDaysBanner.taskInfo = bannerTask;
            tenDaysBanner.setBannerVisible(true, bannerTask);
            String bannerKey = tenDaysBanner.redPacketKey;
            // The shared CountdownManager keys listeners by the hash of the user key and holds the
            // banner only through a weak reference, adding it once. The countdown is seeded with
            // countDownSeconds, with a first tick after 1000 ms, only when the key has no
            // remaining value yet. The first DismissRunnable stored for the key is kept.
            CountdownManager ticker = CountdownManager.InstanceHolder.getInstance();
            int countDownSeconds = com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard.countDownSeconds;
            com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard.DismissRunnable tickTask = new com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday.RedEnvelopeBannerCard.DismissRunnable(bannerKey);
            String tickerKey = CountdownManager.buildUserKey(bannerKey);
            int hashCode = tickerKey.hashCode();
            if (!ticker.hasListener(hashCode, tenDaysBanner)) {
                ArrayList list = ticker.listeners.get(hashCode);
                if (list == null) {
                    list = new ArrayList<>();
                    ticker.listeners.put(hashCode, list);
                }
                list.add(new WeakReference(tenDaysBanner));
            }
            if (ticker.remainingSeconds.get(tickerKey) == null) {
                ticker.remainingSeconds.put(tickerKey, countDownSeconds);
                ticker.handler.sendMessageDelayed(Message.obtain(ticker.handler, 0, tickerKey), 1000L);
            }
            if (ticker.finishActions.get(hashCode) == null) {
                ticker.finishActions.put(hashCode, tickTask);
            }
            // The banner shows the current digits right away instead of waiting for the next tick.
            tenDaysBanner.viewHolder.showCountDown(CountdownManager.InstanceHolder.getInstance().getCountDownDigits(bannerKey));
            GiftPrefs prefs = TenDayGiftManager.InstanceHolder.getInstance().prefs;
            // The default of 0 means a device that has never shown the banner reports on its first
            // show. commit writes the new time synchronously before the report goes out.
            long lastShowTime = prefs.preferences.getLong(GiftPrefs.getFrequentKey(), 0L);
            long now = System.currentTimeMillis();
            boolean shouldReport;
            // reported at most once a day
            if (now - lastShowTime > 86400000L) {
                prefs.preferences.edit()
                        .putLong(GiftPrefs.getFrequentKey(), now)
                        .commit();
                shouldReport = true;
            } else {
                shouldReport = false;
            }
            if (shouldReport) {
                DownloadReporter.reportTenDaysEvent("10days_sent");
            }
            TenDayGiftManager.InstanceHolder.getInstance().pendingReminder = false;
        } else if (tenDaysBanner.getCardVisibility() == 0) {
            tenDaysBanner.setBannerVisible(false, bannerTask);
        }
        // The team speed tag shows whenever TeamSpeedUtil says the task is speeding.
        this.teamSpeedTagView.setVisibility(TeamSpeedUtil.isTaskSpeeding(this.taskInfo) ? View.VISIBLE : View.GONE);
        DownloadTaskInfo speedTask = this.taskInfo;
        this.isFreeTrial = TrialHelper.isTrialRunning(speedTask.getTaskId());
        this.isSpeedCardActive = speedTask.getTaskStatus() == 2 && SpeedCardManager.SingletonHolder.getInstance().isOpenedTask(SpeedCardManager.getTaskKey(speedTask));
        this.showSuperSpeedup = !this.isFreeTrial && !this.isSpeedCardActive
                && SuperSpeedUpHelper.shouldShowSpeedUp(speedTask);

        final DownloadTaskInfo finalTaskInfo = this.taskInfo;
        int speedUpButtonVisibility = this.showSuperSpeedup ? View.VISIBLE : View.GONE;

        SuperSpeedUpButton localSuperSpeedUpButton = this.superSpeedUpButton;

        // The super speedup button is bound on every full bind, even when hidden, and reports its
        // entrance only when shown.
        if (localSuperSpeedUpButton != null) {
            localSuperSpeedUpButton.bind(finalTaskInfo, TrailFrom.TASK_LIST);
            localSuperSpeedUpButton.setVisibility(speedUpButtonVisibility);
            if (speedUpButtonVisibility == View.VISIBLE) {
                localSuperSpeedUpButton.reportEntrance();
            }
        }

        // The speed card label shows the manager's global card count; a count of 2 gives the card
        // name followed by "×2". The show report is sent while the card is active, and the task's
        // reported mark is removed otherwise.
        if (this.isSpeedCardActive) {
            this.speedCardTextView.setVisibility(View.VISIBLE);
            this.speedCardTextView.setText(this.context.getString(R.string.download_center_speed_card) + "×" + SpeedCardManager.SingletonHolder.getInstance().speedCardCount);
        } else {
            this.speedCardTextView.setVisibility(View.GONE);
        }
        boolean speedCardActive = this.isSpeedCardActive;
        DownloadTaskInfo reportTaskInfo = this.taskInfo;
        if (speedCardActive) {
            SpeedCardReport.reportShow(reportTaskInfo);
        } else if (reportTaskInfo != null) {
            SpeedCardReport.removeReported(reportTaskInfo.getTaskId());
        }
        // Final decision for the VIP button. It is hidden first, so the button, mShowSpeedupButton
        // and the host's URL collection agree. It is then shown only when shouldShowSpeedupButton
        // allows it, given whether a trial or super speedup is active. The label comes from the
        // list speedup ad when that ad has button text, otherwise from the default string.
        hideSpeedupButton();
        if (DownloadTaskUtil.shouldShowSpeedupButton(finalTaskInfo, (this.isFreeTrial) || (this.showSuperSpeedup))) {
            this.vipSpeedupButton.setVisibility(View.VISIBLE);

            AdItem adItem = AdFacade.getListSpeedupAd();
            if ((adItem != null) && (!TextUtils.isEmpty(adItem.getButtonText()))) {
                this.vipSpeedupButton.setText(adItem.getButtonText());
            } else {
                this.vipSpeedupButton.setText(R.string.download_item_button_vipspeedup);
            }

            finalTaskInfo.mShowSpeedupButton = true;
            this.vipSpeedupButton.setOnClickListener(this.speedupClickListener);
            if ((this.host != null) && (this.host.getSpeedupUrls() != null)) {
                this.host.getSpeedupUrls().add(finalTaskInfo.mUrl);
            }
            TrialStatReporter.reportJsShow(finalTaskInfo, TrailFrom.TASK_LIST, adItem);
        } else {
            TrialStatReporter.removeJsShown(finalTaskInfo.getTaskId(), TrailFrom.TASK_LIST);
        }
        int speedupButtonMargin;
        Resources resources = getContext().getResources();

        // loadingIndicator's right margin is dl_card_progress_margin_left when a VIP or super
        // speedup button is visible, and the card padding otherwise. setLayoutParams applies this
        // margin together with the top margin set earlier.
        int padding = (int) resources.getDimension(R.dimen.dl_task_card_padding);
        if ((this.vipSpeedupButton.getVisibility() == View.VISIBLE) || (this.superSpeedUpButton.getVisibility() == View.VISIBLE)) {
            speedupButtonMargin = (int) resources.getDimension(R.dimen.dl_card_progress_margin_left);
        } else {
            speedupButtonMargin = padding;
        }
        ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) this.loadingIndicator.getLayoutParams();
        buttonLayoutParams.setMargins(buttonLayoutParams.leftMargin, buttonLayoutParams.topMargin, speedupButtonMargin, buttonLayoutParams.bottomMargin);
        this.loadingIndicator.setLayoutParams(buttonLayoutParams);
        updateSelectState(this.taskItem);

        // A pending status above 0 overrides the status text and button set above. Status 4 shows
        // wait-stop with download (resume), and 1 or 2 show wait-start with pause. Status 17 shows
        // wait-delete, hides the speedup button and makes the open button invisible. The open
        // listener is removed first, so other pending values leave the button without one.
        taskInfo = this.taskInfo;
        if (taskInfo != null) {
            int runningTask = taskInfo.mRunningInfo.pendingStatus;
            if (runningTask > 0) {
                this.openButton.setOnClickListener(null);
                resetErrorTipMargin();
                this.statusImageView.setVisibility(View.GONE);
                if (runningTask == 4) {
                    this.statusTextView.setText(R.string.download_item_task_status_wait_stop);
                    this.openButton.setVisibility(View.VISIBLE);
                    setOperateButton(1, this.openButton);
                } else if ((runningTask == 2) || (runningTask == 1)) {
                    this.statusTextView.setText(R.string.download_item_task_status_wait_start);
                    this.statusTextView.setVisibility(View.VISIBLE);
                    this.openButton2.setVisibility(View.GONE);
                    this.openButton.setVisibility(View.VISIBLE);
                    setOperateButton(2, this.openButton);
                } else if (runningTask == 17) {
                    this.statusTextView.setText(R.string.download_item_task_status_wait_delete);
                    hideSpeedupButton();
                    this.openButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        taskInfo = this.taskInfo;
        // These run last because they read the final state: updateLowSpeedBanner needs
        // isFreeTrial, and padding is recomputed after the banners may have changed.
        updateRedEnvelopeBanner(taskInfo);
        updateLowSpeedBanner(taskInfo);
        updatePlayerPadding();
        // Speed texts shrink from 14 to 12 sp when a speedup button is visible, the extra speed is
        // shown, and the two texts together reach 12 characters. Example: "1.2MB/s" (7) plus "
        // (+0KB/s)" (9) gives 16, so 12 sp is used.
        float textSize = 14.0F;
        if (((this.superSpeedUpButton.getVisibility() == View.VISIBLE) || (this.vipSpeedupButton.getVisibility() == View.VISIBLE)) && (this.speedupSpeedTextView.getVisibility() == View.VISIBLE) &&
                (this.speedTextView.getText().length() + this.speedupSpeedTextView.getText().length() >= 12)) {
            textSize = 12.0F;
        }

        this.speedTextView.setTextSize(textSize);
        this.speedupSpeedTextView.setTextSize(textSize);
        long endMillis = System.currentTimeMillis();
        new StringBuilder("duration  :   ").append(endMillis - timeMillis);
    }

    /**
     * The controller is created on first need and reused for every later task on this card.
     */
    protected void showTaskCardBanner(DownloadTaskInfo info) {
        if (this.taskCardBannerHelper.controller == null) {
            this.taskCardBannerHelper.controller = new TaskCardBannerController(this.taskCardBannerHelper);
        }
        this.taskCardBannerHelper.controller.show(info);
    }

    /**
     * Also passes edit mode on to the auto-play view.
     */
    @Override
    public final void setEditModeState(boolean editMode) {
        super.setEditModeState(editMode);
        if (this.autoPlayView != null) {
            this.autoPlayView.setEditMode(editMode);
        }
    }

    /**
     * Report source handed to PlayerLauncher; subclasses may return their own.
     */
    protected String getReportFrom() {
        return "dlcenter_total_bar";
    }

    /**
     * The red envelope helper is reset before its controller decides for the task.
     */
    protected void updateRedEnvelopeBanner(DownloadTaskInfo info) {
        this.redEnvelopeBannerHelper.reset();
        this.redEnvelopeBannerHelper.controller.show(info);
    }

    /**
     * Hides this card's low-speed banner, then shows it again only if every gate passes. The
     * shared helper must allow banners. The task must not have been resumed in the last 6000 ms
     * unless it already owns the banner. It must be older than 6000 ms with a size of at least
     * 10485760. No low-speed banner may be registered anywhere in BannerManager, and the task must
     * have no other banner and no free trial.
     */
    protected void updateLowSpeedBanner(DownloadTaskInfo info) {
        if (info == null) {
            return;
        }

        long taskId = info.getTaskId();

        if (this.lowSpeedBannerHelper != null) {
            this.lowSpeedBannerHelper.setBannerVisible(false, taskId, false);
        }
        long currentShowTaskId = LowSpeedExplainBannerHelper.getInstance().getCurrentShowTaskId();
        if (!LowSpeedExplainBannerHelper.getInstance().canShowBanner()) {
            return;
        }
        long resumeTaskStartTime = LowSpeedExplainBannerHelper.getInstance().getResumeTaskStartTime(taskId);
        if ((resumeTaskStartTime != -1L) && (System.currentTimeMillis() - resumeTaskStartTime < 6000L) && (currentShowTaskId != taskId)) {
            return;
        }
        if ((System.currentTimeMillis() - info.mCreateTime < 6000L) || (info.mFileSize < 10485760L)) {
            return;
        }
        BannerManager manager = BannerManager.getInstance();
        boolean hasLowSpeedBanner = false;
        if (manager.banners != null && manager.banners.size() > 0) {
            Iterator<BannerManager.BannerEntry> iterator = manager.banners.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().type == BannerManager.BannerType.TYPE_LOW_SPEED_EXPLAIN) {
                    hasLowSpeedBanner = true;
                    break;
                }
            }
        }
        if (!hasLowSpeedBanner) {

            if ((!BannerManager.getInstance().hasBanner(taskId)) && (!this.isFreeTrial)) {
                // When no task owns the banner (-1), this task claims it only for a speed between
                // 1 and 102399 and shows it with the true flag. The owning task shows it again
                // with false. Example: an older, large task at speed 50000 with no owner claims
                // the banner; speed 0 does not.
                if (currentShowTaskId == -1L) {
                    if ((info.mDownloadSpeed < 102400L) && (info.mDownloadSpeed > 0L)) {
                        LowSpeedExplainBannerHelper.getInstance().setCurrentShowTaskId(taskId);
                        if (this.lowSpeedBannerHelper != null) {
                            this.lowSpeedBannerHelper.setBannerVisible(true, taskId, true);
                        }
                    }
                } else if (currentShowTaskId == taskId) {
                    if (this.lowSpeedBannerHelper != null) {
                        this.lowSpeedBannerHelper.setBannerVisible(true, taskId, false);
                    }
                }
            }
        }
    }

    /**
     * Banner callback: recomputes player padding and the bottom space for the bound task.
     */
    @Override
    public final void onCardDetached() {
        BannerManager.getInstance().hasBanner(this.taskInfo.getTaskId());
        updatePlayerPadding();
    }

    /**
     * Banner callback that forces the bottom space visible.
     */
    @Override
    public final void showBottomSpace() {
        this.bottomSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Card style handed to every banner; it is called during field initialization (see cardStyle).
     */
    protected int getDefaultType() {
        return 4;
    }

    /**
     * Flips the selection, redraws the select controls and notifies the host; it needs a bound
     * item and a host.
     */
    @Override
    public final void toggleSelect() {
        TaskListItem listItem = this.taskItem;
        listItem.setSelected(!listItem.isSelected());
        updateSelectState(this.taskItem);
        this.host.onSelectionChanged();
    }

    /**
     * Reloads the player poster each time the card becomes visible.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        this.playerContainer.loadPoster();
    }

    /**
     * The more button reports the tap, and outside edit mode it opens the more-operate menu and
     * marks the task seen. The select button toggles selection. A tap on the root toggles
     * selection in edit mode. Otherwise it marks the task seen and launches installed apps,
     * installs APKs or hands everything else to PlayerLauncher. Taps from other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.more_operate_btn) {
            DownloadReporter.reportCardAction("more");

            if (!isEditMode()) {
                String tabName = DLCenterUtil.getTabName(this.tabIndex);
                String taskType = DownloadReporter.getTaskTypeForReport(this.taskInfo);
                DownloadReporter.reportMoreClick(taskType, tabName);
                TaskMoreOperateMenu moreMenuDialog = new TaskMoreOperateMenu(getContext(), this.taskInfo, getDownloadControl(), this.tabIndex);
                // The menu needs the context to be an Activity.
                TaskMoreOperateMenu.showMenu((Activity) getContext(), moreMenuDialog, this.moreOperateButton);
                markTaskSeen();
            }

            return;
        }
        if (id == R.id.edit_mode_select_btn) {
            toggleSelect();
            return;
        }
        if (id != R.id.dl_task_card_root) {
            return;
        }
        if (isEditMode()) {
            toggleSelect();
            return;
        }
        markTaskSeen();
        // A finished software file with a readable, non-empty package name launches the app when
        // it is installed and installs the APK otherwise. An unreadable APK or an empty package
        // name falls through to PlayerLauncher.
        if ((this.taskInfo.getTaskStatus() == 8) && (TaskFileTypeUtil.getFileCategory(this.taskInfo) == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY)) {
            ApkUtil.ApkInfo appInfo = ApkUtil.getApkInfo(this.taskInfo.mLocalFileName);

            if (appInfo != null) {
                String packageName = appInfo.getPackageName();

                if (!TextUtils.isEmpty(packageName)) {
                    if (ApkUtil.isInstalled(this.context, this.taskInfo.mLocalFileName)) {
                        ApkUtil.launchApp(this.context, packageName);
                    } else {
                        ApkUtil.installApk(this.context, this.taskInfo.mLocalFileName);
                    }
                    return;
                }
            }
        }
        PlayerLauncher.launch(getContext(), this.taskInfo, getReportFrom());
    }
}
