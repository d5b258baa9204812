/*
 * RecyclerView adapter that shows TopicSearchItem rows, putting each item's taskName in tagView
 * and its url in contentView. A click on a row goes through a TopicItemClickListener built with
 * this adapter and the row position, and listener holds the OnTopicSelectedListener to call. The
 * list is stored as given, not copied, so changes made through the caller's reference show up
 * after a notify.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchItem;

import java.util.List;

public final class TopicAdapter extends RecyclerView.Adapter {
    private final Context context;
    OnTopicSelectedListener listener;
    final List<TopicSearchItem> topics;

    /**
     * Called with the chosen item; HotTopicClickListener is one implementation.
     */
    public interface OnTopicSelectedListener {
        void onTopicSelected(TopicSearchItem topicSearchItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TopicViewHolder holder_ = (TopicViewHolder) holder;
        TopicSearchItem item = this.topics.get(i);
        holder_.contentView.setText(item.url);
        holder_.tagView.setText(item.taskName);
        // A new click listener is made on every bind so that the captured position matches the row
        // now shown.
        holder_.itemLayout.setOnClickListener(new TopicItemClickListener(this, i));
        // Items with a positive pageTotal cap the tag at 49% of the screen width, for example 529
        // px on a 1080 px screen; other items reset the cap to unbounded, because recycled holders
        // keep the previous row's width.
        if (item.pageTotal > 0) {
            holder_.tagView.setMaxWidth((int) (ScreenUtil.getScreenWidth() * 0.49d));
            new StringBuilder().append(item.pageTotal);
            return;
        }
        holder_.tagView.setMaxWidth(Integer.MAX_VALUE);
    }

    public TopicAdapter(Context context, List<TopicSearchItem> list) {
        this.topics = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        List<TopicSearchItem> list = this.topics;
        // A null list counts as empty instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.xlps_hottopic_item, parent, false);
        return new TopicViewHolder(view);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public LinearLayout itemLayout;
        public TextView tagView;

        public TopicViewHolder(View view) {
            super(view);
            this.tagView = (TextView) view.findViewById(R.id.xlps_hottopic_item_tv);
            this.contentView = (TextView) view.findViewById(R.id.xlps_hottopic_item_content);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.xlps_hottopic_item_ly);
        }
    }
}
