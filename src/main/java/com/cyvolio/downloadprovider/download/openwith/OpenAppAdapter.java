/*
 * Shows AppItems as a row of app choices, inflating one item layout per entry. addItems replaces
 * the whole list and triggers a full redraw. onBindViewHolder loads a remote icon through Glide
 * for cooperation entries or sets the local drawable for others, shows the recommend tag on the
 * first entry, and toggles the edge spacer views by position. Each bound row gets an
 * AppItemClickListener that reports the chosen item to listener. The listener must be set before
 * binding, or rows get no click handler.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.R;
import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.util.CollectionUtils;

import java.util.ArrayList;

public final class OpenAppAdapter extends RecyclerView.Adapter {
    private Context context;
    OnAppSelectListener listener;
    /**
     * Null until the first addItems call, and getItemCount reports 0 until then.
     */
    ArrayList<AppItem> items;

    public interface OnAppSelectListener {
        void onAppSelected(AppItem appItem);
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public View leftSpaceView;
        public ImageView icon;
        public TextView title;
        public TextView recommend;
        public View rightSpaceView;

        public AppViewHolder(View view) {
            super(view);
            this.leftSpaceView = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.left_space_view);
            this.icon = (ImageView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.iv_sub_icon);
            this.title = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_sub_title);
            this.recommend = (TextView) view.findViewById(com.cyvolio.downloadprovider.lite.R.id.tv_sub_recommend);
            this.rightSpaceView = view.findViewById(com.cyvolio.downloadprovider.lite.R.id.right_space_view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        // The emptiness check keeps binding from indexing into an empty or unset list. A null item
        // leaves the row's views unchanged, and only the click listener is attached.
        AppItem appItem = CollectionUtils.isEmpty(this.items) ? null : (AppItem) this.items.get(i);
        if (appItem != null) {
            if (appItem.isCooperation) {
                String appIconUrl = appItem.cooperationItem.getAppIconUrl();
                ImageView imageView = appViewHolder.icon;
                if (!(imageView == null || TextUtils.isEmpty(appIconUrl))) {
                    ((ImageRequestBuilder) Glide.with(this.context)).asDrawable().load(appIconUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_cooperation_item_ic).error(R.drawable.default_cooperation_item_ic).fallback(R.drawable.default_cooperation_item_ic).into(imageView);
                }
                // Cooperation icons get an equal inset on all four sides, which the local-icon
                // branch below does not apply.
                int padding = DensityUtil.dp2px(2.0f);
                appViewHolder.icon.setPadding(padding, padding, padding, padding);
            }
            if (!(appItem.isCooperation || appItem.icon == null)) {
                appViewHolder.icon.setImageDrawable(appItem.icon);
                // The "more" entry keeps its drawable's scale type, while real app icons are
                // center-cropped.
                if (!appItem.isMore) {
                    appViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            appViewHolder.title.setText(appItem.label);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so rows other than the first keep the
            // tag's space without showing it.
            appViewHolder.recommend.setVisibility(appItem.isFirst ? 0 : 4);
            // Position 0 shows the left spacer, the last position shows the right spacer, and
            // middle positions hide both (8 is View.GONE). With a single item, only the left
            // spacer is made visible.
            if (i == 0) {
                appViewHolder.leftSpaceView.setVisibility(0);
            } else if (i <= 0 || i >= getItemCount() - 1) {
                appViewHolder.rightSpaceView.setVisibility(0);
            } else {
                appViewHolder.leftSpaceView.setVisibility(8);
                appViewHolder.rightSpaceView.setVisibility(8);
            }
        }
        if (this.listener != null) {
            appViewHolder.itemView.setOnClickListener(new AppItemClickListener(this, appViewHolder));
        }
    }

    public OpenAppAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list's contents are copied into this adapter's own list rather than keeping the caller's
     * reference. The list is created on first use and emptied on later calls.
     */
    public final void addItems(ArrayList<AppItem> arrayList) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(this.items)) {
            this.items.clear();
        }
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return CollectionUtils.isEmpty(this.items) ? 0 : this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(com.cyvolio.downloadprovider.lite.R.layout.download_task_open_app_select_item_layout, viewGroup, false));
    }
}
