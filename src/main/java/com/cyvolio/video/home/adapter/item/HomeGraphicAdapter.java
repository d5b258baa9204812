/*
 * Shows one video from a card as an image-and-text row: poster, a status line chosen by category,
 * title, introduction and source icons. The bound CardItem points into its card's data list
 * through getStart. The chosen VideoInfoBean becomes the item view's tag, which onClick hands to
 * the listener.
 */
package com.cyvolio.video.home.adapter.item;

import android.content.Context;
import android.text.TextUtils;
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

public class HomeGraphicAdapter extends ItemDelegate implements View.OnClickListener {

    private final OnItemBindListener<VideoInfoBean> clickListener;

    public HomeGraphicAdapter(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_graphic_item, null);
        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        CardItem cardItem = (CardItem) data;
        // The CardItem's start index selects which entry of the card's list this row shows.
        VideoInfoBean videoInfoBean = cardItem.getCardBean().getData().get(cardItem.getStart());
        ImageView imageView = (ImageView) holder.findView(R.id.iv_home_item_graphic_img);
        ImageLoader.getInstance(new Context[0]).displayRoundedImage(imageView, videoInfoBean.getPoster());

        TextView ivItemGraphicScore = (TextView) holder.findView(R.id.tv_home_item_graphic_score);
        String newUpdate = videoInfoBean.getNewUpdate();
        String score = "";
        // Movies split the score on the dot. "8.5" gives "评分: 8.5分", "9" gives "9.0", and a null
        // score gives "0.0". Parts after the second are dropped, and an empty score leaves the
        // integer part empty.
        if ("movie".equals(videoInfoBean.getCategory())) {
            String scoreStr = videoInfoBean.getScore();
            String scoreInt = "0";
            String scoreDouble = "0";
            if (scoreStr != null) {
                String[] splitScore = scoreStr.split("\\.");
                scoreDouble = splitScore.length > 1 ? splitScore[1] : "0";
                scoreInt = (splitScore.length > 0) ? splitScore[0] : "0";
            }
            score = "评分: " + scoreInt + "." + scoreDouble + "分";
        } else if ("show".equals(videoInfoBean.getCategory())) {
            // Shows display the latest update followed by 期, or nothing when newUpdate is empty.
            score = TextUtils.isEmpty(newUpdate) ? "" : newUpdate + "期";
        } else {
            // In other categories, workState 1 shows the fixed total with 集全. Otherwise the text
            // is "更新至N集" from newUpdate, or empty if that is empty.
            if (videoInfoBean.getWorkState() == 1) {
                score = videoInfoBean.getFixTotolNum() + "集全";
            } else {
                score = TextUtils.isEmpty(newUpdate) ? "" : "更新至" + newUpdate + "集";
            }
        }
        ivItemGraphicScore.setText(score);
        holder.setText(R.id.tv_home_item_graphic_title, videoInfoBean.getWorkName());
        holder.setText(R.id.tv_home_item_graphic_content, videoInfoBean.getIntroduction());
        holder.itemView.setTag(videoInfoBean);
        holder.itemView.setOnClickListener(this);
        ViewUtil.showSourceIcons((ViewGroup) holder.itemView, videoInfoBean.getVideoSourceInfos());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a view carrying the graphic root id triggers the listener, which gets the
        // VideoInfoBean tagged in bind.
        if (id == R.id.ll_home_item_graphic_root) {
            if (clickListener != null) {
                clickListener.bind(v, (VideoInfoBean) v.getTag());
            }
        }
    }
}
