/*
 * Binds a row of up to four category shortcuts from a list of ClassifyItemBean, filling each fixed
 * slot with an icon and a name and making it clickable. Each bind also reports a show event whose
 * type is the URL-encoded, slash-joined names of all entries in the list. Clicks hand the slot's
 * tagged bean to the listener.
 */
package com.cyvolio.video.home.adapter.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.common.report.EventStatistics;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.ClassifyItemBean;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class ClassifyItemDelegate extends ItemDelegate implements View.OnClickListener {
    private final OnItemBindListener<ClassifyItemBean> clickListener;

    public ClassifyItemDelegate(OnItemBindListener<ClassifyItemBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Makes the slot visible again, since an earlier bind with a shorter list may have hidden it,
     * and tags it with its bean for onClick.
     */
    private void bindItem(ClassifyItemBean itemBean, View view) {
        view.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_grid_icon);
        TextView textView1 = (TextView) view.findViewById(R.id.tv_home_grid_name);
        imageView.setImageResource(itemBean.getIconId());
        textView1.setText(itemBean.getName());
        view.setTag(itemBean);
        view.setOnClickListener(this);
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateManager, ViewGroup parent) {
        return new CommonViewHolder(parent.getContext(), View.inflate(parent.getContext(), R.layout.home_item_grid, null));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(DelegateRegistry delegateManager, CommonViewHolder holder, Object content, int p) {
        List<ClassifyItemBean> list = (List) content;
        // An empty or null list hides the whole row, and no event is reported.
        if (list == null || list.size() == 0) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        View viewGrid = holder.findView(R.id.home_grid_1);
        // Slots past the list's size become invisible, so the other slots keep their places; three
        // entries leave the fourth slot blank but keep its space.
        if (list.size() > 0) {
            bindItem(list.get(0), viewGrid);
        } else {
            viewGrid.setVisibility(View.INVISIBLE);
        }
        viewGrid = holder.findView(R.id.home_grid_2);
        if (list.size() > 1) {
            bindItem(list.get(1), viewGrid);
        } else {
            viewGrid.setVisibility(View.INVISIBLE);
        }
        viewGrid = holder.findView(R.id.home_grid_3);
        if (list.size() > 2) {
            bindItem(list.get(2), viewGrid);
        } else {
            viewGrid.setVisibility(View.INVISIBLE);
        }
        viewGrid = holder.findView(R.id.home_grid_4);
        if (list.size() > 3) {
            bindItem(list.get(3), viewGrid);
        } else {
            viewGrid.setVisibility(View.INVISIBLE);
        }
        // Every entry is named, including any past the fourth slot; names Movie and Show give
        // Movie/Show once the trailing slash is dropped.
        StringBuilder sb = new StringBuilder();
        for (ClassifyItemBean item : list) {
            sb.append(item.getName());
            sb.append("/");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String type = URLEncoder.encode(sb.toString());
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("type", type);
        // The event is reported each time the row is bound.
        EventStatistics.getInstance().report("android_onlinePlay", "onlinePlay_channel_all_show", eventMap);
    }

    @Override
    public void onClick(View v) {
        ClassifyItemBean data = (ClassifyItemBean) v.getTag();
        if (clickListener != null) {
            clickListener.bind(v, data);
        }
    }
}
