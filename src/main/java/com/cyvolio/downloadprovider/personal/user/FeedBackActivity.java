package com.cyvolio.downloadprovider.personal.user;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

/**
 * The customer-service chat page; links that open a new window go to the in-app browser, and the
 * feedback button opens the feedback form.
 */
public class FeedBackActivity extends CustomWebViewActivity {

    @Override
    public void initWebView() {
        this.webChromeClient = new FeedBackWebViewClient(this);
        super.initWebView();
        TextView feedback = new TextView(this);
        feedback.setText(R.string.help_feedback_write);
        feedback.setBackgroundColor(0xFFFF7043);
        feedback.setTextColor(0xFFFFFFFF);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        feedback.setPadding(padding, padding / 2, padding, padding / 2);
        feedback.setOnClickListener(new FeedBackClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addContentView(feedback, params);
    }
}
