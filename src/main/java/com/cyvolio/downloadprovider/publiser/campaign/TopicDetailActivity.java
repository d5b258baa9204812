package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.auth.AuthResultCallback;
import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicManager;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.publiser.common.view.TopicFollowBtn;

/**
 * A topic's page: poster, follow button and the topic's hot and latest feeds. Following needs a
 * signed-in user; unfollowing asks first. Opened by #topic# links, topic cards and search.
 */
public class TopicDetailActivity extends AppCompatActivity {
    public static final String EXTRA_TOPIC_NAME = "topic_name";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_TARGET_ID = "target_id";
    /** 1 = topic, 2 = audio, 3 = location */
    public static final int MODE_TOPIC = 1;

    /**
     * Statistics context of the page.
     */
    public static final class ReportInfo {
        public String source;
        public int mode;
        public String targetId;
    }

    final TopicManager topicManager = new TopicManager();
    final ReportInfo reportInfo = new ReportInfo();
    String topicName;
    String reportFrom;
    boolean isFollowed;
    int posterPlaceholder = R.drawable.topic_poster_placeholder;
    ImageView topicPoster;
    TopicFollowBtn followBtn;
    TopicFollowBtn headerFollowBtn;
    CommonTabLayout tabIndicator;
    TopicSquareFragment hotFragment;
    TopicSquareFragment latestFragment;
    private View errorView;

    public static void start(Context context, String topicName, String from) {
        startWithMode(context, MODE_TOPIC, null, topicName, from);
    }

    public static void startTopic(Context context, String topicName, String from) {
        start(context, topicName, from);
    }

    public static void start(Context context, int mode, String targetId, String name, String from) {
        startWithMode(context, mode, targetId, name, from);
    }

    public static void startWithMode(Context context, int mode, String targetId, String name, String from) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_NAME, name);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        Intent intent = getIntent();
        this.topicName = intent.getStringExtra(EXTRA_TOPIC_NAME);
        this.reportFrom = intent.getStringExtra(EXTRA_FROM);
        this.reportInfo.source = this.reportFrom;
        this.reportInfo.mode = intent.getIntExtra(EXTRA_MODE, MODE_TOPIC);
        this.reportInfo.targetId = intent.getStringExtra(EXTRA_TARGET_ID);
        TopicReportHelper.setReportFrom(this.topicName, this.reportFrom);
        ((TextView) findViewById(R.id.topic_detail_title)).setText("#" + this.topicName + "#");
        this.topicPoster = (ImageView) findViewById(R.id.topic_detail_poster);
        this.followBtn = (TopicFollowBtn) findViewById(R.id.topic_detail_follow);
        this.headerFollowBtn = (TopicFollowBtn) findViewById(R.id.topic_detail_header_follow);
        this.errorView = findViewById(R.id.topic_detail_error);
        this.errorView.setOnClickListener(new FollowClickListener(this));
        findViewById(R.id.topic_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View.OnClickListener followClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowClicked();
            }
        };
        this.followBtn.setOnClickListener(followClick);
        this.headerFollowBtn.setOnClickListener(followClick);
        findViewById(R.id.topic_detail_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        this.hotFragment = TopicSquareFragment.newInstance(1, this.topicName);
        this.latestFragment = TopicSquareFragment.newInstance(2, this.topicName);
        ViewPager pager = (ViewPager) findViewById(R.id.topic_detail_pager);
        pager.setAdapter(new FeedsAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new TopicPageListener(this));
        loadTopicInfo();
    }

    final void loadTopicInfo() {
        this.topicManager.getTopicInfo(this.topicName, new TopicInfoCallback(this));
    }

    final void hideErrorView() {
        this.errorView.setVisibility(View.GONE);
    }

    final void onFollowClicked() {
        if (this.isFollowed) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.topic_unfollow_confirm)
                    .setPositiveButton(R.string.topic_unfollow, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                            unfollowTopic();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                    .show();
            return;
        }
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.getInstance().startLogin(this, new LoginFollowCallback(this, this.topicName, this.reportFrom), LoginFrom.FOLLOW_TAB, null);
            return;
        }
        followTopic(this.topicName, this.reportFrom);
    }

    final void followTopic(String topicId, String fromTag) {
        this.topicManager.followTopic(topicId, onUiThread(new FollowCallback(this, new Intent().putExtra(EXTRA_TOPIC_NAME, topicId), topicId, fromTag)));
    }

    final void unfollowTopic() {
        this.topicManager.unfollowTopic(this.topicName, onUiThread(new UnfollowCallback(this, new Intent().putExtra(EXTRA_TOPIC_NAME, this.topicName))));
    }

    /** Tells the callback, on the UI thread, how a follow request ended. */
    private ChatCallback<Boolean> onUiThread(final PaymentBaseItem.ActionCallback callback) {
        return new ChatCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure(final ChatMessage error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(error == null ? "" : error.getMessage());
                    }
                });
            }
        };
    }

    /**
     * Publishing into the topic needs the real-name check.
     */
    final void publish() {
        final PublishLoginCallback callback = new PublishLoginCallback(this);
        LoginChecker.getInstance().checkAuth(this, "publish", new AuthResultCallback() {
            @Override
            public void onAuthResult(AuthStatus authStatus) {
                callback.onResult(authStatus);
            }
        });
    }

    final class FeedsAdapter extends FragmentPagerAdapter {
        FeedsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? hotFragment : latestFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.topic_tab_hot : R.string.topic_tab_latest);
        }
    }
}
