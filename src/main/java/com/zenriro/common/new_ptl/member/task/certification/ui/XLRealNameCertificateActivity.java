/*
 * Shows the real-name certification page in a fixed-size WebView and returns its outcome to the
 * RealNameTask that opened it. The task id and display options arrive through the launching
 * Intent. onCreate builds the container, configures the WebView and clears cookies, then wires a
 * CertificationWebTask to the view and runs it. Every exit passes a code through
 * deliveryCertificateResult, which looks the task up by id in the SDK: a back press, an SSL error,
 * a missing task id or a result from the page.
 */
package com.zenriro.common.new_ptl.member.task.certification.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.tools.XLPhoneInfo;
import com.zenriro.common.base.tools.XLResPackageResolver;
import com.zenriro.common.new_ptl.member.XLCertificateCustomText;
import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.certification.RealNameTask;
import com.zenriro.common.new_ptl.member.task.certification.util.CertificationConstants;
import com.zenriro.common.new_ptl.member.task.certification.util.DensityUtil;
import com.zenriro.common.new_ptl.member.task.certification.util.DialogDimens;

public class XLRealNameCertificateActivity extends Activity implements
        CertificationWebTask.OnH5CertificateListener {
    /**
     * Id of the SDK task that receives the result; 0 means the Intent carried none.
     */
    private int mTaskId = 0;

    protected WebView mWebView = null;

    private boolean mNeedShowCm = true;

    private boolean mPhoneNumInvalid = false;

    private String TAG = XLRealNameCertificateActivity.class.getSimpleName();

    private CertificationWebTask mWebTask;

    private XLCertificateCustomText mCerCustomText;

    final void deliveryCertificateResult(int errorcode, String errorDesc) {
        // The result is dropped when no task is registered under the id or the task is not a
        // RealNameTask.
        UserTaskBase xlTask = XLUserSdk.getInstance().getTask(mTaskId);
        if (xlTask instanceof RealNameTask) {
            ((RealNameTask) xlTask).onH5Certificate(errorcode, errorDesc);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with back is reported as code 20004 with an empty description, before the screen
        // closes.
        deliveryCertificateResult(20004, "");
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        XLLog.v(TAG, "onCreate");

        mTaskId = getIntent().getIntExtra(CertificationConstants.TASK_ID_EXTRA, 0);

        mNeedShowCm = getIntent().getBooleanExtra(
                CertificationConstants.NEED_SHOW_CM_EXTRA, true);
        mPhoneNumInvalid = getIntent().getBooleanExtra(
                CertificationConstants.PHONE_INVALID_EXTRA, false);
        mCerCustomText = getIntent().getParcelableExtra(
                CertificationConstants.TASK_TEXT_EXTRA);

        // Without a task id the screen reports 16781312 and closes before any view is built.
        if (mTaskId == 0) {
            deliveryCertificateResult(16781312, "");
            finish();
            return;
        }

        // Dialog size in pixels. At density 3 the height is 350 × 3 + 0.5 = 1050.5, truncated by
        // the int cast to 1050.
        int certifientionWidth = (int) DensityUtil.dpToPx(getApplicationContext(), DialogDimens.DIALOG_WIDTH_DP);
        int certifientionHeight = (int) DensityUtil.dpToPx(getApplicationContext(), DialogDimens.DIALOG_HEIGHT_DP);

        Point screenSize = XLPhoneInfo.getDeviceScreenSize(this);

        // Keeps the dialog on screen vertically: if 1050 exceeds a screen height of 1000, the
        // height becomes 995. The width is not clamped.
        if (certifientionHeight > screenSize.y) {
            certifientionHeight = screenSize.y - 5;
        }

        LinearLayout mLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                certifientionWidth, certifientionHeight);
        mLinearLayout.setLayoutParams(layoutParams);
        // The background is found by name at runtime and applied only when the drawable exists,
        // which means the id is above zero.
        int backgroundRes = XLResPackageResolver.getIdByName(this, "drawable", "umcsdk_sdk_certification_bg");
        if(backgroundRes > 0){
            // setBackground exists from API 16, so older devices fall back to
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= 16){
                mLinearLayout.setBackground(getResources().getDrawable(backgroundRes));
            } else {
                mLinearLayout.setBackgroundDrawable(getResources().getDrawable(backgroundRes));
            }
        }

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(certifientionWidth, certifientionHeight);
        mWebView = new WebView(this);
        mWebView.setLayoutParams(webViewParams);
        mLinearLayout.addView(mWebView);

        setContentView(mLinearLayout);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new JsAlertChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载，并返回网络错误
                handler.cancel();
                deliveryCertificateResult(16781295, XLErrorCode.getErrorDesc(16781295));
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView rather than handed to another
                // app.
                view.loadUrl(url);
                return true;
            }

        });

        // Cookies are cleared before the page loads, so each certification starts without earlier
        // web session state.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();

        mWebTask = new CertificationWebTask(XLUserSdk.getInstance());
        mWebTask.attachView(mWebView);
        // This activity is the task's listener, so the page's result returns through
        // onH5Certificate.
        mWebTask.setH5Listener(this);
        mWebTask.setTaskId(mTaskId);
        mWebTask.setNeedShowCm(mNeedShowCm);
        mWebTask.setPhoneNumInvalid(mPhoneNumInvalid);

        if (mCerCustomText != null) {
            mWebTask.setCustomText(mCerCustomText);
        }

        mWebTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final class JsAlertChromeClient extends WebChromeClient {
        private XLRealNameCertificateActivity activity;

        JsAlertChromeClient() {
            activity = XLRealNameCertificateActivity.this;
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // The page's alert() appears as a native dialog that can only be closed with OK.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle("Examplesoft提示").setMessage(message.toString())
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the JsResult lets the page continue past its
                                    // alert call. Returning true tells the WebView the alert was
                                    // handled here.
                                    result.confirm();
                                }
                            });
            builder.create().show();
            return true;
        }
    }

    @Override
    public void onH5Certificate(int errorcode, String errorDesc) {
        // finish only schedules the close, so the result is still delivered to the task within
        // this same call.
        this.finish();
        deliveryCertificateResult(errorcode, errorDesc);
    }
}
