/*
 * Shows the newcomer gift dialog built from a MainTabWelfareDispatchInfo and starts the claim.
 * onCreate fills the views and wires the close and confirm listeners. The confirm path leads to
 * receiveWelfare, which runs GiftRequestTask on a ThreadPools thread and lets GiftResultCallback
 * dismiss the dialog or show an error. show reports the display, and together with dismiss it
 * keeps the static isShowing flag.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.dialog.AppBaseDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.frame.dispatch.info.MainTabWelfareDispatchInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.account.AccountBindManager;

public final class WelfareDialog
        extends AppBaseDialog
{
    /**
     * 确认按钮
     */
    TextView confirmView;

    /**
     * 红包说明
     */
    private TextView descriptionView;

    /**
     * 设置是否在显示状态
     */
    public static volatile boolean isShowing = false;

    private TextView titleView;
    /**
     * May be null: onCreate guards every use of it, but receiveWelfare throws when it is null.
     */
    MainTabWelfareDispatchInfo dispatchInfo;

    /**
     * 初始化
     */
    public WelfareDialog(Context context, MainTabWelfareDispatchInfo dispatchInfo){
        super(context, R.style.MainTabWelfareStyle);
        this.dispatchInfo = dispatchInfo;
    }

    /**
     * 领取新手红包
     */
    static void receiveWelfare(WelfareDialog dialog) {
        // Each claim gets a fresh NewcomerChecker, used here only to queue the request.
        NewcomerChecker checker = new NewcomerChecker();
        MainTabWelfareDispatchInfo info = dialog.dispatchInfo;
        GiftResultCallback callback = new GiftResultCallback(dialog);
        // Checked after the objects are built but before anything is queued, so a null info throws
        // on the caller's thread and sends nothing.
        if (info == null) {
            throw new IllegalArgumentException("MainTabWelfareDispatchInfo or listener can not null!");
        }
        ThreadPools.execute(new GiftRequestTask(checker, info, callback));
    }

    /**
     * 设置弹窗ID
     */
    @Override
    public final int getDialogId() {
        return 3;
    }

    /**
     * 关闭弹窗
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        // Reset on every dismiss, including the one GiftResultCallback makes after a parsed
        // answer.
        isShowing = false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        DownloadReporter.reportClick("other", "award_newuser", "close");
    }

    /**
     * 设置内容, 以及相应响应
     * @param savedInstanceState
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_main_tab_welfare);
        fitWindowContent();

        //结束弹窗
        findViewById(R.id.welfare_close).setOnClickListener(new WelfareCloseListener(this));

        titleView = (TextView)findViewById(R.id.welfare_title);
        descriptionView = (TextView)findViewById(R.id.welfare_description);
        confirmView = (TextView)findViewById(R.id.welfare_confirm);
        // Starts from the login label. The configured text replaces it only under the same
        // logged-in and bound check ConfirmClickListener uses, and only when that text is not
        // empty.
        confirmView.setText(getContext().getString(R.string.welfare_dialog_wechat_login));
        boolean isLogin = LoginHelper.isLoggedIn();
        int bindState = AccountBindManager.getInstance().getBindState(21);
        if(isLogin && bindState != -1 && dispatchInfo != null && !TextUtils.isEmpty(dispatchInfo.getConfirmButtonText()))
            confirmView.setText(dispatchInfo.getConfirmButtonText());
        confirmView.setOnClickListener(new ConfirmClickListener(this));

        // An empty title or description leaves the text from the layout in place.
        if(dispatchInfo != null){
            if(!TextUtils.isEmpty(dispatchInfo.getTitle()))
                titleView.setText(dispatchInfo.getTitle());
            if(!TextUtils.isEmpty(dispatchInfo.getDescription())){
                descriptionView.setText(dispatchInfo.getDescription());
            }
        }
    }

    @Override
    public final void show() {
        super.show();
        DownloadReporter.reportShow("other", "award_newuser");
        // Static, so this flag is shared by every WelfareDialog instance.
        isShowing = true;
    }

}
