/*
 * View holder for the ad entry in the short-movie detail list. The constructor finds the views,
 * wires the download button to the cached detail ad when one exists, and installs a pre-draw
 * listener that collapses the title. bindData fills in the title, publisher info, like count and
 * up to three liker avatars from a DetailVideoInfo. onClick toggles the title locally and forwards
 * like, channel and avatar taps to the item-action callback. The package's animation and measuring
 * listeners reach back into this holder's package-visible views and flags.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.home.manager.HomeAdManager;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.PublisherInfoHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter.OnItemActionListener;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

import java.util.List;

public final class ShortMovieDetailAdViewHolder extends BaseDetailViewHolder implements OnClickListener {
    private final OnItemActionListener callback;
    private final LinearLayout channelLayout;
    final ImageView goodIcon;
    private final View likeView;
    /**
     * Set on the first like tap and never reset in this class, not even by bindData. Later taps
     * neither animate nor call back.
     */
    private boolean likeClicked;
    private final ImageView avatar1;
    private final ImageView avatar2;
    private final ImageView avatar3;
    private final LinearLayout likeListLayout;
    /**
     * Whether the title currently shows every line; flipped on each tap of the title or the
     * toggle.
     */
    private boolean titleExpanded = false;
    /**
     * Cleared by bindData and set by TitleLinesPreDrawListener after it has measured the new title
     * once.
     */
    boolean titleMeasured = false;
    private DetailVideoInfo videoInfo;
    final TextView title;
    final TextView downloadButton;
    final ImageView toggleButton;
    final TextView plusOneView;
    private final TextView goodCount;
    private PublisherInfoHolder likeAdapter = null;

    // Animated: pops the like icon and floats the "+1" label; otherwise just marks the icon as liked.
    private void playLikeAnimation(boolean animate) {
        if (animate) {
            Animation scaleIn = AnimationUtils.loadAnimation(this.title.getContext(),
                    com.cyvolio.downloadprovider.lite.R.anim.scale_in);
            Animation scaleOut = AnimationUtils.loadAnimation(this.title.getContext(),
                    com.cyvolio.downloadprovider.lite.R.anim.scale_out);
            Animation plusOneOut = AnimationUtils.loadAnimation(this.title.getContext(),
                    com.cyvolio.downloadprovider.lite.R.anim.scale_out2);
            // scaleIn pops the icon, and its listener then selects the icon and runs scaleOut. The
            // "+1" label runs scale_out2, and its listener hides the label at the end.
            scaleIn.setAnimationListener(new ScaleAnimationListener(this, scaleOut));
            plusOneOut.setAnimationListener(new PlusOneHideListener(this));
            // The label is made visible before its animation starts, because the animation is
            // drawn on the label.
            this.plusOneView.setVisibility(0);
            this.goodIcon.startAnimation(scaleIn);
            this.plusOneView.startAnimation(plusOneOut);
            return;
        }
        // This path is used by bindData for a video that is already liked; it shows the liked
        // state with no motion.
        this.goodIcon.setSelected(true);
    }

    @Override
    public final void bindData(DetailItem detailItem) {
        DetailItem detailItem2 = detailItem;
        // A null item, or data of any other type, throws instead of being rendered.
        if (detailItem2 == null || !(detailItem2.data instanceof DetailVideoInfo)) {
            throw new IllegalArgumentException("itemData should be DetailVideoInfo type");
        }
        int i;
        this.likeAdapter.bindData(((DetailVideoInfo) detailItem2.data).getPublisherInfo(), null);
        this.videoInfo = (DetailVideoInfo) detailItem2.data;
        // Clearing titleMeasured and lifting maxLines lets the pre-draw listener read the full
        // line count of the new title before it clamps the title to two lines.
        this.titleMeasured = false;
        this.title.setMaxLines(Integer.MAX_VALUE);
        this.title.setMaxLines(Integer.MAX_VALUE);
        this.plusOneView.setVisibility(8);
        String title = this.videoInfo.getBaseInfo().getTitle();
        if (TextUtils.isEmpty(title)) {
            // A null or empty title is shown as three spaces.
            this.title.setText("   ");
        } else {
            this.title.setText(title);
        }
        // videoInfo was just assigned from data that passed the instanceof check, so the channel
        // row is hidden on every bind.
        if (this.videoInfo != null) {
            this.channelLayout.setVisibility(8);
        }
        this.toggleButton.setOnClickListener(this);
        this.title.setOnClickListener(this);
        this.toggleButton.setRotation(0.0f);
        this.channelLayout.setOnClickListener(this);
        this.likeView.setOnClickListener(this);
        this.avatar1.setOnClickListener(this);
        this.avatar2.setOnClickListener(this);
        this.avatar3.setOnClickListener(this);
        DetailVideoInfo detailVideoInfo = (DetailVideoInfo) detailItem2.data;
        // The shown count is the largest of three values: the locally stored count, the server
        // count and the number of liker entries. For example, stored 3, server 5 and 7 likers give
        // 3, then 5, then 7.
        i = FeedReadStateStore.getLikeCount(1, detailVideoInfo.getBaseInfo().getVideoId());
        if (i <= detailVideoInfo.getBaseInfo().getLikeCount()) {
            i = detailVideoInfo.getBaseInfo().getLikeCount();
        }
        List<LikeUserInfo> list = detailVideoInfo.likeUsers;
        if (list != null && list.size() > i) {
            i = list.size();
        }
        if (detailVideoInfo.getBaseInfo().hasLike()) {
            playLikeAnimation(false);
        }
        // The merged count is written back into the base info so that later readers see the same
        // number.
        detailVideoInfo.getBaseInfo().setLikeCount(i);
        if (i > 0) {
            this.likeListLayout.setVisibility(0);
            // If the formatted count trims to "0", it is blanked, so the label shows only the
            // suffix.
            String a = CountFormatter.format(i, "万");
            if (a.trim().contentEquals("0")) {
                a = "";
            }
            this.goodCount.setText(a + "赞");
            // All three avatars are hidden first. Avatar n is then shown only when likeUsers has
            // at least n entries; with two likers, the third avatar stays hidden.
            this.avatar1.setVisibility(8);
            this.avatar2.setVisibility(8);
            this.avatar3.setVisibility(8);
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    this.avatar1.setVisibility(0);
                    ChoicenessImageLoader.getInstance().loadAvatar(list.get(0).avatarUrl, this.avatar1);
                }
                if (size > 1) {
                    this.avatar2.setVisibility(0);
                    ChoicenessImageLoader.getInstance().loadAvatar(list.get(1).avatarUrl, this.avatar2);
                }
                if (size > 2) {
                    this.avatar3.setVisibility(0);
                    ChoicenessImageLoader.getInstance().loadAvatar(list.get(2).avatarUrl, this.avatar3);
                    return;
                }
                return;
            }
            return;
        }
        // With a count of zero or less, the whole like row is hidden.
        this.likeListLayout.setVisibility(8);
    }

    public ShortMovieDetailAdViewHolder(View view, OnItemActionListener onItemActionListener) {
        super(view);
        this.callback = onItemActionListener;
        this.title = (TextView) view.findViewById(R.id.tv_title);
        this.toggleButton = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_toggle_title);
        this.downloadButton = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.btn_ad_download);
        // The cached ad is read once, at construction. If none is cached, the button keeps its
        // layout text and gets no listener here.
        AdItem2 adItem2 = HomeAdManager.getInstance().adCache.shortMovieDetailAd;
        if (adItem2 != null) {
            if (adItem2.getButtonText() == null || TextUtils.isEmpty(adItem2.getButtonText().trim())) {
                // When the ad has blank or missing button text, action type 2 picks the download
                // label and any other type picks the view-details label.
                this.downloadButton.setText(adItem2.getActionType() == 2 ? "立即下载" : "查看详情");
            } else {
                this.downloadButton.setText(adItem2.getButtonText().trim());
            }
            this.downloadButton.setOnClickListener(new AdDownloadClickListener(this, adItem2));
        }
        // The listener stays registered for the holder's lifetime but does work only while
        // titleMeasured is false, which is once after each bind.
        this.title.getViewTreeObserver().addOnPreDrawListener(new TitleLinesPreDrawListener(this));
        this.channelLayout = (LinearLayout) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.lyt_channel);
        this.likeView = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.comment_like_view);
        this.goodIcon = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_good_icon);
        this.goodCount = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_good_count);
        this.plusOneView = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_plus_one);
        this.likeListLayout = (LinearLayout) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.lyt_like_list);
        this.avatar1 = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar1);
        this.avatar2 = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar2);
        this.avatar3 = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar3);
        this.likeAdapter = new PublisherInfoHolder(view, onItemActionListener);
        this.likeAdapter.publisherInfoView.setFromAd(true);
    }

    @Override
    public final void onClick(View view) {
        // With no callback, every click is ignored, including taps on the title.
        if (this.callback != null) {
            int id = view.getId();
            if (id == com.cyvolio.downloadprovider.lite.R.id.comment_like_view) {
                // The animation runs only on the first tap, only with data bound, and only for a
                // video not already liked. The callback fires on the first tap even for a liked
                // video; after that, likeClicked blocks both.
                if (!(this.videoInfo == null || this.videoInfo.getBaseInfo().hasLike() || this.likeClicked)) {
                    playLikeAnimation(true);
                }
                if (!this.likeClicked) {
                    this.callback.onItemAction(this.likeView, 1, this.videoInfo);
                }
                this.likeClicked = true;
                return;
            } else if (id == com.cyvolio.downloadprovider.lite.R.id.iv_toggle_title || id == R.id.tv_title) {
                // Both values are read before titleExpanded flips. A collapsed title rotates the
                // toggle to 180 degrees and lifts the line limit; an expanded one goes back to 0
                // degrees and 2 lines.
                this.toggleButton.animate().rotation(this.titleExpanded ? 0.0f : 180.0f);
                this.title.setMaxLines(this.titleExpanded ? 2 : Integer.MAX_VALUE);
                this.titleExpanded = !this.titleExpanded;
                return;
            } else if (id == com.cyvolio.downloadprovider.lite.R.id.lyt_channel) {
                this.callback.onItemAction(this.channelLayout, 6, this.videoInfo);
                return;
            } else if (id == com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar1) {
                // Each avatar maps to likeUsers at one less than its number. bindData makes avatar
                // n visible only when at least n entries exist.
                this.callback.onItemAction(this.avatar1, 21, this.videoInfo.likeUsers.get(0));
                return;
            } else if (id == com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar2) {
                this.callback.onItemAction(this.avatar2, 21, this.videoInfo.likeUsers.get(1));
                return;
            } else if (id == com.cyvolio.downloadprovider.lite.R.id.iv_like_avatar3) {
                this.callback.onItemAction(this.avatar3, 21, this.videoInfo.likeUsers.get(2));
                return;
            } else {
                return;
            }
        }
        return;
    }
}
