/*
 * Inflates the liked-cinecism row layout once, keeps its child views, and on each bind fills them
 * from a PersonalItem<CinecismInfo>. Each bind also sets a new CinecismClickListener, which reads
 * itemListener back from this holder when the row is tapped. The poster and the avatar load
 * through Glide, using the same default drawable as placeholder, error and fallback. The date row,
 * the publisher name and both counters are shown or hidden for each item.
 */
package com.cyvolio.downloadprovider.personal.liked;

import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.BaseViewHolder;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;
import com.cyvolio.downloadprovider.publiser.per.model.CinecismInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class CinecismViewHolder extends BaseViewHolder<CinecismInfo> {
    /**
     * Package-visible so CinecismClickListener can call it. When it is null, bind attaches no
     * click listener.
     */
    CommentActionListener itemListener;
    private TextView likeCountView;
    private TextView nameView;
    private TextView playCountView;
    private View playRecordLayout;
    private View rootView;
    private ImageView avatarView;
    private ImageView posterView;
    private TextView timeView;
    private TextView titleView;

    public CinecismViewHolder(ViewGroup viewGroup, CommentActionListener commentActionListener) {
        // Inflating against the parent with attachToRoot false gives the root its layout params
        // without adding the row to the parent.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.liked_cinecism_item_layout, viewGroup, false));
        this.itemListener = commentActionListener;
        this.rootView = this.itemView;
        this.timeView = (TextView) this.itemView.findViewById(R.id.tv_time);
        this.posterView = (ImageView) this.itemView.findViewById(R.id.iv_poster);
        this.titleView = (TextView) this.itemView.findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.iv_publisher_avatar);
        this.nameView = (TextView) this.itemView.findViewById(R.id.tv_publisher_name);
        this.playCountView = (TextView) this.itemView.findViewById(R.id.tv_play);
        this.likeCountView = (TextView) this.itemView.findViewById(R.id.tv_like);
        this.playRecordLayout = this.itemView.findViewById(R.id.rl_play_record_title_layout);
    }

    @Override
    public final void bind(PersonalItem<CinecismInfo> personalItem) {
        // A null item or null data throws, so callers must filter such entries out before binding.
        if (personalItem == null || personalItem.data == null) {
            throw new IllegalArgumentException("itemData should be LikedVideoInfo type");
        }
        CinecismInfo cinecismInfo = personalItem.data;
        // A new listener is made on every bind so a reused row reports the item it now shows.
        if (this.itemListener != null) {
            this.rootView.setOnClickListener(new CinecismClickListener(this, cinecismInfo));
        }
        // showTime turns the time text and the play-record header on or off together. likedTime
        // goes to DurationFormatter unscaled, while VideoViewHolder multiplies its timestamp by
        // 1000.
        if (cinecismInfo.showTime) {
            this.timeView.setVisibility(View.VISIBLE);
            this.playRecordLayout.setVisibility(View.VISIBLE);
            this.timeView.setText(DurationFormatter.formatTime(cinecismInfo.likedTime));
        } else {
            this.timeView.setVisibility(View.GONE);
            this.playRecordLayout.setVisibility(View.GONE);
        }
        String str = cinecismInfo.video.posterUrl;
        // With an empty URL no load starts, so the ImageView keeps the drawable it last had.
        if (!TextUtils.isEmpty(str)) {
            Glide.with(this.posterView.getContext()).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default).placeholder(R.drawable.choiceness_icon_default)).into(this.posterView);
        }
        str = cinecismInfo.video.title;
        if (TextUtils.isEmpty(str)) {
            // An empty or null title becomes four spaces rather than an empty string.
            this.titleView.setText("    ");
        } else {
            this.titleView.setText(str);
        }
        VideoUserInfo videoUserInfo = cinecismInfo.userInfo;
        // Without userInfo the avatar is neither loaded nor cleared. Otherwise the portrait URL
        // goes to Glide as is, and circleCrop rounds the image.
        if (videoUserInfo != null) {
            str = videoUserInfo.getPortraitUrl();
            Glide.with(this.itemView.getContext()).load(str).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default)).into(this.avatarView);
        }
        if (videoUserInfo == null) {
            this.nameView.setVisibility(View.GONE);
        } else {
            str = videoUserInfo.getNickname();
            this.nameView.setText(str);
            // The name is hidden when the nickname is empty, and also whenever userInfo is null.
            this.nameView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
        }
        long j = cinecismInfo.video.playCount;
        // A count of zero or below hides its view. For example, playCount 0 gives GONE and 1 gives
        // VISIBLE, while the text is still set.
        this.playCountView.setText(CountFormatter.format(j, "w"));
        this.playCountView.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
        j = cinecismInfo.video.likeCount;
        this.likeCountView.setText(CountFormatter.format(j, "w"));
        this.likeCountView.setVisibility(j > 0 ? View.VISIBLE : View.GONE);
    }
}
