/*
 * Fills the header row of a short-video detail list: publisher info, the linked film card, the
 * title block, the like count with up to three liker avatars, and the like button state. bindData
 * refreshes the like area on every call. It rebinds the title view and stat reporter only when a
 * different DetailVideoInfo instance arrives, and keeps that instance in videoInfo. Clicks on the
 * like widgets go back to the adapter's OnItemActionListener with codes 1, 20 and 21.
 * CinecismReportCallback reads videoInfo to report film card clicks.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.download.report.DetailStatReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.CommentLikeView;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismConstants;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.FollowInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.ShortMovieBaseTitleInfoView;

import java.util.List;

public final class BaseInfoViewHolder extends BaseDetailViewHolder implements View.OnClickListener {

    final DetailStatReporter statReporter;

    private final ShortMovieDetailAdapter.OnItemActionListener callback;
    /**
     * Package-private so CinecismReportCallback can read the video bound last; it is null until
     * the first bind.
     */
    DetailVideoInfo videoInfo;
    private PublisherInfoHolder titleInfoHolder = null;
    private ShortMovieBaseTitleInfoView titleInfoView = null;
    private CinecismMediaInfoHolder cinecismView = null;

    private CommentLikeView commentLikeView;
    private LinearLayout likeListLayout;
    private ImageView avatarView1;
    private ImageView avatarView2;
    private ImageView avatarView3;
    private TextView likeCountView;

    /**
     * Private: instances come from create, which inflates the layout. All five like widgets share
     * this holder as click listener, and onClick tells them apart by view id.
     */
    private BaseInfoViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(itemView);
        statReporter = new DetailStatReporter(itemView.getContext(), "detail_page");
        this.callback = callback;
        titleInfoView = (ShortMovieBaseTitleInfoView) itemView
                .findViewById(R.id.short_movie_base_title_info_view);
        commentLikeView = (CommentLikeView) itemView.findViewById(R.id.comment_like_view);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_good_count);
        likeListLayout = (LinearLayout) itemView.findViewById(R.id.lyt_like_list);
        avatarView1 = (ImageView) itemView.findViewById(R.id.iv_like_avatar1);
        avatarView2 = (ImageView) itemView.findViewById(R.id.iv_like_avatar2);
        avatarView3 = (ImageView) itemView.findViewById(R.id.iv_like_avatar3);
        commentLikeView.setOnClickListener(this);
        likeListLayout.setOnClickListener(this);
        avatarView1.setOnClickListener(this);
        avatarView2.setOnClickListener(this);
        avatarView3.setOnClickListener(this);
        // PublisherInfoHolder and CinecismMediaInfoHolder find their own views inside this same
        // item view.
        titleInfoHolder = new PublisherInfoHolder(itemView, callback);
        cinecismView = new CinecismMediaInfoHolder(itemView,
                new CinecismReportCallback(this),
                CinecismConstants.From.FILMLIB_DETAIL_SHORT_VIDEO.getText());
        titleInfoView.getTitleTv().setOnLongClickListener(new TitleLongClickListener(this));
    }

    public static BaseInfoViewHolder create(LayoutInflater inflater, ViewGroup parent,
            ShortMovieDetailAdapter.OnItemActionListener callback) {
        View itemView = inflater.inflate(R.layout.layout_base_info, parent, false);
        return new BaseInfoViewHolder(itemView, callback);
    }

    private void updateLikeState(boolean isLiked) {
        commentLikeView.setLikeStatusOnly(isLiked);
    }

    @Override
    public final void bindData(DetailItem data) {
        // Throws unless the item carries a DetailVideoInfo as data and a FollowInfo as extra; a
        // null item is rejected the same way.
        if (data == null || !(data.data instanceof DetailVideoInfo)
                || !(data.extra instanceof FollowInfo)) {
            throw new IllegalArgumentException(
                    "itemData should be DetailVideoInfo type. extraData should be FollowInfo");
        }
        titleInfoHolder.bindData(((DetailVideoInfo) data.data)
                .getPublisherInfo(), (FollowInfo) data.extra);
        cinecismView.bindData(((DetailVideoInfo) data.data).mediaInfo,
                ((DetailVideoInfo) data.data).mediaExtraInfo);
        DetailVideoInfo detailVideoInfo = (DetailVideoInfo) data.data;
        // The shown count is the largest of the locally stored count, the server count and the
        // size of the liker list. For example, local 3, server 5 and a list of 7 give 7. The
        // result is written back into the video info.
        int localLikeNum = FeedReadStateStore
                .getLikeCount(1, detailVideoInfo.getVideoInfo().getVideoId());
        int realLikeCount = Math.max(localLikeNum, detailVideoInfo.getVideoInfo().getLikeCount());
        List<LikeUserInfo> likeList = detailVideoInfo.likeUsers;
        if (likeList != null && likeList.size() > realLikeCount) {
            realLikeCount = likeList.size();
        }
        detailVideoInfo.getVideoInfo().setLikeCount(realLikeCount);

        if (realLikeCount > 0) {
            String likeText = CountFormatter.format(realLikeCount, "万");
            // A formatted value that trims to "0" is dropped, so only the suffix is shown.
            likeCountView.setText((likeText.trim().contentEquals("0") ? "" : likeText)
                    + "赞");
            likeListLayout.setVisibility(View.VISIBLE);
            // All three avatars are hidden first so a recycled row keeps none from a longer list.
            // Then the first min(size, 3) are shown; a list of 2 shows avatars 1 and 2.
            avatarView1.setVisibility(View.GONE);
            avatarView2.setVisibility(View.GONE);
            avatarView3.setVisibility(View.GONE);
            int size = likeList == null ? 0 : likeList.size();
            if (size > 0) {
                avatarView1.setVisibility(View.VISIBLE);
                // A null entry still makes its avatar visible, but no image is loaded into it.
                if (likeList != null && likeList.get(0) != null) {
                    ChoicenessImageLoader.getInstance().loadAvatar(likeList.get(0).avatarUrl, avatarView1);
                }
            }
            if (size > 1) {
                avatarView2.setVisibility(View.VISIBLE);
                if (likeList != null && likeList.get(1) != null) {
                    ChoicenessImageLoader.getInstance().loadAvatar(likeList.get(1).avatarUrl, avatarView2);
                }
            }
            if (size > 2) {
                avatarView3.setVisibility(View.VISIBLE);
                if (likeList != null && likeList.get(2) != null) {
                    ChoicenessImageLoader.getInstance().loadAvatar(likeList.get(2).avatarUrl, avatarView3);
                }
            }

        } else {
            // With no likes the whole list row is hidden, avatars included.
            likeListLayout.setVisibility(View.GONE);
        }
        // The like state is set on every bind so that a like made elsewhere appears even when the
        // same instance is bound again.
        if (detailVideoInfo.getVideoInfo().hasLike()) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
        }
        
        // Compared by identity: binding the same object again skips the title bind and the
        // reporter update.
        if (videoInfo == data.data) {
            return;
        }
        videoInfo = (DetailVideoInfo) data.data;
        titleInfoView.bindData(videoInfo);
        if (videoInfo.getVideoInfo().hasLike()) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
        }
        statReporter.setVideoInfo(videoInfo.getVideoInfo(), null);
    }

    @Override
    public final void onClick(View v) {
        // Without a callback no click has any effect, not even the local like animation.
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.comment_like_view) {
            // Only an unliked video animates and switches to liked locally. Code 1 is still sent
            // in either case, and videoInfo is null if nothing has been bound yet.
            if (videoInfo != null && !videoInfo.getVideoInfo().hasLike()) {
                commentLikeView.playLikeAnimation();
                updateLikeState(true);
            }
            callback.onItemAction(commentLikeView, 1, videoInfo);
        } else if (id == R.id.lyt_like_list) {
            callback.onItemAction(likeListLayout, 20, videoInfo);
        } else if (id == R.id.iv_like_avatar1) {
            // Each avatar sends the liker at its own index; an avatar is only visible when that
            // index existed in likeUsers at bind time.
            callback.onItemAction(avatarView1, 21,
                    videoInfo.likeUsers.get(0));
        } else if (id == R.id.iv_like_avatar2) {
            callback.onItemAction(avatarView2, 21,
                    videoInfo.likeUsers.get(1));
        } else if (id == R.id.iv_like_avatar3) {
            callback.onItemAction(avatarView3, 21,
                    videoInfo.likeUsers.get(2));
        }
    }
}
