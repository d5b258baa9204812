package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.publiser.common.VisitorLogHelper;
import com.cyvolio.downloadprovider.publiser.visitors.VisitActivity;

/**
 * A user's publisher page: avatar, name, follow and fans counts, and the user's published items
 * and dynamic in two tabs. Opening another user's page records a visit; on the own page the
 * visitors entry opens the visitors list.
 */
public class PublisherActivity extends AppCompatActivity {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_PORTRAIT = "portrait_url";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_GCID = "gcid";
    public static final String EXTRA_VIDEO_ID = "video_id";
    static final String PAGE_PUBLISH = "com.cyvolio.downloadprovider.publiser.per.HistoryPublishItemFragment";
    static final String PAGE_DYNAMIC = "com.cyvolio.downloadprovider.publiser.per.HistoryDynamicItemFragment";

    /**
     * Where the page was opened from; the text goes to the statistics.
     */
    public enum From {
        ALBUM_DETAIL("album_detail"),
        CINECISM_MOVIE_DETAIL("cinecism_movie_detail"),
        DL_CENTER_TASKDETAIL_REC_ACCOUNT("dl_center_taskdetail_rec_account"),
        FEED_FLOW("feed_flow"),
        FILM_DETAILPAGE_COMMENT("film_detailpage_comment"),
        FILM_DETAILPAGE_COMMENT_PAGE("film_detailpage_comment_page"),
        HOMEPAGE("homepage"),
        HOME_CINECISM_CARD("home_cinecism_card"),
        PERSONAL_CHAT_DIALOG("personal_chat_dialog"),
        PUBLISHER_HISTORY_TAB("publisher_history_tab"),
        SEARCH_PAGE_SEARCHINALL("search_page_searchinall"),
        SHARE_H5("share_h5"),
        PERSONAL_CENTER("personal_center"),
        VISITOR_LIST("visitor_list"),
        MESSAGE_CENTER("message_center"),
        OTHER("other");

        private final String text;

        From(String text) {
            this.text = text;
        }
    }

    long userId;
    String kind;
    String nickname;
    String portraitUrl;
    From from;
    PublisherInfo publisherInfo;
    private ImageView avatarView;
    private TextView nameView;
    private TextView followCountView;
    private TextView fansCountView;
    private View visitorsEntry;

    public static void start(Context context, long userId, String kind, String nickname, String portraitUrl, From from) {
        start(context, userId, kind, nickname, portraitUrl, from, null, null);
    }

    public static void start(Context context, long userId, String kind, String nickname, String portraitUrl, From from,
                             String gcid, String videoId) {
        Intent intent = new Intent(context, PublisherActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_PORTRAIT, portraitUrl);
        intent.putExtra(EXTRA_FROM, (from == null ? From.OTHER : from).name());
        intent.putExtra(EXTRA_GCID, gcid);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final boolean isOwnPage() {
        return LoginHelper.isLoggedIn() && LoginHelper.getUserId() == this.userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher);
        Intent intent = getIntent();
        this.userId = intent.getLongExtra(EXTRA_USER_ID, 0);
        this.kind = intent.getStringExtra(EXTRA_KIND);
        this.nickname = intent.getStringExtra(EXTRA_NICKNAME);
        this.portraitUrl = intent.getStringExtra(EXTRA_PORTRAIT);
        String fromName = intent.getStringExtra(EXTRA_FROM);
        this.from = From.OTHER;
        if (fromName != null) {
            try {
                this.from = From.valueOf(fromName);
            } catch (IllegalArgumentException e) {
                this.from = From.OTHER;
            }
        }
        this.avatarView = (ImageView) findViewById(R.id.publisher_avatar);
        this.nameView = (TextView) findViewById(R.id.publisher_name);
        this.followCountView = (TextView) findViewById(R.id.publisher_follow_count);
        this.fansCountView = (TextView) findViewById(R.id.publisher_fans_count);
        this.visitorsEntry = findViewById(R.id.publisher_visitors);
        findViewById(R.id.publisher_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.visitorsEntry.setVisibility(isOwnPage() ? View.VISIBLE : View.GONE);
        this.visitorsEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitActivity.start(PublisherActivity.this, userId, "per_page");
            }
        });
        showUser(this.nickname, this.portraitUrl);
        ViewPager pager = (ViewPager) findViewById(R.id.publisher_pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
        if (!isOwnPage()) {
            VisitorLogHelper.getInstance().addVisitLog(this.userId);
        }
        loadPublisherInfo();
    }

    private void showUser(String name, String avatar) {
        this.nameView.setText(TextUtils.isEmpty(name) ? String.valueOf(this.userId) : name);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(this.avatarView);
        } else {
            this.avatarView.setImageResource(R.drawable.user_grid_default_icon);
        }
    }

    final void loadPublisherInfo() {
        PublisherInfo.load(this.userId, new PaymentBaseItem.PaymentCallback<PublisherInfo>() {
            @Override
            public void onSuccess(PublisherInfo info) {
                if (isFinishing()) {
                    return;
                }
                publisherInfo = info;
                if (info.getUserInfo() != null && !TextUtils.isEmpty(info.getUserInfo().getNickname())) {
                    showUser(info.getUserInfo().getNickname(), info.getUserInfo().getPortraitUrl());
                }
                followCountView.setText(getString(R.string.publisher_follow_count, info.getFollowInfo().followCount));
                fansCountView.setText(getString(R.string.publisher_fans_count, info.getFollowInfo().fansCount));
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    final class PagesAdapter extends FragmentPagerAdapter {
        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pages are made by name, so this screen (and every launcher of it) does not
            // depend on the list pages' classes.
            Bundle args = new Bundle();
            args.putLong(EXTRA_USER_ID, userId);
            args.putString(EXTRA_KIND, kind);
            return Fragment.instantiate(PublisherActivity.this, position == 0 ? PAGE_PUBLISH : PAGE_DYNAMIC, args);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.publisher_tab_publish : R.string.publisher_tab_dynamic);
        }
    }
}
