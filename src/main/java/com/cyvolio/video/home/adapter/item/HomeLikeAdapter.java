/*
 * Lays out up to two history entries side by side in one row by reusing HomeHistoryAdapter.
 * onCreateViewHolder builds two child holders through that delegate, adds them to a container with
 * equal weight, and attaches them as children of the row's holder. onBindViewHolder feeds list
 * entries to those children through the same delegate. getVideoInfos collects the entries'
 * VideoInfoBeans for VideoListProvider callers.
 */
package com.cyvolio.video.home.adapter.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.modle.bean.VideoInfoBean;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.adapter.VideoListProvider;
import com.cyvolio.video.home.modle.bean.CardHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLikeAdapter extends ItemDelegate implements VideoListProvider {

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.home_me_like_item, null);
        ItemDelegate delegate = registry.getDelegate(HomeHistoryAdapter.class);

        LinearLayout likeContainer = (LinearLayout) view.findViewById(R.id.ll_me_like_item);
        // Width 0 with weight 1, in one params object shared by both children, gives each an equal
        // share of the container.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLp.weight = 1;

        registry.getViewType(HomeHistoryAdapter.class);
        // The inflated row view, not the RecyclerView parent, is passed as parent for each child
        // holder.
        CommonViewHolder viewHolder1 = delegate.createViewHolder(registry, (ViewGroup) view);
        likeContainer.addView(viewHolder1.itemView, itemLp);
        registry.getViewType(HomeHistoryAdapter.class);
        CommonViewHolder viewHolder2 = delegate.createViewHolder(registry, (ViewGroup) view);
        likeContainer.addView(viewHolder2.itemView, itemLp);

        CommonViewHolder holder = CommonViewHolder.fromView(parent.getContext(), view);
        // Children keep the order they were added in, so index 0 is the first-added card and 1 the
        // second.
        holder.addChild(viewHolder1);
        holder.addChild(viewHolder2);
        return holder;
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        List<CardHistoryBean> list = (List<CardHistoryBean>) data;
        if (holder.children == null || list == null) return;
        // Entry 1 goes to child 1 and entry 0 to child 0. A missing entry makes its child
        // INVISIBLE, which keeps its space. Example: a one-item list hides child 1 and binds entry
        // 0 into child 0.
        CommonViewHolder viewHolder1 = holder.children.get(1);
        if (list.size() > 1 && holder.children.size() > 1) {
            registry.getDelegate(HomeHistoryAdapter.class).bindViewHolder(registry, viewHolder1, list.get(1), position);
            viewHolder1.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.itemView.setVisibility(View.INVISIBLE);
        }
        CommonViewHolder viewHolder2 = holder.children.get(0);
        if (list.size() > 0 && holder.children.size() > 0) {
            registry.getDelegate(HomeHistoryAdapter.class).bindViewHolder(registry, viewHolder2, list.get(0), position);
            viewHolder2.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final List getVideoInfos(Object data) {
        List<CardHistoryBean> list = (List<CardHistoryBean>) data;
        // A null list yields null. Null beans are skipped, so the result can be shorter than the
        // list, and an empty list gives an empty result.
        if (null == list) return null;

        ArrayList<VideoInfoBean> videoInfoBeans = new ArrayList<>();
        for (CardHistoryBean cardHistoryBean : list) {
            VideoInfoBean videoInfoBean = cardHistoryBean.getVideoInfoBean();
            if (videoInfoBean != null) {
                videoInfoBeans.add(videoInfoBean);
            }
        }
        return videoInfoBeans;
    }
}
