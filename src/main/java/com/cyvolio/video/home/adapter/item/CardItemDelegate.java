/*
 * Binds a one-video card row. The CardItem points at a card and a start index, and the video at
 * that index supplies the poster, introduction and summary. The clickable area is tagged with that
 * video so onClick can hand it to the video listener.
 */
package com.cyvolio.video.home.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardItem;

public final class CardItemDelegate extends ItemDelegate implements View.OnClickListener {
    private OnItemBindListener<VideoInfoBean> clickListener;

    public CardItemDelegate(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateManager, ViewGroup parent) {
        return CommonViewHolder.fromView(parent.getContext(), View.inflate(parent.getContext(), R.layout.home_item_home_1_item, null));
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, Object data, int p) {
        CardItem itemBean = (CardItem) data;
        // The start index must lie inside the card's data list; the element found there may be
        // null.
        VideoInfoBean videoBean = (VideoInfoBean) itemBean.getCardBean().getData().get(itemBean.getStart());
        if (videoBean == null) {
            // A recycled holder may have been hidden by an earlier bind, so visibility is set in
            // both branches.
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // If the video is null the row is hidden and binding stops above.
        ImageLoader.getInstance(new Context[0]).displayImage((ImageView) holder.findView(R.id.home_iv_1item_img), videoBean.getHorizontalPoster());
        // The title line shows the introduction field, not the work name.
        holder.setText(R.id.home_tv_1item_title, videoBean.getIntroduction());
        holder.setText(R.id.home_tv_1item_brief, videoBean.getSummary());
        View view = holder.findView(R.id.home_rl_1item);
        view.setTag(videoBean);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A click reaches the listener only from the tagged area and only when a listener was
        // given.
        if (v.getId() == R.id.home_rl_1item && this.clickListener != null) {
            this.clickListener.bind(v, (VideoInfoBean) v.getTag());
        }
    }
}
