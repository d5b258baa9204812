/*
 * Binds a short-movie detail ad into a recycled list row. bindData takes the item, pulls the ad
 * out of it when there is one, and then either fills the poster, title and description or hides
 * the ad root. A click anywhere on the row goes through AdClickListener, which reads callback and
 * adData from this holder when the click happens, so it reports the ad bound most recently.
 * Whether the show was reported is kept in the ShortMovieDetailAdHelper singleton, keyed by slot
 * 3.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdData;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdHelper;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

public abstract class AdViewHolder extends BaseDetailViewHolder {
    protected final ShortMovieDetailAdapter.OnItemActionListener callback;

    /**
     * These three fields are overwritten on every bindData call, and AdClickListener reads adData
     * at click time.
     */
    protected DetailItem itemData = null;
    protected ShortMovieDetailAdData adInfo = null;
    protected AdItem2 adData = null;

    protected final View adRootView;
    protected final ImageView posterView;
    protected final TextView descView;
    protected final TextView nameView;

    public AdViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(itemView);
        this.callback = callback;
        adRootView = itemView.findViewById(R.id.ll_ad_root);
        posterView = (ImageView) itemView.findViewById(R.id.iv_poster);
        descView = (TextView) itemView.findViewById(R.id.tv_desc);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);

        // The listener is created once per holder; a rebind needs no new listener, and a click on
        // a row bound without an ad passes null.
        itemView.setOnClickListener(new AdClickListener(this, itemView));
    }

    /**
     * The caller must pass a non-null ad; bindData only calls this after checking adData.
     */
    protected void bindAd(@NonNull AdItem2 adItem) {
        // the show is reported only once for this ad slot
        if (!ShortMovieDetailAdHelper.getInstance().hasShown(3)) {
            adItem.onShow(itemView);
            ShortMovieDetailAdHelper.getInstance().markShown(3);
        }
        // Shown again here because an earlier bind of this recycled holder may have hidden the
        // root.
        adRootView.setVisibility(View.VISIBLE);
        final Context context = posterView.getContext();
        // The same colour is used while loading, on error and for a null URL, so a poster from an
        // earlier bind never stays visible.
        Glide.with(context)
                .load(adItem.getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                .placeholder(R.color.download_list_ad_icon_default)
                .error(R.color.download_list_ad_icon_default)
                .fallback(R.color.download_list_ad_icon_default))
                .into(posterView);
        descView.setText(adItem.getDescription());
        nameView.setText(adItem.getTitle());
    }

    @Override
    public final void bindData(DetailItem data) {
        itemData = data;
        // If itemData is not ad data, adInfo and adData are cleared, so a recycled holder collapses
        // the row instead of showing the previous ad.
        if (data.data instanceof ShortMovieDetailAdData) {
            adInfo = (ShortMovieDetailAdData) data.data;
            adData = adInfo.ad;
        } else {
            adInfo = null;
            adData = null;
        }
        // A page view is reported on every bind, whether or not an ad is present; the
        // missing-material report below follows it.
        ShortMovieDetailAdHelper.reportPv("effect");
        AdItem2 ad = adData;
        if (ad != null) {
            bindAd(ad);
        } else {
            ShortMovieDetailAdHelper.reportNoMaterial("effect",
                    AdErrorInfo.create(-25, "no data when render ad."));
            adRootView.setVisibility(View.GONE);
        }
    }
}
