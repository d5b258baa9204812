/*
 * Web-view activity for a long video's detail page, opened through launch with url, title and from
 * extras. handleIntent keeps the title, and initViews builds the title bar and web view and hooks
 * error, progress, chrome and scroll listeners to it. onCreate sets a 187 dp fade distance and a
 * swipe detector that receives every touch. updateTitleBarAlpha fades the white title bar, its
 * text and its divider together using one alpha value.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.homepage.SwipeGestureDetector;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.base.core.BaseWebViewActivity;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

public class LongVideoDetailActivity extends BaseWebViewActivity {
    View titleBarLayout;
    ImageView backButton;
    TextView titleText;
    View titleLine;
    String title;
    boolean errorViewVisible;
    boolean progressVisible;
    int fadeDistance;
    private SwipeGestureDetector swipeDetector;

    @Override
    public final void initViews() {
        super.initViews();
        setContentView(R.layout.long_video_detail_activity);
        this.titleBarLayout = findViewById(R.id.title_bar_layout);
        this.backButton = (ImageView) findViewById(R.id.goback_btn);
        this.titleText = (TextView) findViewById(R.id.title_text);
        // The title is applied only if handleIntent has already stored a non-empty one; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleText.setText(this.title);
        }
        this.titleLine = findViewById(R.id.title_line);
        this.webView = (CustomWebView) findViewById(R.id.webView);
        this.webView.setProgressType(3);
        this.webView.setErrorViewVisibilityListener(new WebErrorViewListener(this));
        this.webView.setProgressVisibilityListener(new WebProgressListener(this));
        this.webView.setWebChromeClient(new WebChromeHandler(this));
        this.webView.setOnScrollChangedListener(new WebScrollListener(this));
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.title = intent.getStringExtra("title");
    }

    public static void launch(Context context, String from, String url, String title) {
        Intent i2 = new XLIntent(context, LongVideoDetailActivity.class);
        // The title extra is the one handleIntent reads back; url and from go under their own
        // keys.
        i2.putExtra("url", url);
        i2.putExtra("title", title);
        i2.putExtra("from", from);
        context.startActivity(i2);
    }

    // Applies the given alpha (0..1) to the title bar; the dark back icon is used once it is not fully transparent.
    static void updateTitleBarAlpha(LongVideoDetailActivity activity, float alpha) {
        if (alpha == 0.0F) {
            activity.backButton.setImageResource(com.cyvolio.common.R.drawable.common_back_selector);
        } else {
            activity.backButton.setImageResource(com.cyvolio.common.R.drawable.common_back_dark_selector);
        }
        // For alpha 0.5, 0.5 * 255 = 127.5 truncates to 127, and that value is used for the
        // background, the text and the divider alike.
        int alphaValue = (int) (alpha * 255.0F);
        int background = Color.argb(alphaValue, 255, 255, 255);
        activity.titleBarLayout.setBackgroundColor(background);
        activity.titleText.setTextColor(Color.argb(alphaValue, 51, 51, 51));
        int color = activity.getResources().getColor(R.color.search_line_color);
        // The divider keeps the RGB of search_line_color but takes the computed alpha in place of
        // its own.
        activity.titleLine.setBackgroundColor(Color.argb(alphaValue, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 187 dp converted to pixels for the current screen density.
        this.fadeDistance = DensityUtil.dipToPx(187.0f);
        this.swipeDetector = new SwipeGestureDetector(this, new SlideStateListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the swipe detector first; its result is ignored, so normal dispatch
        // to the views always follows.
        this.swipeDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
