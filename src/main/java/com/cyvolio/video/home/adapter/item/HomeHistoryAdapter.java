/*
 * Renders one watch-history entry as a video card and reports taps with the entry's VideoInfoBean.
 * onBindViewHolder takes the LocalHistoryBean out of a CardHistoryBean and derives two status
 * lines by category. These are episode counts for tv and cartoon, issue counts for shows, and
 * duration plus watch progress for everything else. getSetCount supplies the episode total when an
 * update is flagged. HomeLikeAdapter also creates and binds these holders as children of its own
 * row.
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
import com.cyvolio.video.common.util.DurationFormatter;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.common.modle.bean.LocalHistoryBean;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;

public class HomeHistoryAdapter extends ItemDelegate implements View.OnClickListener {

    private final OnItemBindListener<VideoInfoBean> clickListener;

    public HomeHistoryAdapter(OnItemBindListener<VideoInfoBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the larger of updateSets parsed as an integer and totalSets cast to int. A null or
     * non-numeric updateSets counts as 0 because the parse failure is swallowed. Example: "12" and
     * 10 give 12, while "abc" and 10 give 10.
     */
    private static int getSetCount(LocalHistoryBean localHistoryBean) {
        int setsTotal = 0;
        try {
            if (localHistoryBean.getUpdateSets() != null) {
                setsTotal = Integer.valueOf(localHistoryBean.getUpdateSets());
            }
        } catch (Exception e) {
        }

        int setsTotal2 = (int) localHistoryBean.getTotalSets();
        if (setsTotal2 > setsTotal) {
            setsTotal = setsTotal2;
        }
        return setsTotal;
    }


    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_video_item, null);

        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        CardHistoryBean cardHistoryBean = (CardHistoryBean) data;
        ImageView imageView = (ImageView) holder.findView(R.id.home_iv_video_img);
        LocalHistoryBean historyBean = cardHistoryBean.getLocalHistoryBean();
        ImageLoader.getInstance(new Context[0]).displayRoundedImage(imageView, historyBean.getHorizontaPoster());
        holder.setText(R.id.home_tv_video_title, historyBean.getWorkName());
        holder.setText(R.id.home_tv_video_brief, historyBean.getSingleTitle());
        TextView videoScore = (TextView) holder.findView(R.id.home_tv_video_score);
        TextView videoBrief = (TextView) holder.findView(R.id.home_tv_video_brief);

        String topText = "";
        String bottomText = "";
        String category = historyBean.getCategory();
        // For tv and cartoon, the top line shows the full count from getSetCount when an update is
        // flagged, and otherwise the updated-to count. The bottom line shows the episode watched
        // up to.
        if ("tv".equals(category) || "cartoon".equals(category)) {
            if (historyBean.isHasUpdate()) {
                //有更新集数
                topText = getSetCount(historyBean) + "集全";
            } else {
                topText = historyBean.getUpdateSets() == null ? "" : "更新至" + historyBean.getUpdateSets() + "集";
            }
            bottomText = historyBean.getCurrentSets() == null ? "" : "观看至" + historyBean.getCurrentSets() + "集";
        } else if ("show".equals(category)) {
            // Shows follow the same pattern with 期 as the unit and have no full-count case.
            topText = historyBean.getUpdateSets() == null ? "" : historyBean.getUpdateSets() + "期";
            bottomText = historyBean.getCurrentSets() == null ? "" : "观看至" + historyBean.getCurrentSets() + "期";
        } else {
            long duration = historyBean.getDuration();
            // The top line shows the formatted duration only when it is positive.
            topText = (duration > 0) ? DurationFormatter.formatDuration(duration) : "";
            String aid = historyBean.getAid();
            // The checks run in order, so the prefixed aid and progress under 60 win over the
            // finished check. Example: duration 30 with progress 40 shows the less-than-one text,
            // not 已看完, because 40 < 60 is tested first.
            if (aid != null && aid.startsWith("iqiyi")) {
                bottomText = videoBrief.getContext().getString(R.string.less_one_watch_time);
            } else if (historyBean.getPlayProgress() < 60L) {
                bottomText = videoBrief.getContext().getString(R.string.less_one_watch_time);
            } else if (historyBean.getPlayProgress() >= historyBean.getDuration()) {
                bottomText = "已看完";
            } else {
                String format = DurationFormatter.formatDuration(historyBean.getPlayProgress());
                // A null formatted progress leaves the bottom line empty.
                bottomText = (format == null) ? "" : "观看至" + format;
            }
        }

        videoScore.setText(topText);
        videoBrief.setText(bottomText);
        // The tag is the card's VideoInfoBean, not the history bean, so the listener receives
        // whatever getVideoInfoBean returns, null included.
        holder.itemView.setTag(cardHistoryBean.getVideoInfoBean());
        holder.itemView.setOnClickListener(this);
        ViewUtil.showSourceIcons((ViewGroup) holder.itemView, historyBean.getVideoSourceInfo());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home_video_root) {
            if (clickListener != null) {
                clickListener.bind(v, (VideoInfoBean) v.getTag());
            }
        }
    }
}
