package com.cyvolio.downloadprovider.personal.user;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * The help and feedback H5 page. Its JS can open the feedback form; the "smart service" button
 * opens the customer-service chat.
 */
public class HelpFeedBackActivity extends CustomWebViewActivity {
    static final String TAG = "HelpFeedBackActivity";
    public static final String HELP_URL = "https://help.example/h5/feedback/index.html";
    String reportFrom;

    public static void start(Context context, String from) {
        start(context, from, HELP_URL);
    }

    public static void start(Context context, String from, String url) {
        if (context == null) {
            return;
        }
        CustomWebViewActivity.start(context, from, url, context.getString(R.string.help_feedback_title), HelpFeedBackActivity.class);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.reportFrom = this.from;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        this.customWebView.addJsApiHandler(new HelpFeedBackJsHandler(this));
        TextView smartService = new TextView(this);
        smartService.setText(R.string.help_feedback_smart_service);
        smartService.setBackgroundColor(0xFF1E88E5);
        smartService.setTextColor(0xFFFFFFFF);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        smartService.setPadding(padding, padding / 2, padding, padding / 2);
        smartService.setOnClickListener(new HelpFeedBackClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addContentView(smartService, params);
    }
}
