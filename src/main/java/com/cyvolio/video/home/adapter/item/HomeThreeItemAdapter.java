/*
 * Fills a row of up to three videos taken from consecutive entries of a card's list, beginning at
 * the CardItem's start index. Each filled slot gets poster, title, summary, score text from
 * ScoreTextHelper and source icons. Each container is tagged with its VideoInfoBean so onClick can
 * pass it to the listener. Center and right slots without an entry are hidden but keep their
 * space.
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
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardItem;

import java.util.List;

public class HomeThreeItemAdapter extends ItemDelegate implements View.OnClickListener {

    private OnItemBindListener<VideoInfoBean> clickListener;

    public HomeThreeItemAdapter(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_item_home_3_item, null);
        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        CardItem cardItem = (CardItem) data;
        List<VideoInfoBean> list = cardItem.getCardBean().getData();
        int start = cardItem.getStart();
        // A null or empty list collapses the row with GONE. The VISIBLE below restores it when a
        // recycled holder is rebound to a non-empty list.
        if (list == null || list.size() == 0) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // The left slot is filled only when entry start exists, and unlike the other two it has no
        // branch that hides it.
        if (list.size() > start) {
            VideoInfoBean videoInfoBean = list.get(start);
            ImageLoader.getInstance(new Context[0]).displayRoundedImage(
                    (ImageView) holder.findView(R.id.home_iv_3item_img_left),
                    videoInfoBean.getPoster());
            holder.setText(R.id.home_tv_3item_title_left, videoInfoBean.getWorkName());
            holder.setText(R.id.home_tv_3item_intro_left, videoInfoBean.getSummary());
            ScoreTextHelper.setScoreText(videoInfoBean, (TextView) holder.findView(R.id.home_tv_3item_score_left));
            View view = holder.findView(R.id.home_ll_3item_left);
            view.setTag(videoInfoBean);
            view.setOnClickListener(this);
            ViewUtil.showSourceIcons((ViewGroup) view, videoInfoBean.getVideoSourceInfos());
        }

        View centerContainer = holder.findView(R.id.home_ll_3item_center);
        // Example: list size 5 with start 3 puts entry 3 on the left and entry 4 in the center,
        // and leaves the right INVISIBLE because 5 > 5 fails.
        if (list.size() > start + 1) {
            centerContainer.setVisibility(View.VISIBLE);
            VideoInfoBean videoInfoBean = list.get(start + 1);
            ImageLoader.getInstance(new Context[0]).displayRoundedImage(
                    (ImageView) holder.findView(R.id.home_iv_3item_img_center),
                    videoInfoBean.getPoster());
            holder.setText(R.id.home_tv_3item_title_center, videoInfoBean.getWorkName());
            holder.setText(R.id.home_tv_3item_intro_center, videoInfoBean.getSummary());
            ScoreTextHelper.setScoreText(videoInfoBean, (TextView) holder.findView(R.id.home_tv_3item_score_center));
            centerContainer.setTag(videoInfoBean);
            centerContainer.setOnClickListener(this);
            ViewUtil.showSourceIcons((ViewGroup) centerContainer, videoInfoBean.getVideoSourceInfos());
        } else {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            centerContainer.setVisibility(View.INVISIBLE);
        }

        View rightContainer = holder.findView(R.id.home_ll_3item_right);
        if (list.size() > start + 2) {
            rightContainer.setVisibility(View.VISIBLE);

            VideoInfoBean videoInfoBean = list.get(start + 2);
            ImageLoader.getInstance(new Context[0]).displayRoundedImage(
                    (ImageView) holder.findView(R.id.home_iv_3item_img_right),
                    videoInfoBean.getPoster());
            holder.setText(R.id.home_tv_3item_title_right, videoInfoBean.getWorkName());
            holder.setText(R.id.home_tv_3item_intro_right, videoInfoBean.getSummary());
            ScoreTextHelper.setScoreText(videoInfoBean, (TextView) holder.findView(R.id.home_tv_3item_score_right));
            rightContainer.setTag(videoInfoBean);
            rightContainer.setOnClickListener(this);
            ViewUtil.showSourceIcons((ViewGroup) rightContainer, videoInfoBean.getVideoSourceInfos());
        } else {
            rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three containers share this handler, and each passes its own tagged bean.
        if (id == R.id.home_ll_3item_left
                || id == R.id.home_ll_3item_center
                || id == R.id.home_ll_3item_right) {
            if (clickListener != null) clickListener.bind(v, (VideoInfoBean) v.getTag());
        }
    }
}
