/*
 * Base view holder for a review card in the film library feed. It binds a review and its author to
 * the shared bottom bar: subject name, comment, like and share counts, author icon and badge. It
 * also provides static helpers that the separate listener classes call to like, report clicks,
 * open the detail page and file a report. bind takes the review and author from the item payload
 * and merges the like and share counts stored by FeedReadStateStore, so neither drops below what
 * this device recorded; it then fills the bar and registers on the EventBus. A share event
 * matching the bound review id raises the count and persists it, and onUnbind unregisters.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismFeedItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismViewModel;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.SortableItem;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.util.TypefaceUtil;
import com.cyvolio.downloadprovidershare.ShareListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CinecismFeedViewHolder extends CinecismViewHolder {
    CinecismFeedItemBottomView bottomBar;
    CinecismInfo info;
    /**
     * likeListener and shareListener are created once per holder and keep a reference back to it.
     */
    ActionListener likeListener = new FeedLikeListener(this);
    TextView headerView;
    /**
     * Set by the subclass (3 for cover cards, 4 for multi-picture cards) and used to pick the
     * report style.
     */
    int layoutType;
    ShareListener shareListener = new FeedShareCallback(this);
    VideoUserInfo userInfo;

    public CinecismFeedViewHolder(View view, CinecismViewModel cinecismViewModel, int i) {
        super(view, cinecismViewModel);
        Typeface typeface = TypefaceUtil.getTypeface(this.itemView.getContext());
        this.bottomBar = (CinecismFeedItemBottomView) this.itemView.findViewById(R.id.layout_bottom_bar);
        this.headerView = (TextView) this.itemView.findViewById(R.id.cinecism_item_header);
        this.headerView.setTypeface(typeface);
        this.layoutType = i;
        this.bottomBar.setOnBottomActionBarClickListener(new FeedBottomBarListener(this));
        this.itemView.setOnClickListener(new FilmlibBannerClickListener(this));
        this.bottomBar.addOnAttachStateChangeListener(new BottomBarAttachListener(this));
    }

    private void setShareCount(int i) {
        CinecismFeedViewHolder.setCountText(this.bottomBar.getShareTextView(), i);
    }

    /**
     * z is the liked flag. Once a card is liked, its like icon is disabled so it cannot be liked
     * again from that icon.
     */
    void setNiceCount(int i, boolean z) {
        CinecismFeedViewHolder.setCountText(this.bottomBar.getNiceNumTextView(), i);
        if (z) {
            this.bottomBar.getNiceImageView().setEnabled(false);
        } else {
            this.bottomBar.getNiceImageView().setEnabled(true);
        }
    }

    /**
     * A count of zero or less hides the view (8 is GONE) instead of showing 0. A positive count is
     * shown as formatted by ChoicenessUtils.
     */
    private static void setCountText(TextView textView, int i) {
        if (textView != null) {
            if (i > 0) {
                textView.setVisibility(0);
                textView.setText(ChoicenessUtils.formatCount(i));
                return;
            }
            textView.setVisibility(8);
        }
    }

    /**
     * Shows the given count and disables the like icon, the state after a like.
     */
    static void showLiked(CinecismFeedViewHolder holder, int count) {
        holder.setNiceCount(count, true);
    }

    static void reportClick(CinecismFeedViewHolder holder, CinecismInfo cinecismInfo, String action) {
        // layout type 4 is the multi-picture card
        String style = 4 == holder.layoutType ? "multi_pic" : "common";
        if (cinecismInfo != null) {
            CinecismReport.reportFieldClick(cinecismInfo.id, cinecismInfo.description, cinecismInfo.movieName, "filmlib", action, style, "", "", false, CinecismReport.getReportIndex());
        }
    }

    /**
     * jumpToComment is passed through to the detail screen; the comment button passes true.
     */
    static void openDetail(CinecismFeedViewHolder holder, String from, boolean jumpToComment) {
        CinecismDetailActivity.start(holder.itemView.getContext(), from, holder.info, holder.userInfo, jumpToComment);
    }

    /**
     * The review and its author must both be bound before the bar is filled or the head and
     * comment actions run.
     */
    final boolean isMissingData() {
        return this.userInfo == null || this.info == null;
    }

    /**
     * Returns false and does nothing if no review is bound or it is already liked. Otherwise it
     * starts the scale-in animation, whose listener is given the scale-out animation. It then
     * submits a type-8 like action with the review id as both ids and the current like count. It
     * does not change the count itself.
     */
    static boolean tryLike(CinecismFeedViewHolder holder) {
        CinecismInfo cinecismInfo = holder.info;
        if (cinecismInfo != null && !cinecismInfo.liked) {
            Context context = holder.itemView.getContext();
            Animation scaleIn = AnimationUtils.loadAnimation(context, R.anim.scale_in);
            Animation scaleOut = AnimationUtils.loadAnimation(context, R.anim.scale_out);
            scaleIn.setAnimationListener(new NiceImageAnimationListener(holder, scaleOut));
            holder.bottomBar.getNiceImageView().startAnimation(scaleIn);
            ActionRecord actionRecord = new ActionRecord(holder.info.id, holder.info.id, holder.info.likeCount);
            actionRecord.type = 8;
            ActionManager.getInstance().performAction(holder.itemView.getContext(), actionRecord);
            return true;
        }
        return false;
    }

    static void openReport(CinecismFeedViewHolder holder) {
        if (holder.info != null) {
            // Content type 8 matches the type used by the like action and by the
            // FeedReadStateStore lookups.
            ReportActivity.start(holder.itemView.getContext(), 8, holder.info.id, holder.info.id, "other");
        }
    }

    @Override
    public void bind(SortableItem sortableItem, int i) {
        super.bind(sortableItem, i);
        CinecismFeedItem cinecismFeedItem = (CinecismFeedItem) sortableItem.payload;
        Context context = this.itemView.getContext();
        // With a null payload, the review and author from the previous bind stay in place.
        if (cinecismFeedItem != null) {
            this.info = cinecismFeedItem.cinecismInfo;
            this.userInfo = cinecismFeedItem.userInfo;
        }
        // A like recorded on this device wins over server data. The flag is set, and the count
        // rises to the stored count if that is larger: server 12 and stored 13 gives 13.
        if (FeedReadStateStore.isLiked(8, this.info.id)) {
            this.info.liked = true;
            this.info.likeCount = Math.max(this.info.likeCount, FeedReadStateStore.getLikeCount(8, this.info.id));
        }
        String str = this.info.id;
        int i2 = 0;
        FeedReadStateStore.getInstance();
        // The same rule applies to shares: a stored count above the server value replaces it. A
        // null id or missing preferences leaves 0, which never replaces anything.
        if (!(str == null || FeedReadStateStore.preferences == null)) {
            i2 = FeedReadStateStore.preferences.getInt(FeedReadStateStore.shareCountKey(str), 0);
        }
        if (i2 > this.info.shareCount) {
            this.info.shareCount = i2;
        }
        if (!isMissingData()) {
            String str2 = this.info.movieName;
            // Falls back to movieTitle when movieName is null or empty, before formatting the name
            // into the subject string.
            if (str2 == null || str2.isEmpty()) {
                str2 = this.info.movieTitle;
            }
            str2 = context.getString(R.string.cinecism_feed_movie_name, new Object[]{str2});
            this.bottomBar.getSubjectNameTextView().setText(str2);
            setCountText(this.bottomBar.getCommentNumTextView(), this.info.commentCount);
            setNiceCount(this.info.likeCount, this.info.liked);
            setShareCount(this.info.shareCount);
            str2 = this.userInfo.getPortraitUrl();
            // With no portrait URL, the bundled default icon is shown instead of loading one.
            if (str2 == null) {
                this.bottomBar.getSubjectIconImageView().setImageDrawable(context.getResources().getDrawable(R.drawable.feed_subject_icon_default));
            } else {
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadIcon(str2, this.bottomBar.getSubjectIconImageView());
            }
            // The badge is marked as authenticated only when authType is 1.
            AccountLoginLauncher.showAuthTag(this.bottomBar.getImgVthumb(), this.userInfo.getPubExtra().authType == 1, this.userInfo.getKind());
        }
        // Registering makes onShareMessageEvent receive share events while the card is bound;
        // onUnbind holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMessageEvent(TextHolder textHolder) {
        // Only an event whose text equals the bound review id counts, so other cards ignore it.
        if (this.info != null && TextUtils.equals(textHolder.text, this.info.id)) {
            CinecismInfo cinecismInfo = this.info;
            // Increments the count in memory and updates the bar. It then writes the new total
            // under the same key that bind reads, so a later bind keeps it. apply writes
            // asynchronously.
            int i = cinecismInfo.shareCount + 1;
            cinecismInfo.shareCount = i;
            setShareCount(i);
            String str = this.info.id;
            if (!(str == null || FeedReadStateStore.preferences == null)) {
                FeedReadStateStore.getInstance();
                SharedPreferences.Editor edit = FeedReadStateStore.preferences.edit();
                edit.putInt(FeedReadStateStore.shareCountKey(str), i);
                edit.apply();
            }
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        EventBus.getDefault().unregister(this);
    }
}
