/*
 * Binds one recommended video row from a DetailVideoInfo item: poster, title, publisher avatar and
 * name, and play and like counts. Each bind installs a new VideoClickListener that captures that
 * item, but only when the holder has a listener. Images load through Glide with the default icon
 * as placeholder, error and fallback, and are disk-cached as transformed resources. An empty
 * publisher name clears and hides its label, and zero counts hide theirs.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

public final class VideoViewHolder extends BaseDetailViewHolder {
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    private final View root;
    private final ImageView posterImage;
    private final ZHTextView titleText;
    private final ImageView avatarImage;
    private final TextView publisherNameText;
    private final TextView playCountText;
    private final TextView likeCountText;

    public VideoViewHolder(View root, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(root);
        this.listener = listener;
        this.root = root;
        posterImage = root.findViewById(R.id.iv_poster);
        titleText = root.findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        avatarImage = root.findViewById(R.id.iv_publisher_avatar);
        publisherNameText = root.findViewById(R.id.tv_publisher_name);
        playCountText = root.findViewById(R.id.tv_play);
        likeCountText = root.findViewById(R.id.tv_like);
    }

    @Override
    public final void bindData(DetailItem item) {
        // A null item, or data that is not a DetailVideoInfo, throws IllegalArgumentException.
        if (item == null || !(item.data instanceof DetailVideoInfo)) {
            throw new IllegalArgumentException("itemData should be DetailVideoInfo type");
        }
        DetailVideoInfo info = (DetailVideoInfo) item.data;
        // The listener captures the item, so it is rebuilt on every bind to make a click report
        // the current video. Without a listener, no click handler is set here.
        if (listener != null) {
            root.setOnClickListener(new VideoClickListener(this, item));
        }

        String posterUrl = info.getVideoInfo().getCoverUrl();
        // An empty cover URL skips loading, so the poster keeps whatever image it showed before.
        if (!TextUtils.isEmpty(posterUrl)) {
            Glide.with(posterImage.getContext()).asBitmap().load(posterUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default)
                        .fallback(R.drawable.choiceness_icon_default))
                .into(posterImage);
        }

        String title = info.getVideoInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            // An empty title becomes four spaces rather than an empty string.
            titleText.setText("    ");
        }

        String avatarUrl = info.getUserInfo().getPortraitUrl();
        // Unlike the poster, the avatar is always loaded; for a null URL, Glide shows the fallback
        // drawable.
        Glide.with(itemView.getContext()).asBitmap().load(avatarUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                        .placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default)
                        .fallback(R.drawable.choiceness_icon_default))
                .into(avatarImage);
        String publisherName = info.getUserInfo().getNickname();
        if (!TextUtils.isEmpty(publisherName)) {
            publisherNameText.setText(publisherName);
            publisherNameText.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding the label leaves no name from an earlier bind.
            publisherNameText.setText("");
            publisherNameText.setVisibility(View.GONE);
        }
        int playCount = info.getVideoInfo().getPlayCount();
        playCountText.setText(CountFormatter.format(playCount, "\u4e07"));
        // Counts are formatted with the given unit suffix, and only positive counts show their
        // label: a count of 0 hides it, while 1 shows it.
        playCountText.setVisibility(playCount > 0? View.VISIBLE : View.GONE);
        int likeCount = info.getVideoInfo().getLikeCount();
        likeCountText.setText(CountFormatter.format(likeCount, "\u4e07"));
        likeCountText.setVisibility(likeCount > 0? View.VISIBLE : View.GONE);
    }
}
