/*
 * Renders one album card in a feed: a publisher row, an expandable description with hashtags, a
 * grid of posters, and like, comment and share counters. The constructor inflates the layout once
 * and caches its child views in a ViewHolder2. bindData then fills those views from a
 * ChoicenessItem and registers this view as their click listener, so it must run before any click
 * handler, because the handlers read item. Clicks are routed through onClick by view id, and most
 * actions first pass isContentUnavailable. Most handlers then notify the shared
 * AlbumDetailActions, and like results come back through ActionManager while the view is attached.
 */
package com.cyvolio.downloadprovider.homepage.album.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.commonview.TextViewFixTouchConsume;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActions;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActivity;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.ui.poster.AlbumGridView;
import com.cyvolio.downloadprovider.homepage.album.ui.poster.AlbumPosterAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.campaign.HashTagTextHelper;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.ui.PosterWidthCalculator;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.ShareConfig;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;
import com.cyvolio.downloadprovidershare.info.TextShareInfo;

/**
 * The view has no (Context, AttributeSet) constructor, so it can only be created in code, never
 * inflated from XML.
 */
@SuppressLint({"ViewConstructor"})
public class AlbumItemView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "a";
    // Receives a callback for most user actions, and bindData stores the current item in it.
    AlbumDetailActions reportStrategy;
    // Null until the first bindData call with a non-null item; every click handler dereferences it
    // without a check.
    ChoicenessItem item;
    ViewHolder2 viewHolder;
    // Kept so that PosterLongClickListener can forward long presses on posters to whatever
    // listener the owner set on the card.
    View.OnLongClickListener longClickListener;
    // Created once per view, so attach and detach add and remove the same listener instance.
    private ShareListener shareListener = new ShareCallback(this);
    private ActionListener actionListener = new LikeEventListener(this);

    // Filled once in the constructor and reused by every later bindData call.
    public static final class ViewHolder2 {
        ImageView feedbackButton;
        View publisherLayout;
        ImageView publisherIcon;
        TextView publisherName;
        TextView rightPublishTime;
        TextViewFixTouchConsume description;
        AlbumGridView albumPoster;
        LikeView likeLayout;
        TextView commentCount;
        View commentCountView;
        TextView shareCount;
        View shareCountView;
    }

    public AlbumItemView(Context context, AlbumDetailActions albumDetailActions) {
        super(context);
        this.reportStrategy = albumDetailActions;
        View inflate = LayoutInflater.from(context).inflate(R.layout.choiceness_album_item, this);
        // The publisher row starts non-clickable; the setOnClickListener call in bindData makes it
        // clickable again.
        inflate.findViewById(R.id.publisher_layout).setClickable(false);
        ViewHolder2 viewHolder2 = new ViewHolder2();
        viewHolder2.publisherLayout = inflate.findViewById(R.id.publisher_layout);
        viewHolder2.publisherIcon = (ImageView) inflate.findViewById(R.id.publisher_icon);
        viewHolder2.publisherName = (TextView) inflate.findViewById(R.id.publisher_name);
        viewHolder2.rightPublishTime = (TextView) inflate.findViewById(R.id.tv_update_time_right);
        viewHolder2.feedbackButton = (ImageView) inflate.findViewById(R.id.feedback_button);
        viewHolder2.description = (TextViewFixTouchConsume) inflate.findViewById(R.id.album_description);
        viewHolder2.albumPoster = (AlbumGridView) inflate.findViewById(R.id.album_posters);
        viewHolder2.likeLayout = (LikeView) inflate.findViewById(R.id.like_count_layout);
        viewHolder2.commentCount = (TextView) inflate.findViewById(R.id.item_comment_count);
        viewHolder2.commentCountView = inflate.findViewById(R.id.comment_count_view);
        viewHolder2.shareCount = (TextView) inflate.findViewById(R.id.item_share_count);
        viewHolder2.shareCountView = inflate.findViewById(R.id.share_count_view);
        // The comment counter and the share counter use one shared typeface.
        Typeface typeface = TypefaceUtil.getTypeface(getContext(), "fonts/DINCondensedBold.ttf");
        viewHolder2.shareCount.setTypeface(typeface);
        viewHolder2.commentCount.setTypeface(typeface);
        this.viewHolder = viewHolder2;
        // A tap on the card outside any child that handles its own clicks opens the album detail.
        setOnClickListener(new ItemClickListener(this));
    }

    // Shared by bindData and LikeEventListener, so both draw the like state the same way from
    // albumInfo.
    static void updateLikeView(ViewHolder2 viewHolder2, AlbumInfo albumInfo) {
        viewHolder2.likeLayout.setLikeStatusAndCount(albumInfo.liked, albumInfo.likeCount);
    }

    // A zero or negative count shows as blank text rather than as "0".
    static void updateShareCount(ViewHolder2 viewHolder2, AlbumInfo albumInfo) {
        if (albumInfo.shareCount <= 0) {
            viewHolder2.shareCount.setText("");
        } else {
            viewHolder2.shareCount.setText(CountFormatter.format(albumInfo.shareCount, "w"));
        }
    }

    @Override
    public void onClick(View view) {
        boolean liked = false;
        VideoUserInfo videoUserInfo;
        switch (view.getId()) {
            // Opens the detail screen with the last argument true, where openAlbumDetail passes
            // false, and then asks the reporter to load comments.
            case R.id.comment_count_view:
            case R.id.item_comment_count:
                if (isContentUnavailable()) {
                    return;
                }
                AlbumDetailActivity.start(getContext(), this.reportStrategy.getTitle(), this.item.albumInfo, this.item.userInfo, true);
                this.reportStrategy.loadComments();
                return;
            case R.id.feedback_button:
                // The feedback ViewModel is scoped to the MainTabActivity, so in any other host
                // context the tap does nothing.
                if (view.getContext() instanceof MainTabActivity) {
                    MainTabActivity mainTabActivity = (MainTabActivity) view.getContext();
                    videoUserInfo = this.item.userInfo;
                    ChoicenessFeedback feedback = new ChoicenessFeedback(this.item.albumInfo.id, videoUserInfo.getNickname(), this.item, "news", this.item.userInfo.getUid(), this.item.userInfo.getKind());
                    ChoicenessFeedbackViewModel viewModel = ViewModelProviders.of(mainTabActivity).get(ChoicenessFeedbackViewModel.class);
                    viewModel.feedbackInfo = feedback;
                    viewModel.show(view);
                    return;
                }
                return;
            case R.id.item_share_count:
            case R.id.share_count_view:
                if (!isContentUnavailable()) {
                    // The share path is gated by the same status check as the comment and like
                    // paths.
                    TextShareInfo buildAlbumShare = ShareInfoBuilder.buildAlbumShare(this.reportStrategy.getShareUrl(), this.item.albumInfo, this.item.userInfo.getNickname());
                    ShareParams shareParams = ShareConfig.createParams();
                    long loginUserId = LoginHelper.getUserId();
                    // Sharing the current user's own album
                    if (loginUserId > 0 && this.item.albumInfo.userId == loginUserId) {
                        shareParams.hideOperation(ShareOperationType.REPORT);
                    }
                    // The cast requires this view's context to be an Activity.
                    ShareManager.getInstance().canShare((Activity) getContext(), buildAlbumShare, this.shareListener, shareParams);
                    this.reportStrategy.getCommentCount();
                    return;
                }
                return;
            case R.id.like_count_layout:
                if (isContentUnavailable()) {
                    return;
                }
                AlbumInfo albumInfo = this.item.albumInfo;
                // Liking is one-way here: tapping an album that is already liked does nothing and
                // never unlikes it.
                if (!albumInfo.liked) {
                    this.viewHolder.likeLayout.playLikeAnimation();
                    ActionRecord record = new ActionRecord(albumInfo.id, albumInfo.id, albumInfo.likeCount);
                    record.type = 10;
                    // Type 10 matches the type that the listener registers for in
                    // onAttachedToWindow, so the new count reaches the UI through
                    // LikeEventListener rather than here.
                    ActionManager.getInstance().performAction(getContext(), record);
                    long publisherId = albumInfo.userId;
                    FollowManager2.getInstance().recordInteraction(publisherId);
                    liked = true;
                }
                // The flag becomes true only when the like branch above ran, so the reporter is
                // notified only on a new like.
                if (liked) {
                    this.reportStrategy.submitComment();
                }
                return;
            case R.id.publisher_layout:
                // Unlike the other actions, this one skips the status check and runs even for
                // albums that are under review or offline.
                videoUserInfo = this.item.userInfo;
                String nickname = videoUserInfo.getNickname();
                String portraitUrl = videoUserInfo.getPortraitUrl();
                long userId = this.item.albumInfo.userId;
                String kind = videoUserInfo.getKind();
                AccountLoginLauncher.launch(getContext(), userId, kind, nickname, portraitUrl, this.reportStrategy.getFrom());
                this.reportStrategy.reload();
                return;
            default:
                return;
        }
    }

    // Status 0 means the album is under review and 3 means it is offline
    private boolean isContentUnavailable() {
        // Shows a toast and returns true for status 0 or 3; any other status, for example 1,
        // returns false without a toast.
        boolean unavailable = true;
        if (this.item.albumInfo.status == 0) {
            XLToast.showToast("内容审核中，请稍后再试");
        } else if (this.item.albumInfo.status != 3) {
            unavailable = false;
        } else {
            XLToast.showToast("内容已下线");
        }
        return unavailable;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // Stores the listener as well as passing it to super, so that poster long presses can
        // reach it.
        super.setOnLongClickListener(l);
        this.longClickListener = l;
    }

    // Shared by the card click and the description's more link, so both go through the same status
    // check.
    public final void openAlbumDetail() {
        if (!isContentUnavailable()) {
            AlbumDetailActivity.start(getContext(), this.reportStrategy.getTitle(), this.item.albumInfo, this.item.userInfo, false);
            this.reportStrategy.setTitle("summary");
        }
    }

    public final void bindData(ChoicenessItem choicenessItem) {
        // A null item is ignored, and the view keeps showing the previously bound item.
        if (choicenessItem != null) {
            // The reporter is shared with the click handlers and listeners, so it must point at
            // the item currently shown.
            this.reportStrategy.albumData = choicenessItem;
            this.item = choicenessItem;
            AlbumInfo albumInfo = choicenessItem.albumInfo;
            VideoUserInfo videoUserInfo = choicenessItem.userInfo;
            ViewHolder2 viewHolder2 = this.viewHolder;
            // A missing uid or nickname shows the default icon and a fixed placeholder name, but
            // the row stays visible (0 is VISIBLE).
            if (TextUtils.isEmpty(videoUserInfo.getUid()) || TextUtils.isEmpty(videoUserInfo.getNickname())) {
                viewHolder2.publisherLayout.setVisibility(0);
                viewHolder2.publisherIcon.setImageResource(R.drawable.feedflow_icon_default);
                viewHolder2.publisherName.setText("示例用户");
            } else {
                viewHolder2.publisherLayout.setVisibility(0);
                if (TextUtils.isEmpty(videoUserInfo.getPortraitUrl())) {
                    viewHolder2.publisherIcon.setImageResource(R.drawable.feedflow_icon_default);
                } else {
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadImage(videoUserInfo.getPortraitUrl(), viewHolder2.publisherIcon);
                }
                viewHolder2.publisherName.setText(videoUserInfo.getNickname());
            }
            this.viewHolder.publisherLayout.setOnClickListener(this);
            // The feedback listener is set only when the button exists and the host is a
            // MainTabActivity, which matches the check in onClick.
            if (!(this.viewHolder.feedbackButton == null || !(getContext() instanceof MainTabActivity))) {
                this.viewHolder.feedbackButton.setOnClickListener(this);
            }
            ViewHolder2 viewHolder22 = this.viewHolder;
            if (!TextUtils.isEmpty(this.item.albumInfo.description)) {
                viewHolder22.description.setVisibility(0);
                // setTextWithMore runs first because the hashtag pass reads the text it produced
                // back from the view.
                viewHolder22.description.setTextWithMore(this.item.albumInfo.description, "", Color.parseColor("#1AA3FF"), new DescriptionClickListener(this));
                HashTagTextHelper.setHashTagText(viewHolder22.description, viewHolder22.description.getText(), null, this.reportStrategy.getAlbumId(), new ReportTagClickListener(this));
            } else {
                // This hides the description; a later item with a description makes it visible
                // again.
                viewHolder22.description.setVisibility(8);
            }
            CharSequence publishTime = DurationFormatter.format(this.item.albumInfo.publishTime);
            viewHolder22.rightPublishTime.setText(publishTime);
            // A new adapter is built on every bind, so the grid never keeps posters or listeners
            // from an earlier item.
            AlbumPosterAdapter albumPosterAdapter = new AlbumPosterAdapter(getContext(), this.item, this.reportStrategy.getCoverUrl());
            albumPosterAdapter.onLongClickListener = new PosterLongClickListener(this);
            albumPosterAdapter.reporter = this.reportStrategy;
            int imageCount = this.item.albumInfo.posters.size();
            GridView gridView = viewHolder22.albumPoster;
            int itemWidth = PosterWidthCalculator.calculate();
            albumPosterAdapter.posterContainer = gridView;
            albumPosterAdapter.itemSize = itemWidth;
            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the grid fills the width and takes its
            // height from its content.
            layoutParams.width = -1;
            layoutParams.height = -2;
            gridView.setLayoutParams(layoutParams);
            // The grid is given the image count before the adapter is attached.
            viewHolder22.albumPoster.setImageCount(imageCount);
            viewHolder22.albumPoster.setAdapter(albumPosterAdapter);
            // As with shares, a zero or negative comment count shows as blank.
            if (albumInfo.commentCount <= 0) {
                this.viewHolder.commentCount.setText("");
            } else {
                this.viewHolder.commentCount.setText(CountFormatter.format(albumInfo.commentCount, "w"));
            }
            this.viewHolder.commentCountView.setOnClickListener(this);
            this.viewHolder.commentCount.setOnClickListener(this);
            ViewHolder2 viewHolder23 = this.viewHolder;
            updateLikeView(viewHolder23, albumInfo);
            // Cancels any like animation left running on the icon from an earlier bind.
            viewHolder23.likeLayout.likeIcon.clearAnimation();
            this.viewHolder.likeLayout.setOnClickListener(this);
            updateShareCount(this.viewHolder, albumInfo);
            this.viewHolder.shareCountView.setOnClickListener(this);
            this.viewHolder.shareCount.setOnClickListener(this);
        }
    }

    public View getDescriptionView() {
        // Returns null only when no view holder exists.
        return this.viewHolder == null ? null : this.viewHolder.description;
    }

    public void setFeedbackButtonVisibility(int visibility) {
        // Skipped when the inflated layout has no feedback button.
        if (this.viewHolder.feedbackButton != null) {
            this.viewHolder.feedbackButton.setVisibility(visibility);
        }
    }

    public void setRightPublishTimeVisibility(int visibility) {
        this.viewHolder.rightPublishTime.setVisibility(visibility);
    }

    public View getPublisherLayout() {
        return this.viewHolder.publisherLayout;
    }

    public AlbumDetailActions getReportStrategy() {
        return this.reportStrategy;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while the view is attached, so ActionManager does not call back into a
        // detached card; onDetachedFromWindow removes the same instance.
        ActionManager.getInstance().addListener(10, this.actionListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ActionManager.getInstance().removeListener(10, this.actionListener);
    }
}
