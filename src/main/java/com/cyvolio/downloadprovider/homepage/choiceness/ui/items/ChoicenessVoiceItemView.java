/*
 * A feed list item for a live voice room that shows a cover image and can auto-play either a muted
 * live video stream or an animated GIF in its place. bindData parses the item's room JSON into
 * video, image and GIF URLs, fills in the title and publisher views, and caches a ViewHolder2 both
 * in the view tag and in the holder field. The auto-play host then calls startPlay and stopPlay,
 * which choose the video path when a video URL exists and the GIF path otherwise.
 * VoicePlayerListener and GifLoadCallback toggle the cover through setImageVisible, so the cover
 * hides only once real frames are showing.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.GifImageTarget;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.FeedManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.base.ChoicenessItemBinder;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.player.autoplay.AutoPlayItem;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayerPool;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerConfig;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;
import com.cyvolio.downloadprovider.player.xmp.ui.item.BasePlayerView;

import org.json.JSONObject;

/**
 * 精选页语音连麦
 */
public final class ChoicenessVoiceItemView extends BasePlayerView implements ChoicenessItemBinder, AutoPlayItem {
    /**
     * Because inflate is called with this view as parent and attachToRoot true, it returns this
     * view, so lookups through rootView search this item's own subtree.
     */
    private View rootView;
    /**
     * Adapter position from the latest bindData, returned by getPosition.
     */
    private int position = 0;
    /**
     * May be null; when it is set, it is told which item currently owns a player on attach and is
     * cleared on detach.
     */
    private VideoPlayerManager playPlayerHost;
    /**
     * Holds the player surface; bindData makes it INVISIBLE and startPlay makes it VISIBLE only on
     * the video path.
     */
    private FrameLayout playerContainer;
    /**
     * Cached from the first holder; it is hidden while bindData rewrites the views and shown again
     * at the end.
     */
    private View itemContent;
    /**
     * The three URL fields are reset to "" on every bind; startPlay and stopPlay check videoUrl
     * first, so gifUrl matters only when there is no video.
     */
    private String videoUrl;
    private String imageUrl;
    private String gifUrl;
    /**
     * Package-private so GifLoadCallback can reach it. It is null until the first bindData, which
     * is why every use in this class checks for null.
     */
    ViewHolder2 holder;
    /**
     * Needed by startPlay to look up the feed index; it stays null before the first bind.
     */
    private ChoicenessItem2 choicenessItem;

    public ChoicenessVoiceItemView(@NonNull Context context, VideoPlayerManager playerHost) {
        super(context);
        playPlayerHost = playerHost;
        rootView = LayoutInflater.from(context).inflate(R.layout.choiceness_voice_item, this, true);
        playerContainer = (FrameLayout) rootView.findViewById(R.id.voice_player_container);
    }


    /**
     * Every call registers a new VoicePlayerListener on the given player, and startPlay calls this
     * for each player it acquires.
     */
    @Override
    public final void bindPlayer(ThunderXmpPlayer thunderXmpPlayer) {
        super.bindPlayer(thunderXmpPlayer);
        thunderXmpPlayer.addListener(new VoicePlayerListener(this, thunderXmpPlayer));
    }

    @Override
    public final ViewGroup getContainerLayout() {
        return playerContainer;
    }

    @Override
    public final boolean isAutoPlaySupported() {
        return true;
    }

    /**
     * Marks this item as the host's current auto-play item once the player is attached.
     */
    @Override
    public final void onPlayerAttached(ThunderXmpPlayer thunderXmpPlayer) {
        super.onPlayerAttached(thunderXmpPlayer);
        if (playPlayerHost != null) {
            playPlayerHost.setCurrentItem((AutoPlayItem) this);
        }
    }

