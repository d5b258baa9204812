/*
 * Shows one ad as a rounded banner image and opens it on tap. The constructor attaches an
 * AdBannerClickListener to the whole item view, and bind stores the AdItem that the listener later
 * reads from adInfo.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;

public final class AdBannerViewHolder extends BaseCardViewHolder {
    AdItem adInfo;
    ImageView bannerImage;

    public AdBannerViewHolder(View view) {
        super(view);
        this.bannerImage = (ImageView) view.findViewById(R.id.user_event_guide_bar);
        view.setOnClickListener(new AdBannerClickListener(this));
    }

    @Override
    public final void bind(Object obj) {
        // The object must be an AdItem or the cast throws ClassCastException. It is kept in adInfo
        // before the image loads, so a tap acts on the most recently bound ad.
        this.adInfo = (AdItem) obj;
        // Load the banner image with rounded corners, using a white placeholder
        Glide.with(this.bannerImage.getContext()).load(this.adInfo.getImageUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.white_round_bg).error(R.drawable.white_round_bg).diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCorners(DensityUtil.dpToPx(8.0f)))).into(this.bannerImage);
    }
}
