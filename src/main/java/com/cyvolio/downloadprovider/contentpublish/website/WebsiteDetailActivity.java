package com.cyvolio.downloadprovider.contentpublish.website;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * The page of one published website link: the preview, the publisher's text, opening the link in
 * the browser, and the comment box (focused when opened for commenting).
 */
public class WebsiteDetailActivity extends BaseActivity {
    static final String EXTRA_WEBSITE = "website_info";
    static final String EXTRA_USER = "user_info";
    static final String EXTRA_FROM = "from";
    static final String EXTRA_TO_COMMENT = "to_comment";

    WebsiteInfo websiteInfo;
    String from;

    public static void start(Context context, VideoUserInfo userInfo, WebsiteInfo info, String from) {
        start(context, userInfo, info, from, false);
    }

    public static void startForComment(Context context, VideoUserInfo userInfo, WebsiteInfo info, String from, boolean toComment) {
        start(context, userInfo, info, from, toComment);
    }

    public static void start(Context context, VideoUserInfo userInfo, WebsiteInfo info, String from, boolean toComment) {
        Intent intent = new Intent(context, WebsiteDetailActivity.class);
        intent.putExtra(EXTRA_WEBSITE, info);
        if (userInfo != null) {
            intent.putExtra(EXTRA_USER, userInfo.getNickname());
        }
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TO_COMMENT, toComment);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_detail);
        websiteInfo = (WebsiteInfo) getIntent().getSerializableExtra(EXTRA_WEBSITE);
        from = getIntent().getStringExtra(EXTRA_FROM);
        ((WebsiteView) findViewById(R.id.website_view)).bindInfo(websiteInfo);
        TextView publisher = (TextView) findViewById(R.id.tv_publisher_name);
        publisher.setText(getIntent().getStringExtra(EXTRA_USER));
        TextView description = (TextView) findViewById(R.id.tv_website_description);
        String text = websiteInfo == null ? null : (TextUtils.isEmpty(websiteInfo.description) ? websiteInfo.desc : websiteInfo.description);
        description.setText(text);
        description.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        findViewById(R.id.website_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInBrowser();
            }
        });
        EditText commentEdit = (EditText) findViewById(R.id.et_comment);
        if (getIntent().getBooleanExtra(EXTRA_TO_COMMENT, false)) {
            commentEdit.requestFocus();
        }
    }

    void openInBrowser() {
        if (websiteInfo != null && !TextUtils.isEmpty(websiteInfo.url)) {
            WebLauncher.startBrowser(this, websiteInfo.url, BrowserFrom.WEBSITE_DETAIL);
        }
    }
}
