/*
 * Base screen for content publishing that allows publishing only after a network check and a login
 * check, and turns finish() into a confirmation dialog when the subclass asks for one.
 * checkLoginAndPublish does one of three things: it calls onPublishReady at once, it shows a
 * toast, or it starts a login whose result reaches onPublishReady later through LoginCheckCallback
 * and PublishActionCallback. The dialog's exit button calls finishActivity, which closes the page
 * without going through the confirmation again.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.dialog.CommonAlertDialog;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdResult;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

public abstract class ContentPublishBaseActivity extends BaseActivity {
    /**
     * Built on the first finish() that needs confirmation and reused for every later one.
     */
    private CommonAlertDialog exitDialog = null;

    /**
     * 检查通过之后调用，执行发布。
     */
    protected abstract void onPublishReady();

    /**
     * Asked on every finish(); true shows the exit dialog instead of closing the page.
     */
    protected abstract boolean needsExitConfirm();

    /**
     * Sent as the "type" field of the exit dialog click statistics.
     */
    protected abstract String getPageTag();

    /**
     * 检查网络状态与登录状态，如果通过，执行发布。
     */
    public final void checkLoginAndPublish() {
        // 发布之前的一系列检查
        AdResult<Boolean, AdErrorInfo> timeResult = new AdResult<>(true, null);
        // Used only on the login path, so that a finished login continues into onPublishReady or a
        // toast.
        RequestCallback callback = new PublishActionCallback(this);

        if (timeResult.success) {
            // 检查网络
            if (NetworkUtil.isNetworkAvailable()) {
                timeResult = new AdResult<>(true, null);
            } else {
                // Code -1 marks a failure whose message is shown as a toast at the end.
                timeResult = new AdResult<>(false,
                        AdErrorInfo.create(-1, getString(R.string.no_net_work_4_toast)));
            }

            if (timeResult.success) {
                if (LoginHelper.isLoggedIn()) {
                    timeResult = new AdResult<>(true, null);
                } else {
                    // 登录
                    LoginHelper.getInstance().login(this,
                            new LoginCheckCallback(this, callback),
                            LoginFrom.SELF_LOGIN_VIDEO, null);
                    // Code 1000 marks that a login has started: the final branch skips the toast
                    // for it, and publishing resumes from the login callback instead.
                    timeResult = new AdResult<>(false, AdErrorInfo.create(1000, "logout"));
                }
            }
        }

        if (timeResult.success) {
            onPublishReady();
        } else if (timeResult.error.errorCode != 1000) {
            XLToast.showToast(timeResult.error.message);
        }
    }

    @Override
    public void finish() {
        final boolean needsExitConfirm = needsExitConfirm();
        if (needsExitConfirm) {
            if (exitDialog == null) {
                exitDialog = new CommonAlertDialog(this);
                exitDialog.setTitle(com.cyvolio.downloadprovider.lite.R.string.content_publish_abandon_tips_title);
                exitDialog.setMessageRes(com.cyvolio.downloadprovider.lite.R.string.content_publish_abandon_tips_message);
                exitDialog.setNegativeButtonTextRes(com.cyvolio.downloadprovider.lite.R.string.content_publish_abandon_negative_btn);
                exitDialog.negativeListener = new ExitConfirmListener(this);
                exitDialog.setPositiveButtonTextRes(com.cyvolio.downloadprovider.lite.R.string.content_publish_abandon_pasitive_btn);
                exitDialog.positiveListener = new ExitCancelListener(this);
            }

            if (exitDialog != null) {
                exitDialog.show();
            } else {
                throw new IllegalArgumentException("init exit dialog first");
            }
        }
        // 当和用户交互来决定是否需要退出的时候，我们等 CommonAlertDialog 的响应
        else {
            super.finish();
        }
    }


    /**
     * Closes the page without the confirmation check; the dialog's exit button needs this because
     * calling finish() again would only reopen the dialog.
     */
    protected final void finishActivity() {
        super.finish();
    }
}
