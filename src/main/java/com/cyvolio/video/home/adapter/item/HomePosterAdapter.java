/*
 * Shows one card entry as a full-width poster with a summary line and source icons. The row height
 * is fixed once, when the holder is created. onBindViewHolder picks the entry at the CardItem's
 * start index and tags the item view with it for onClick.
 */
package com.cyvolio.video.home.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardItem;

public class HomePosterAdapter extends ItemDelegate implements View.OnClickListener {

    private final OnItemBindListener<VideoInfoBean> clickListener;

    public HomePosterAdapter(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_post_item, null);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Uses the same 750:422 ratio over screen width minus 32dp as the ad card, applied to the
        // whole row. For example, a 1080px screen at 3x density gives 553px.
        int imageHeight = (ViewUtil.getScreenWidth(view.getContext()) - ViewUtil.dpToPx(view.getContext(), 32.0F)) * 422 / 750;
        // View.inflate with a null root leaves the view without layout params, so RecyclerView
        // params are created here.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        }
        layoutParams.height = imageHeight;
        view.setLayoutParams(layoutParams);

        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        CardItem cardItem = (CardItem) data;
        VideoInfoBean posterInfo = cardItem.getCardBean().getData().get(cardItem.getStart());
        ImageView imageView = (ImageView) holder.findView(R.id.iv_home_item_poster_img);
        // The image comes from the ad poster field, and the summary serves as the title.
        ImageLoader.getInstance(new Context[0]).displayRoundedImage(imageView, posterInfo.getAdPoster());
        holder.setText(R.id.tv_home_item_poster_title, posterInfo.getSummary());
        holder.itemView.setTag(posterInfo);
        holder.itemView.setOnClickListener(this);
        ViewUtil.showSourceIcons((ViewGroup) holder.itemView, posterInfo.getVideoSourceInfos());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener fires only for a view with the poster root id and receives the tagged
        // VideoInfoBean.
        if (id == R.id.ll_home_item_poster_root) {
            if (clickListener != null) {
                clickListener.bind(v, (VideoInfoBean) v.getTag());
            }
        }
    }
}