    /**
     * Clears the host's current item and brings the cover back so the slot is not left blank after
     * the player leaves.
     */
    @Override
    public final void onPlayerDetached(ThunderXmpPlayer thunderXmpPlayer) {
        super.onPlayerDetached(thunderXmpPlayer);
        if (playPlayerHost != null) {
            playPlayerHost.setCurrentItem((AutoPlayItem) null);
        }
        setImageVisible(true);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getTag() instanceof HolderMarker) {
            getTag();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getTag() instanceof HolderMarker) {
            getTag();
        }
    }

    /**
     * Sent by PublisherClickListener as the content type in its click report.
     */
    @NonNull
    public final String getReportContentType() {
        return "live";
    }

    interface HolderMarker {
    }

    /**
     * Together with getPlayerControllerType, this is the key that startPlay passes to
     * ThunderXmpPlayerPool.acquire.
     */
    @Override
    public final PlayerTag getPlayerTag() {
        return PlayerTag.HOME;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final View getPlayerContainerView() {
        return playerContainer;
    }

    @Override
    public final PlayerControl.ControlType getPlayerControllerType() {
        return PlayerControl.ControlType.SPLASH_AD;
    }

    /**
     * alwaysAutoPlay is inherited from the base class; this method returns 4 when it is set and 2
     * when it is not.
     */
    @Override
    public final int getAutoPlayStrategy() {
        if (alwaysAutoPlay) {
            return 4;
        }
        return 2;
    }

    /**
     * Always returns true. With a video URL, it stops the player and shows the cover. With only a
     * GIF URL, it stops the animation and shows the cover, but only if the GIF view is visible.
     * With neither URL, it only stops any bound player.
     */
    @Override
    public final boolean stopPlay() {
        ThunderXmpPlayer player = getPlayer();
        if (player != null) {
            player.stop();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            if (holder == null) {
                return true;
            }
        } else if (!TextUtils.isEmpty(gifUrl)) {
            if (holder == null || holder.gifImage.getVisibility() != View.VISIBLE) return true;
            final Drawable drawable = holder.gifImage.getDrawable();
            if (drawable instanceof GifDrawable) ((GifDrawable) drawable).stop();
        } else {
            return true;
        }
        setImageVisible(true);
        return true;
    }

    /**
     * Calls made before the first bind are ignored, since holder is still null.
     */
    void setImageVisible(boolean show) {
        if (show) {
            if (holder != null) holder.coverImage.setVisibility(View.VISIBLE);
        } else {
            if (holder != null) holder.coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns true, including when there is no network or neither URL is set. For example,
     * with videoUrl empty and gifUrl set, only the GIF branch runs, and it does nothing until the
     * GIF has loaded and its view is visible.
     */
    @Override
    public final boolean startPlay() {
        if (!TextUtils.isEmpty(videoUrl)) {
            playerContainer.setVisibility(View.VISIBLE);

            String url = this.videoUrl;
            // 无网络时只弹出提示
            if (!NetworkUtil.isNetworkAvailable()) {
                XLToast.showFallbackToast();
                return true;
            }

            // Binding before attachTo means the listener is already in place before any prepare or
            // render events can arrive.
            ThunderXmpPlayer player = ThunderXmpPlayerPool.getInstance().acquire(getPlayerTag(), getPlayerControllerType());

            bindPlayer(player);
            // The view's context must be a BaseActivity, otherwise this cast throws
            // ClassCastException.
            player.attachTo((BaseActivity) getContext(), this);
            XmpPlayerConfig xmpPlayerConfig = new XmpPlayerConfig("123", url, "");
            xmpPlayerConfig.playUrl = url;
            // Uses -1 as the feed position when no item has been bound yet.
            xmpPlayerConfig.feedPosition = new XmpPlayerConfig.FeedPosition(choicenessItem != null ? FeedManager.getInstance().indexOfItem(choicenessItem) : -1);
            xmpPlayerConfig.autoPlay = true;
            xmpPlayerConfig.liveStream = true;
            // A paused player is resumed where it stopped, and the new config is built but not
            // used in that case.
            if (player.isPaused()) {
                player.resume();
            } else {
                player.play(xmpPlayerConfig);
            }
        } else if (!TextUtils.isEmpty(gifUrl)) {
            // The GIF view becomes visible only after GifLoadCallback.onLoaded, so a start request
            // that comes before the load is a no-op.
            if (holder != null && holder.gifImage.getVisibility() == View.VISIBLE) {
                Drawable drawable = holder.gifImage.getDrawable();
                if (drawable instanceof GifDrawable) ((GifDrawable) drawable).start();
                setImageVisible(false);
            }
        }
        return true;
    }


    /**
     * Created once per view and stored as its tag, so later binds skip the findViewById calls.
     */
    static final class ViewHolder2 {
        View itemContent;
        View publisherLayout;
        ImageView publisherIcon;
        TextView publisherName;
        TextView title;
        ImageView coverImage;
        ImageView gifImage;
    }

    /**
     * Called by the adapter for each bind, including reuse of a recycled view, so every visibility
     * change and listener below is reset rather than assumed to be fresh.
     */
    @Override
    public final void bindData(int position, ChoicenessAdapter adapter, int from, View reportView, ChoicenessItem2 item) {
        ChoicenessItem2 choicenessItem = item;
        this.choicenessItem = choicenessItem;
        if (itemContent != null) itemContent.setVisibility(View.GONE);
        this.position = position;
        Object t = getTag();
        // Any tag that is not a ViewHolder2, including null, makes this bind build a new holder.
        ViewHolder2 holder = t != null && t instanceof ViewHolder2 ? (ViewHolder2) t : null;
        if (holder == null) {
            holder = new ViewHolder2();
            holder.publisherLayout = rootView.findViewById(R.id.publisher_layout);
            holder.publisherIcon = (ImageView) rootView.findViewById(R.id.publisher_icon);
            holder.publisherName = (TextView) rootView.findViewById(R.id.publisher_name);
            holder.title = (TextView) rootView.findViewById(com.cyvolio.downloadprovider.ad.R.id.tv_title);
            holder.itemContent = rootView.findViewById(R.id.item_content);
            holder.gifImage = (ImageView) rootView.findViewById(R.id.voice_item_gif);
            holder.coverImage = (ImageView) rootView.findViewById(R.id.voice_item_image);
            itemContent = holder.itemContent;
            setTag(holder);
        }

        // Resets state left over from a recycled item: the GIF stays hidden until it loads, the
        // cover is shown, and the player surface is hidden until startPlay.
        holder.gifImage.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        playerContainer.setVisibility(View.INVISIBLE);
        holder.publisherLayout.setVisibility(View.VISIBLE);
        // 直播标题
        if (TextUtils.isEmpty(choicenessItem.title)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(choicenessItem.title);
        }

        // Published only after the reset above, so setImageVisible and the callbacks work on the
        // views of the current item.
        this.holder = holder;

        // New listeners are created on every bind so that clicks use this item and position, not
        // those of an earlier bind.
        final PublisherClickListener publisherListener = new PublisherClickListener(this, choicenessItem);
        final ContentClickListener contentListener = new ContentClickListener(this, choicenessItem, position);
        ChoicenessImageLoader.getInstance();
        ChoicenessImageLoader.loadAvatar(choicenessItem.publisherAvatar, holder.publisherIcon);
        holder.publisherName.setText(choicenessItem.publisherName);
        holder.publisherName.setOnClickListener(publisherListener);
        holder.publisherIcon.setOnClickListener(publisherListener);
        holder.itemContent.setOnClickListener(contentListener);

        // Cleared before parsing so a failed parse cannot leave the previous item's media to be
        // played.
        videoUrl = "";
        imageUrl = "";
        gifUrl = "";
        try {
            // Expects {"roominfo":[{...}]} and uses only the first entry. A parse failure leaves
            // the URL fields empty, so no media from the previous bind survives into this item.
            JSONObject jsonObject = new JSONObject(choicenessItem.roomInfoJson);
            final JSONObject room = jsonObject.getJSONArray("roominfo").getJSONObject(0);
            videoUrl = room.optString("videoUrl", "");
            imageUrl = room.optString("imageUrl", "");
            gifUrl = room.optString("gifUrl", "");
            // Falls back to the default icon when the room has no image URL.
            if (!TextUtils.isEmpty(imageUrl)) {
                ChoicenessImageLoader.getInstance().displayImage(imageUrl, holder.coverImage, null);
            } else {
                holder.coverImage.setImageResource(R.drawable.choiceness_icon_default);
            }
            // The GIF is loaded only when there is no video URL, matching the order startPlay
            // checks. Integer.MIN_VALUE is Glide's original-size value, so the GIF is not scaled
            // at decode time.
            if (TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(gifUrl)) {
                ChoicenessImageLoader imageLoader = ChoicenessImageLoader.getInstance();
                String gif = this.gifUrl;
                ImageView gifView = holder.gifImage;
                GifLoadCallback callback = new GifLoadCallback(this);
                Context context = gifView.getContext();
                new StringBuilder("displayGifImage--startLoading--view=")
                        .append(Integer.toHexString(System.identityHashCode(gifView))).append("|url=").append(gif);
                ((ImageRequestBuilder) Glide.with(context)).load(gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default)
                        .transition(DrawableTransitionOptions.withCrossFade()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .into(new GifImageTarget(imageLoader, gifView, callback, gifView, gif));
            }
        } catch (Exception e) {
            // An empty roominfo array makes getJSONObject(0) throw a JSONException. Any exception
            // is printed here and the bind still goes on to show the content.
            e.printStackTrace();
        }


        // Shows the content again now that the title, publisher and media state belong to the new
        // item.
        if (itemContent != null) itemContent.setVisibility(View.VISIBLE);

    }

}
