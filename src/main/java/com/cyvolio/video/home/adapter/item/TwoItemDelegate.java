/*
 * Binds a row of two videos side by side, taken from a card's data list at the CardItem's start
 * index and the one after it. Each side shows a rounded poster, a score, the work name, a summary
 * and source icons. Each side is also tagged with its video so onClick can pass it to the
 * listener. An empty list hides the row, and a missing second video leaves the right side
 * invisible.
 */
package com.cyvolio.video.home.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardItem;

import java.util.List;

public class TwoItemDelegate extends ItemDelegate implements View.OnClickListener {
    private OnItemBindListener<VideoInfoBean> clickListener;

    public TwoItemDelegate(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateManager, ViewGroup parent) {
        return CommonViewHolder.fromView(parent.getContext(), View.inflate(parent.getContext(), R.layout.home_item_home_2_item, null));
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, Object content, int p) {
        CardItem item = (CardItem) content;
        List<VideoInfoBean> videoBeanList = item.getCardBean().getData();
        // start indexes the left video; the right video is at start + 1.
        int start = item.getStart();
        if (videoBeanList == null || videoBeanList.size() == 0) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The left side is filled only when index start exists in the list.
        if (videoBeanList.size() > start) {
            VideoInfoBean bean = videoBeanList.get(start);
            ImageLoader.getInstance(new Context[0]).displayRoundedImage((ImageView) holder.findView(R.id.home_iv_2item_img_left), bean.getHorizontalPoster());
            ScoreTextHelper.setScoreText(bean, (TextView) holder.findView(R.id.home_tv_2item_score_left));
            holder.setText(R.id.home_tv_2item_title_left, bean.getWorkName());
            holder.setText(R.id.home_tv_2item_brief_left, bean.getSummary());
            View leftView = holder.findView(R.id.home_ll_2item_left);
            leftView.setTag(bean);
            leftView.setOnClickListener(this);
            ViewUtil.showSourceIcons((ViewGroup) leftView, bean.getVideoSourceInfos());
        }
        View rightView = holder.findView(R.id.home_ll_2item_right);
        // For example, three videos with start 2 fill the left side from index 2 and make the
        // right side invisible, since index 3 is missing.
        if (videoBeanList.size() > start + 1) {
            // Visibility is restored here because a recycled holder may have left the right side
            // invisible.
            rightView.setVisibility(View.VISIBLE);
            VideoInfoBean bean = videoBeanList.get(start + 1);
            ImageLoader.getInstance(new Context[0]).displayRoundedImage((ImageView) holder.findView(R.id.home_iv_2item_img_right), bean.getHorizontalPoster());
            holder.setText(R.id.home_tv_2item_title_right, bean.getWorkName());
            holder.setText(R.id.home_tv_2item_brief_right, bean.getSummary());
            ScoreTextHelper.setScoreText(bean, (TextView) holder.findView(R.id.home_tv_2item_score_right));
            rightView.setTag(bean);
            rightView.setOnClickListener(this);
            ViewUtil.showSourceIcons((ViewGroup) rightView, bean.getVideoSourceInfos());
            // Returning here skips the line below that hides the right side.
            return;
        }
        // INVISIBLE, unlike GONE, keeps the space of the right side in the layout.
        rightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both sides share this listener, and the tagged video tells which one was clicked.
        if (viewId == R.id.home_ll_2item_left || viewId == R.id.home_ll_2item_right) {
            if (clickListener != null) {
                clickListener.bind(v, (VideoInfoBean) v.getTag());
            }
        }
    }
}
