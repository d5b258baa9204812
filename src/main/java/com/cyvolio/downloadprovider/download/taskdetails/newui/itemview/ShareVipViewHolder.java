/*
 * A task-details row that invites a friend to share VIP through Weixin and then shows the state of
 * that invite. Every button click goes through onClick, which reports the click and checks the
 * network. Depending on the button, it then marks the row closed, shares, opens the share detail
 * page, or starts the invite (with login first when needed). Callback classes in this package
 * continue the flow through the static helpers: onLoginResult after login, onShareSuccess after a
 * share. Those helpers read and update the per-user ShareStatus records kept in the
 * ShareRecordManager singleton, and they reuse this holder's single loading dialog.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.ShareRecordManager;
import com.cyvolio.downloadprovider.download.share.VipShareDetailActivity;
import com.cyvolio.downloadprovider.download.share.VipShareInviteDialog;
import com.cyvolio.downloadprovider.download.share.status.ShareStatus;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.info.ShareTaskData;

import java.util.HashMap;
import java.util.Map;

public final class ShareVipViewHolder extends TaskDetailViewHolder
        implements View.OnClickListener {
    /**
     * Created on the first showLoadingDialog call and reused afterwards, so later calls change one
     * spinner's text instead of stacking dialogs.
     */
    private UnifiedLoadingDialog inviteDialog;
    private ImageView shareVipIcon;
    private TextView shareTitle;
    private TextView shareSubTitle;
    private TextView shareOperateButton;
    /**
     * Adapter position from the last bind; the close button uses it to ask the adapter to redraw
     * this row.
     */
    private int position;
    /**
     * Package-private. onLoginResult casts its context to DownloadDetailsActivity, so the row must
     * be inflated inside that activity.
     */
    View shareVipContainer;
    private View obtainContainer;
    private TextView obtainTitle;
    private TextView obtainSubTitle;
    private TextView obtainOperateButton;
    private TextView shareButton;
    private View closeButton;
    private ShareListener shareCallback = new ShareCallback(this);

    /**
     * Static so that callback classes in this package can reach the private showLoadingDialog with
     * the inviting text.
     */
    static void showInvitingDialog(ShareVipViewHolder holder) {
        holder.showLoadingDialog("邀请中");
    }

    // Continues the invite flow once the login started from the invite button has finished.
    static void onLoginResult(ShareVipViewHolder holder, boolean isLogin) {
        ShareRecordManager instance = ShareRecordManager.getInstance();
        LoginHelper helper = LoginHelper.getInstance();
        // A VIP cannot be invited, so the page is refreshed and the not-eligible toast is shown
        // instead of continuing.
        if (helper.isVip()) {
            ((DownloadDetailsActivity) holder.shareVipContainer.getContext()).refresh();
            XLToast.showToast("不符合邀请用户条件");
        } else if (isLogin) {
            helper = LoginHelper.getInstance();
            long userId = LoginHelper.getUserId();
            // True only when this user's stored record exists and has status 1; a null map, a
            // missing record or any other status lets the flow continue.
            boolean notEligible = (instance.records == null || instance.records.get(userId) == null || instance.records.get(userId).status != 1) ? false : true;
            if (notEligible) {
                XLToast.showToast("不符合邀请用户条件");
                ((DownloadDetailsActivity) holder.shareVipContainer.getContext()).refresh();
                return;
            }
            // The variable is reused for LoginChecker's result, and the spinner is shown only when
            // check returns false.
            notEligible = LoginChecker.getInstance().check(holder.itemView.getContext(), LoginFrom.DETAIL_SHARE_FOR_VIP, new LoginCheckCallback(holder));
            if (!notEligible) {
                holder.showLoadingDialog("邀请中");
            }
        }
    }

    /** The invite was shared: the user's record shows taking part, then the invite-sent dialog. */
    static void onShareSuccess(ShareVipViewHolder holder) {
        long userId = LoginHelper.getUserId();
        // A user id of 0 or less stores nothing, but the invite dialog is still shown.
        if (userId > 0) {
            ShareRecordManager instance = ShareRecordManager.getInstance();
            ShareStatus shareStatus = instance.records.get(userId);
            // Creates the user's record if absent, so takePart is kept even on a first share, and
            // save persists it.
            if (shareStatus == null) {
                shareStatus = new ShareStatus();
                instance.records.put(userId, shareStatus);
            }
            shareStatus.userId = userId;
            shareStatus.takePart = 1;
            instance.save();
        }
        showInviteDialog(holder);
    }

    /** One click on the row: the details when the invite was made, else the invite itself. */
    final void handleClick() {
        onClick(this.obtainContainer.getVisibility() == View.VISIBLE ? this.obtainOperateButton : this.shareOperateButton);
    }

    static void showInviteDialog(ShareVipViewHolder holder) {
        VipShareInviteDialog dialog = new VipShareInviteDialog(holder.itemView.getContext());
        dialog.listener = new InviteDialogListener(holder);
        dialog.show();
    }

    private void shareToWeixin() {
        ShareOperationType weixin = ShareOperationType.WEIXIN;
        // Reported as 1 only when a host exists and its isShareATime is true; otherwise 0.
        int isShareATime = (host == null || !host.isShareATime()) ? 0 : 1;
        DownloadReporter.reportShareTo(weixin.getReportShareTo(), "invite_accelerate", taskInfo.mGCID, taskInfo.mTitle, taskInfo.getTaskDownloadUrl(), isShareATime);
        ShareTaskData shareContent = ShareInfoBuilder.buildTaskShare("invite_accelerate", taskInfo);
        shareContent.shareScene = "vipShare2";
        // The context is cast to Activity, so the row must live in an Activity; shareCallback
        // receives the share outcome.
        ShareManager.getInstance().shareByOperation((Activity) itemView.getContext(), weixin, shareContent, this.shareCallback);
        // Every call adds a new ShareRecordObserver for this holder.
        ShareRecordManager.getInstance().addObserver(new ShareRecordObserver(this));
    }

    final void openShareDetail() {
        // With no network only a toast is shown and the detail page is not opened.
        if (NetworkUtil.isNetworkAvailable()) {
            VipShareDetailActivity.start(getContext(), this.taskInfo.getTaskId());
        } else {
            XLToast.showNoNetworkToast();
        }
    }

    @Override
    public final void onClick(View v) {
        // The click is reported before the network check, so it is counted even when offline.
        DownloadReporter.reportShareVipClick(this.taskInfo.getResourceGcid(),
                LoginHelper.isLogged());
        // Every case returns, so the no-network toast at the end is reached only when offline.
        if (NetworkUtil.isNetworkAvailable()) {
            LoginHelper helper;
            switch (v.getId()) {
                case R.id.detail_share_close_btn:
                    ShareRecordManager instance = ShareRecordManager.getInstance();
                    helper = LoginHelper.getInstance();
                    long userId = LoginHelper.getUserId();
                    // The closed flag is stored under the user id and saved; with a user id of 0
                    // or less nothing is stored, but the row is still redrawn.
                    if (userId > 0) {
                        ShareStatus shareStatus = instance.records.get(userId);
                        if (shareStatus == null) {
                            shareStatus = new ShareStatus();
                            instance.records.put(userId, shareStatus);
                        }
                        shareStatus.userId = userId;
                        shareStatus.closed = true;
                        instance.save();
                    }
                    this.adapter.notifyItemChanged(this.position);
                    return;
                // The share button goes straight to Weixin with no login or VIP check.
                case R.id.detail_vip_share_btn:
                    shareToWeixin();
                    return;
                case R.id.detail_vip_share_obtain_operate_btn:
                    openShareDetail();
                    return;
                case R.id.detail_vip_share_operate_btn:
                    DownloadReporter.reportInviteClick("invite_accelerate", this.taskInfo);
                    helper = LoginHelper.getInstance();
                    // A logged-in VIP gets the not-eligible toast and any other logged-in user
                    // shares at once. A logged-out user is sent to login, and the flow continues
                    // in onLoginResult.
                    if (LoginHelper.isLogged()) {
                        if (helper.isVip()) {
                            XLToast.showToast("不符合邀请用户条件");
                            return;
                        } else {
                            shareToWeixin();
                            return;
                        }
                    }
                    // The login source is passed twice: as the LoginFrom argument and as the from
                    // entry of the extras map.
                    Map hashMap = new HashMap();
                    hashMap.put("from", LoginFrom.DETAIL_SHARE_FOR_VIP.toString());
                    LoginHelper.getInstance().startLogin(getContext(), new VipShareLoginCallback(this), LoginFrom.DETAIL_SHARE_FOR_VIP, hashMap);
                    return;
                default:
                    return;
            }
        }
        XLToast.showNoNetworkToast();
    }

    /**
     * Private, so create must be used to build the row. Four buttons, two in each container, route
     * their clicks to onClick.
     */
    private ShareVipViewHolder(View view) {
        super(view);
        this.shareVipContainer = view.findViewById(R.id.share_vip_container);
        this.shareVipIcon = (ImageView) this.shareVipContainer.findViewById(R.id.detail_share_vip_icon);
        this.shareVipIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.shareOperateButton = (TextView) this.shareVipContainer.findViewById(R.id.detail_vip_share_operate_btn);
        this.shareOperateButton.setOnClickListener(this);
        this.shareTitle = (TextView) this.shareVipContainer.findViewById(R.id.detail_vip_share_title);
        this.shareSubTitle = (TextView) this.shareVipContainer.findViewById(R.id.detail_vip_share_sub_title);
        this.obtainContainer = view.findViewById(R.id.detail_share_obtain_container);
        this.obtainOperateButton = (TextView) this.obtainContainer.findViewById(R.id.detail_vip_share_obtain_operate_btn);
        this.obtainOperateButton.setOnClickListener(this);
        this.shareButton = (TextView) this.obtainContainer.findViewById(R.id.detail_vip_share_btn);
        this.shareButton.setOnClickListener(this);
        this.obtainTitle = (TextView) this.obtainContainer.findViewById(R.id.detail_vip_share_obtain_title);
        this.obtainSubTitle = (TextView) this.obtainContainer.findViewById(R.id.detail_vip_share_obtain_sub_title);
        this.closeButton = this.obtainContainer.findViewById(R.id.detail_share_close_btn);
        this.closeButton.setOnClickListener(this);
    }

    public static ShareVipViewHolder create(Context context, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout params and the view is not
        // added to it here.
        return new ShareVipViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_detail_vip_share, viewGroup, false));
    }

    @Override
    public final void bind(TaskDetailItem taskDetailItem, int i) {
        setItem(taskDetailItem);
        this.position = i;
        // 8 is View.GONE, so binding hides both the invite and the obtain container whatever the
        // item holds.
        this.shareVipContainer.setVisibility(8);
        this.obtainContainer.setVisibility(8);
    }

    private void showLoadingDialog(String str) {
        if (this.inviteDialog == null) {
            this.inviteDialog = new UnifiedLoadingDialog(this.itemView.getContext());
        }
        // The tip is updated even when the dialog is already showing, and show is then skipped, so
        // a second call only changes the text.
        this.inviteDialog.setTip(str);
        if (!this.inviteDialog.isShowing()) {
            this.inviteDialog.show();
        }
    }
}
