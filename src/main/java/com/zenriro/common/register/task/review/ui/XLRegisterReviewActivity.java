/*
 * Shows a web page in a fixed-size WebView and reports its review result to the ReviewCallback
 * that RegisterManager holds for the task id. Callers start it through review(), which puts the
 * task id and URL into the intent. onCreate finishes at once on a missing intent, a zero id or an
 * empty URL. Otherwise it builds and configures the WebView, then attaches it to a started
 * UserReviewWebViewTask. Results from onReview, a back press or an SSL error all go through
 * deliveryReview, which finishes the activity.
 */
package com.zenriro.common.register.task.review.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenriro.common.register.XLRegErrorCode;
import com.zenriro.common.register.core.RegisterManager;
import com.zenriro.common.register.task.review.ReviewCallback;
import com.zenriro.common.register.task.review.ReviewResultListener;
import com.zenriro.common.register.task.review.UserReviewWebViewTask;

public class XLRegisterReviewActivity extends Activity implements ReviewResultListener {

	public static final String RV_EXTRA_TASKID = "ext:rv_extra:taskid";
	public static final String RV_EXTRA_URL = "ext:rv_extra:url";

	//size defines in dp unit.
	interface SizeConstants {
		/**
		 * Converted to pixels by dp2px; at density 2.0 the width gives (int)(314.8*2+0.5)=630 px
		 * and the height (int)(520.5)=520 px.
		 */
		float width = 314.8f;
		float height = 260.0f;
	}

	protected WebView mWebView = null;
	private LinearLayout mContentView;

	/**
	 * Zero marks a missing id, because getIntExtra returns its default of 0 when the extra is
	 * absent.
	 */
	protected int mUserTaskId = 0;
	private String mReviewUrl = "";
	private UserReviewWebViewTask mWebTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
			return;
		}
		mUserTaskId = intent.getIntExtra(RV_EXTRA_TASKID, 0);
		if (mUserTaskId == 0) {
			finish();
			return;
		}
		mReviewUrl = intent.getStringExtra(RV_EXTRA_URL);
		if (TextUtils.isEmpty(mReviewUrl)) {
			finish();
			return;
		}

		// The WebView must exist before initWebView configures it and before the task attaches it.
		this.initView();
		this.initWebView();

		RegisterManager regManager = RegisterManager.getInstance();
		mWebTask = new UserReviewWebViewTask(regManager);
		mWebTask.attachWebView(mWebView);
		mWebTask.setReviewParams(mReviewUrl, this);
		mWebTask.setTaskId(mUserTaskId);
		// Started only after the WebView, review URL, listener and task id are all set on the
		// task.
		mWebTask.start();

	}

	private void initView() {
		mWebView = new WebView(this);

		mContentView = new LinearLayout(this);
		{
			int layoutW = (int) XLRegisterReviewActivity.dp2px(getApplicationContext(),
					SizeConstants.width);
			int layoutH = (int) XLRegisterReviewActivity.dp2px(getApplicationContext(),
					SizeConstants.height);
			LinearLayout.LayoutParams lpWeb = new LinearLayout.LayoutParams(layoutW, layoutH);
			mWebView.setLayoutParams(lpWeb);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			mContentView.setLayoutParams(lp);
			mContentView.addView(mWebView);

		}
		this.setContentView(mContentView);
	}

	private void initWebView() {
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);

		mWebView.setWebChromeClient(new JsAlertChromeClient());
		mWebView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Every navigation is loaded inside this WebView, and returning true keeps it from
				// being handed to another app.
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				// Once the page has loaded, the height switches from the fixed 260 dp to wrap
				// content so the view fits the page.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						adjustContentViewLayout();
					}
				});
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Cancelling stops the page from loading, and the failure is reported as code -1
				// with its description and an empty JSON result.
				handler.cancel();
				deliveryReview(-1, XLRegErrorCode.getErrorDesc(-1), "");
				finish();
			}
		});

		// Cookies are cleared before any page loads, so the review page starts without stored
		// cookies.
		CookieSyncManager.createInstance(this.getApplicationContext());
		CookieManager.getInstance().removeAllCookie();
	}

	final class JsAlertChromeClient extends WebChromeClient {

		private XLRegisterReviewActivity activity;

		JsAlertChromeClient() {
			super();
			activity = XLRegisterReviewActivity.this;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

			// The dialog cannot be cancelled, so the page's script waits until OK confirms the
			// JsResult. Returning true tells the WebView that the alert was handled here.
			new AlertDialog.Builder(activity).setTitle("XOVS提示").setMessage(message.toString())
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).create().show();

			return true;
		}
	}

	final void adjustContentViewLayout() {
		// 调整布局大小
		int layoutW = (int) XLRegisterReviewActivity.dp2px(getApplicationContext(),
				SizeConstants.width);
		LinearLayout.LayoutParams lpWeb = new LinearLayout.LayoutParams(layoutW,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mWebView.setLayoutParams(lpWeb);
	}

	/**
	 * Returns false when startActivity throws. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
	 * start this screen.
	 */
	public static boolean review(Context ctx, int taskId, String url) {
		Intent i = new Intent(ctx, XLRegisterReviewActivity.class);
		i.putExtra(RV_EXTRA_TASKID, taskId);
		i.putExtra(RV_EXTRA_URL, url);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ctx.startActivity(i);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back press reports code 30001 to the callback instead of closing silently.
		deliveryReview(30001, XLRegErrorCode.getErrorDesc(30001), "");
		finish();
	}

	@Override
	public void onReview(int errorCode, String errorDesc, String jsonResult) {
		deliveryReview(errorCode, errorDesc, jsonResult);
	}

	/**
	 * With no callback registered for mUserTaskId, nothing is reported, but the activity still
	 * finishes.
	 */
	final void deliveryReview(int errorCode, String errorDesc, String jsonResult) {
		
		ReviewCallback callback = RegisterManager.getInstance().getReviewCallback(mUserTaskId);
		if (callback != null)
			callback.onReview(errorCode, errorDesc, jsonResult);

		this.finish();
	}

	public static float dp2px(@NonNull Context context, @FloatRange(from = 0.0) float dpValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 makes the later int cast round to the nearest pixel instead of truncating.
		return  dpValue * density + 0.5f;
	}


	public static float px2dp(@NonNull Context context, @FloatRange(from = 0.0) float pxValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// This also adds 0.5, so 630 px at density 2.0 gives 315.5, not 315.
		return pxValue / density + 0.5f;
	}

}
