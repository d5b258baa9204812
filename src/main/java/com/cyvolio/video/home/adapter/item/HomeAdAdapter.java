/*
 * Renders one ad card in the home list and turns taps on it into listener calls.
 * onCreateViewHolder inflates the card layout. onBindViewHolder sizes the image, fills image,
 * title and mark text from the AdData, stores that AdData as the tag of both the close icon and
 * the card root, and reports an exposure. onClick reads the tag back, so it only works for views
 * that have been bound.
 */
package com.cyvolio.video.home.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.ad2.AdExposureReporter;
import com.cyvolio.video.ad2.AdMarkFormatter;
import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.OnAdItemListener;

public class HomeAdAdapter extends ItemDelegate implements View.OnClickListener {

    /**
     * Receives close and card taps; when it is null, taps are ignored.
     */
    private final OnAdItemListener adClickListener;


    public HomeAdAdapter(OnAdItemListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_card_ad_item, null);

        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        AdData adData = (AdData) data;
        ImageView imageView = (ImageView) holder.findView(R.id.iv_card_ad_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image keeps a 750:422 ratio over the screen width minus 32dp. Example: a 1080px
        // screen at 3x density has 32dp = 96px, so (1080 - 96) * 422 / 750 gives 553 after integer
        // division.
        int imageHeight = (ViewUtil.getScreenWidth(imageView.getContext()) - ViewUtil.dpToPx(imageView.getContext(), 32.0F)) * 422 / 750;
        // LinearLayout params are a fallback for an image without params; the height is
        // overwritten below in both cases.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        }
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        ImageLoader.getInstance(new Context[0]).displayRoundedImage(imageView, adData.getImageUrl());
        holder.setText(R.id.tv_card_ad_title, adData.getTitle());

        View ivCardAdClose = holder.findView(R.id.iv_card_ad_close);
        ivCardAdClose.setTag(adData);
        ivCardAdClose.setOnClickListener(this);

        holder.setText(R.id.tv_card_ad_mark, AdMarkFormatter.getMarkText(adData.getMarkType()));

        View cardAdRoot = holder.findView(R.id.ll_card_ad_root);
        cardAdRoot.setTag(adData);
        cardAdRoot.setOnClickListener(this);

        // The top spacer shows only when the card sits at adapter position 1.
        if (position == 1) {
            holder.findView(R.id.view_card_ad_item_top).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.view_card_ad_item_top).setVisibility(View.GONE);
        }
        AdExposureReporter.reportExposure(holder.itemView, adData, "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A close-icon tap is forwarded as onItemLongClick and a root tap as onItemClick, each
        // with the AdData tagged during bind.
        if (id == R.id.iv_card_ad_close) {
            if (adClickListener != null) {
                adClickListener.onItemLongClick(v, (AdData) v.getTag());
            }
        } else if (id == R.id.ll_card_ad_root) {
            if (adClickListener != null) {
                adClickListener.onItemClick(v, (AdData) v.getTag());
            }
        }
    }
}
