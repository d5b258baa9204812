/*
 * Card that shows a publisher's live status and replay history. create inflates the layout and
 * builds a holder with placeholder identity. The constructor finds the views and attaches click
 * listeners and a cover-animation listener, all of which refer back to this holder. bind takes the
 * PublisherInfo out of a PersonalItem and records the identity fields; bindLiving then shows or
 * hides the live and replay sections. It loads the portrait as the live cover through
 * LivingCoverTarget and as the replay icon.
 */
package com.cyvolio.downloadprovider.publiser.living;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.common.commonview.anim.MovingImageView;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.publiser.per.BaseViewHolder;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;

public final class LivingInfoViewHolder extends BaseViewHolder {
    private View livingLayout;
    private TextView livingButton;
    private TextView roomNumText;
    private View replayLayout;
    /**
     * Set by bind and read by both click listeners when a click happens, so they report on
     * whichever item was bound last.
     */
    PublisherInfo publisherInfo;
    private Context context;
    /**
     * Also read by LivingCoverTarget, which sets the cover bitmap and starts this view's moving
     * animator.
     */
    MovingImageView backgroundImage;

    private ImageView livingIcon;
    private ZHTextView replayNameText;
    private TextView replayNumText;
    private String uid;
    private String nickname;
    private String portraitUrl;
    ImageView livingMask;

    /**
     * Inflated without a parent. uid is "-1" and nickname and portraitUrl are null until bind
     * runs.
     */
    public static LivingInfoViewHolder create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rad_living_info, null);
        LivingInfoViewHolder viewHolder = new LivingInfoViewHolder(view, context, "-1");
        return viewHolder;
    }

    private LivingInfoViewHolder(View itemView, Context context, String uid) {
        super(itemView);
        this.context = context;
        this.uid = uid;
        this.nickname = null;
        this.portraitUrl = null;

        livingLayout = itemView.findViewById(R.id.layout_live_living);
        livingLayout.setOnClickListener(new LivingLayoutClickListener(this));

        replayLayout = itemView.findViewById(R.id.ly_living_replay);
        replayLayout.setOnClickListener(new ReplayClickListener(this));

        replayNumText = (TextView)itemView.findViewById(R.id.tv_replay_num);
        replayNameText = (ZHTextView)itemView.findViewById(R.id.tv_replay_name);
        livingIcon = (ImageView)itemView.findViewById(R.id.iv_living_icon);
        roomNumText = (TextView)itemView.findViewById(R.id.room_num);
        backgroundImage = (MovingImageView)itemView.findViewById(R.id.bg_living_image);
        // This listener is attached once per holder, not once per bind.
        backgroundImage.getMovingAnimator().addListener(new CoverAnimatorListener(this));
        livingMask = (ImageView) itemView.findViewById(R.id.living_mask);
        livingButton = (TextView)itemView.findViewById(R.id.rad_living_btn);
    }

    @Override
    public final void bind(PersonalItem data) {
        // data.data must be a PublisherInfo, or the cast fails.
        PublisherInfo info = (PublisherInfo)data.data;
        publisherInfo = info;
        uid = info.getUserInfo().getUid();
        nickname = info.getUserInfo().getNickname();
        portraitUrl = info.getUserInfo().getPortraitUrl();
        String url = portraitUrl;
        bindLiving(info, url);
    }

    private void bindLiving(PublisherInfo info, String imgUrl) {
        PublisherInfo living = info;
        publisherInfo = living;
        String imgUrl1 = imgUrl;

        // The user's portrait URL is used when it is non-empty; otherwise the passed URL is used,
        // which from bind is that same portrait value.
        if (!TextUtils.isEmpty(living.getUserInfo().getPortraitUrl()))  {
            imgUrl1 = living.getUserInfo().getPortraitUrl();
        }

        // Each branch sets visibility both ways, so a reused holder does not keep the previous
        // item's sections.
        if (living.getUserInfo().getLiveExtra().isLiving()) {
            // Assumes the button background is an AnimationDrawable; it is started only for users
            // who are live.
            AnimationDrawable animButton = (AnimationDrawable)livingButton.getBackground();
            animButton.start();
            livingLayout.setVisibility(View.VISIBLE);
            roomNumText.setText(ChoicenessUtils.formatCount(living.getUserInfo().getLiveExtra().onlineCount));
            // The portrait is loaded as a center-cropped bitmap into LivingCoverTarget, which
            // enlarges and displays it.
            Glide.with(backgroundImage.getContext()).asBitmap().load(imgUrl1).apply(RequestOptions.centerCropTransform()).into(new LivingCoverTarget(this, backgroundImage));
        } else {
            livingLayout.setVisibility(View.GONE);
        }

        if (living.hasReplay()) {
            replayLayout.setVisibility(View.VISIBLE);
            // The replay line places replayCount between a fixed prefix and a fixed suffix.
            replayNumText.setText("\u5171" + living.getUserInfo().getLiveExtra().replayCount + "\u4e2a\u56de\u653e");
            replayNameText.setText("\u5386\u53f2\u76f4\u64ad");
            ChoicenessImageLoader.getInstance();
            ChoicenessImageLoader.loadImage(imgUrl1, livingIcon, 10);
        } else {
            replayLayout.setVisibility(View.GONE);
        }
    }
}
