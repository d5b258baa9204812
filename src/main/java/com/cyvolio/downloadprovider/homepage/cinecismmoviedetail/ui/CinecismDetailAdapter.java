package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of the movie-detail list (type 3) showing the film's short clips in a horizontal list; a
 * click opens the clip's detail screen.
 */
public final class CinecismDetailAdapter extends BaseCinecismViewHolder {
    final Context context;
    private final DetailAdapterHolder listAdapter = new DetailAdapterHolder(this);

    private CinecismDetailAdapter(@NonNull View itemView, String pageFrom) {
        super(itemView, pageFrom);
        this.context = itemView.getContext();
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.cinecism_parts_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.listAdapter);
    }

    public static CinecismDetailAdapter create(Context context, ViewGroup parent, String pageFrom) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_cinecism_detail_parts_item_layout, parent, false);
        return new CinecismDetailAdapter(view, pageFrom);
    }

    @Override
    public final void bindData(CinecismListItem item, int position) {
        List<BaseVideoInfo> videos = new ArrayList<>();
        if (item != null && item.data instanceof List) {
            for (Object o : (List) item.data) {
                if (o instanceof BaseVideoInfo) {
                    videos.add((BaseVideoInfo) o);
                }
            }
        }
        this.listAdapter.setItems(videos);
    }

    /** The horizontal list of clips inside the row. */
    public static final class DetailAdapterHolder extends RecyclerView.Adapter<DetailItemViewHolder> {
        final CinecismDetailAdapter detailAdapter;
        private final List<BaseVideoInfo> items = new ArrayList<>();

        DetailAdapterHolder(CinecismDetailAdapter detailAdapter) {
            this.detailAdapter = detailAdapter;
        }

        final void setItems(List<BaseVideoInfo> videos) {
            this.items.clear();
            this.items.addAll(videos);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public final DetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_cinecism_detail_parts_video_item, parent, false);
            return new DetailItemViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(@NonNull DetailItemViewHolder holder, int position) {
            BaseVideoInfo info = this.items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.parts_video_title)).setText(info.getTitle());
            ChoicenessImageLoader.loadImage(info.getCoverUrl(), (ImageView) holder.itemView.findViewById(R.id.parts_video_cover));
            holder.itemView.setOnClickListener(new VideoItemClickListener(this, info, position));
            CinecismStatReporter.reportSelectedFragmentsShow(info.getGcid());
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }
    }
}
