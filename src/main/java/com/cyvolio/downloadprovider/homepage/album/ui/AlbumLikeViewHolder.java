/*
 * Shows the like row of an album detail page. bindData stores the album for
 * AlbumLikeClickListener. It shows up to three likers as round avatars that open the liker's
 * personal space, plus the formatted like count and the like button state. The passed
 * AlbumStatReporter is kept for the click listener to report likes.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cyvolio.common.GlideRequests;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.homepage.album.AlbumStatReporter;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.LikeView;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.List;

public final class AlbumLikeViewHolder extends BaseDetailViewHolder {
    /**
     * Set in bindData and read by AlbumLikeClickListener, so the click listener always acts on the
     * album bound most recently.
     */
    AlbumInfo albumInfo;
    private ImageView likeIcon0;
    private ImageView likeIcon1;
    private ImageView likeIcon2;
    private TextView likeCountView;
    AlbumStatReporter reporter;
    LikeView likeView;

    /**
     * Opens the tapped liker's page, passing their id, nickname and avatar and marking the album
     * detail as the source.
     */
    final class LikeUserClickListener implements View.OnClickListener {
        private LikeUserInfo userInfo;

        LikeUserClickListener(LikeUserInfo likeUserInfo) {
            this.userInfo = likeUserInfo;
        }

        @Override
        public final void onClick(View view) {
            AccountLoginLauncher.launch(view.getContext(), this.userInfo.userId, "per", this.userInfo.nickname, this.userInfo.avatarUrl, PublisherActivity.From.ALBUM_DETAIL);
        }
    }

    public AlbumLikeViewHolder(View view, AlbumStatReporter albumDetailReporter) {
        super(view);
        this.likeView = (LikeView) view.findViewById(R.id.like_view);
        this.likeView.setOnClickListener(new AlbumLikeClickListener(this, view));
        this.likeIcon0 = (ImageView) view.findViewById(R.id.like_icon0);
        this.likeIcon1 = (ImageView) view.findViewById(R.id.like_icon1);
        this.likeIcon2 = (ImageView) view.findViewById(R.id.like_icon2);
        this.likeCountView = (TextView) view.findViewById(R.id.album_like_count);
        this.reporter = albumDetailReporter;
    }

    private void showLikeUser(ImageView imageView, LikeUserInfo likeUserInfo) {
        // 0 is View.VISIBLE. A recycled view may have been hidden by an earlier bind.
        imageView.setVisibility(0);
        imageView.setOnClickListener(new LikeUserClickListener(likeUserInfo));
        loadAvatar(imageView, likeUserInfo.avatarUrl);
    }

    private static void loadAvatar(ImageView imageView, String url) {
        ((GlideRequests) Glide.with(imageView.getContext())).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_default_avatar_new).error(R.drawable.ic_default_avatar_new).dontAnimate().transform(new CircleCrop()).into(imageView);
    }

    @Override
    public final void bindData(DetailItem detailItem) {
        this.albumInfo = (AlbumInfo) detailItem.data;
        // The extra must be a list of LikeUserInfo. A null or empty list hides all three avatars
        // and the count text.
        List list = (List) detailItem.extra;
        if (list == null || list.isEmpty()) {
            // 8 is View.GONE.
            this.likeIcon0.setVisibility(8);
            this.likeIcon1.setVisibility(8);
            this.likeIcon2.setVisibility(8);
            this.likeCountView.setVisibility(8);
        } else {
            this.likeCountView.setVisibility(0);
            // The avatar count is capped at three. A list of five users gives min(5, 3) = 3, so
            // the default branch shows the first three. A list of two hides the third icon.
            switch (Math.min(list.size(), 3)) {
                case 1:
                    showLikeUser(this.likeIcon0, (LikeUserInfo) list.get(0));
                    this.likeIcon1.setVisibility(8);
                    this.likeIcon2.setVisibility(8);
                    break;
                case 2:
                    showLikeUser(this.likeIcon0, (LikeUserInfo) list.get(0));
                    showLikeUser(this.likeIcon1, (LikeUserInfo) list.get(1));
                    this.likeIcon2.setVisibility(8);
                    break;
                default:
                    showLikeUser(this.likeIcon0, (LikeUserInfo) list.get(0));
                    showLikeUser(this.likeIcon1, (LikeUserInfo) list.get(1));
                    showLikeUser(this.likeIcon2, (LikeUserInfo) list.get(2));
                    break;
            }
        }
        int likeCount = this.albumInfo.likeCount;
        boolean liked = this.albumInfo.liked;
        this.likeView.setLikeStatusOnly(liked);
        // The count is formatted with the "万" (ten-thousand) unit and followed by "赞" (likes). The
        // text is set even when the count view was hidden for an empty liker list.
        this.likeCountView.setText(String.format("%s赞", new Object[]{CountFormatter.format(likeCount, "万")}));
    }
}
