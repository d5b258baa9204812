package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovidershare.ShareListener;

/**
 * A feed card for a published website link: the publisher, the text, the link preview and the
 * like, comment and share buttons. What each action reports is up to the host's WebsiteActions.
 */
public class WebsiteCardView extends FrameLayout {
    /** Minimum time between two handled taps, so a double tap opens one page. */
    static final long CLICK_INTERVAL = 500;

    /** Records a like tap with the host. */
    final class LikeReporter {
        void report() {
            actions.recordAction("like");
        }
    }

    final WebsiteActions actions;
    final LikeReporter reporter = new LikeReporter();
    WebsiteInfo info;
    VideoUserInfo userInfo;
    ShareListener shareListener;
    OnLongClickListener longClickListener;
    private long lastClickTime;

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView publishTimeView;
    private final TextView descriptionView;
    private final TextView tagView;
    private final WebsiteView websiteView;
    private final TextView likeView;
    private final TextView commentView;
    private final TextView shareView;
    private final View publisherLayout;
    private final LikeStateCallback likeCallback = new LikeStateCallback(this);

    public WebsiteCardView(@NonNull Context context, WebsiteActions actions) {
        super(context);
        this.actions = actions;
        LayoutInflater.from(context).inflate(R.layout.layout_website_card, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        avatarView = (ImageView) findViewById(R.id.iv_publisher_avatar);
        nameView = (TextView) findViewById(R.id.tv_publisher_name);
        publishTimeView = (TextView) findViewById(R.id.tv_publish_time);
        descriptionView = (TextView) findViewById(R.id.tv_website_description);
        tagView = (TextView) findViewById(R.id.tv_website_tag);
        websiteView = (WebsiteView) findViewById(R.id.website_view);
        likeView = (TextView) findViewById(R.id.tv_like_count);
        commentView = (TextView) findViewById(R.id.tv_comment_count);
        shareView = (TextView) findViewById(R.id.tv_share_count);
        publisherLayout = findViewById(R.id.layout_publisher);

        websiteView.setOnClickListener(new BrowserOpenClickListener(this));
        descriptionView.setOnClickListener(new ExpandClickListener(this));
        setOnClickListener(new DetailOpenClickListener(this));
        commentView.setOnClickListener(new CommentClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        tagView.setOnClickListener(new TagClickListener(this));
        findViewById(R.id.iv_feedback).setOnClickListener(new FeedbackClickListener(this));
        setOnLongClickListener(new WebsiteLongClickForwarder(this));
        ActionManager.getInstance().addListener(likeCallback);
    }

    public WebsiteActions getReportStrategy() {
        return actions;
    }

    public TextView getTvDescription() {
        return descriptionView;
    }

    public void setData(WebsiteInfo info, VideoUserInfo userInfo) {
        bindData(info, userInfo);
    }

    public void bindData(WebsiteInfo info, VideoUserInfo userInfo) {
        this.info = info;
        this.userInfo = userInfo != null ? userInfo : new VideoUserInfo();
        nameView.setText(this.userInfo.getNickname());
        ChoicenessImageLoader.getInstance().loadAvatar(this.userInfo.getPortraitUrl(), avatarView,
                R.drawable.choiceness_icon_default, R.drawable.choiceness_icon_default, R.drawable.choiceness_icon_default);
        publisherLayout.setOnClickListener(new UserClickListener(this, this.userInfo));
        websiteView.bindInfo(info);
        if (info == null) {
            descriptionView.setVisibility(GONE);
            return;
        }
        descriptionView.setVisibility(TextUtils.isEmpty(info.description) ? GONE : VISIBLE);
        descriptionView.setText(info.description);
        publishTimeView.setText(info.publishTime > 0
                ? DurationFormatter.format(info.publishTime)
                : "");
        // the holders give a card no tag (getTagFrom names the statistics source)
        tagView.setVisibility(GONE);
        commentView.setText(String.valueOf(info.commentCount));
        shareView.setText(String.valueOf(info.shareCount));
        likeView.setOnClickListener(new WebsiteItemClickListener(this, info));
        setLikeCountAndState(info);
    }

    void setLikeCountAndState(WebsiteInfo info) {
        likeView.setText(String.valueOf(info.likeCount));
        likeView.setSelected(info.liked);
    }

    public void setRightPublishTimeVisibility(int visibility) {
        publishTimeView.setVisibility(visibility);
    }

    public void setPublisherLayoutOnClickListener(OnClickListener listener) {
        publisherLayout.setOnClickListener(listener);
        publisherLayout.setClickable(listener != null);
    }

    /** False for a card with nothing bound, and for a tap that follows another too closely. */
    static boolean isClickable(WebsiteCardView card) {
        if (card.info == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - card.lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        card.lastClickTime = now;
        return true;
    }

    static void onShareSucceeded(WebsiteCardView card) {
        if (card.info != null) {
            card.info.shareCount++;
            card.shareView.setText(String.valueOf(card.info.shareCount));
        }
    }
}
