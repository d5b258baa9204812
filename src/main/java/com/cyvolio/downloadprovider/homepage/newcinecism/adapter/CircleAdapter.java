/*
 * Adapter for a row of circle cards, each built from a CircleBaseInfo in the public circles list.
 * Every bind fills the cover, title and subtitle, stores the info as the item view's tag, and
 * reports the item and its position to bindItemCallback. The adapter is itself every item's click
 * listener and passes the tagged info on to clickItemCallback. There is no setter here, so callers
 * edit circles directly and notify the adapter themselves.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.quanzi.data.CircleBaseInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String         TAG      = "d";
    private final        LayoutInflater inflater;
    private final        ViewItemCallback<CircleBaseInfo> clickItemCallback;
    private final        PositionedCallback<CircleBaseInfo>       bindItemCallback;
    /**
     * getItemCount treats a null list as empty.
     */
    public List<CircleBaseInfo> circles  = new ArrayList();

    @Override
    public int getItemCount() {
        if (this.circles != null) {
            return this.circles.size();
        }
        return 0;
    }

    public CircleAdapter(Context context, ViewItemCallback<CircleBaseInfo> clickItemCallback, PositionedCallback<CircleBaseInfo> bindItemCallback) {
        // The inflater comes from the given context's system service and is reused for every
        // holder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickItemCallback = clickItemCallback;
        this.bindItemCallback = bindItemCallback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // There is a single view type, so every holder inflates the same card layout.
        return new CircleItemViewHolder(this.inflater.inflate(R.layout.item_cinecism_looper_item_circle, viewGroup, false));
    }

    /**
     * Only fields present on the info are written. A null title or subtitle leaves the view's
     * current text in place, and a null or empty cover URL leaves the current image.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int n) {
        CircleItemViewHolder hotCircleViewHolder = (CircleItemViewHolder)viewHolder;
        CircleBaseInfo info = (CircleBaseInfo)this.circles.get(n);
        View view = viewHolder.itemView;
        // One listener serves every item, and onClick tells items apart by the tag set below.
        view.setOnClickListener(this);
        if (info != null) {
            String coverUrl = info.coverUrl;
            if (coverUrl != null && !coverUrl.isEmpty()) {
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadImage(coverUrl, hotCircleViewHolder.cover, 4);
            }
            String title = info.title;
            if (title != null) {
                hotCircleViewHolder.title.setText((CharSequence)title);
            }
            String subTitle = info.subTitle;
            if (subTitle != null) {
                // The subtitle is passed as the format argument of the circle_title string
                // resource instead of being shown raw.
                String string = hotCircleViewHolder.itemView.getContext().getResources().getString(R.string.circle_title, new Object[] {subTitle});
                hotCircleViewHolder.subTitle.setText((CharSequence)string);
            }
        }
        // The tag is set even when info is null, in which case onClick passes null to
        // clickItemCallback.
        view.setTag(info);
        // Runs on every bind, not on click, with the item and its position. Unlike
        // clickItemCallback, bindItemCallback is used without a null check, so it must be
        // non-null.
        this.bindItemCallback.onItemClick(info, n);
    }

    /**
     * Looks up the three child views once per holder, so binds do not repeat the lookups.
     */
    final class CircleItemViewHolder extends RecyclerView.ViewHolder {
        ImageView       cover;
        TextView title;
        TextView subTitle;

        private CircleItemViewHolder(View view) {
            super(view);
            this.cover = (ImageView)view.findViewById(R.id.cinecism_looper_item_circle_cover);
            this.title = (TextView)view.findViewById(R.id.cinecism_looper_item_circle_title);
            this.subTitle = (TextView)view.findViewById(R.id.cinecism_looper_item_circle_sub_title);
        }
    }

    /**
     * Reads back the CircleBaseInfo stored as the tag during bind. With a null clickItemCallback,
     * clicks do nothing.
     */
    @Override
    public void onClick(final View view) {
        CircleBaseInfo tag = (CircleBaseInfo)view.getTag();
        if (this.clickItemCallback != null) {
            this.clickItemCallback.onViewItemClick(view, tag);
        }
    }
}
