/*
 * Adapter for a row of hot-movie cards backed by a private list of CinecismHotInfo filled through
 * setItems. Each bind looks up the card's child views, loads the cover and sets the title and a
 * formatted popcorn score. It then shows or hides the score and the playable badge from the item's
 * fields. The adapter is every card's click listener and reads the item back from the view tag,
 * and bindItemCallback is told of every bind.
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

import com.cyvolio.common.util.ScoreFormatter;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.PositionedCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class HotMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener  {
    private static final String         TAG      = "e";
    private final        Context        context;
    private final        LayoutInflater inflater;
    /**
     * The adapter owns this list; setItems copies into it instead of keeping the caller's list.
     */
    private List<CinecismHotInfo>       items    = new ArrayList();
    private final        ViewItemCallback<CinecismHotInfo> clickItemCallback;
    private final        PositionedCallback<CinecismHotInfo>       bindItemCallback;

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * A null list is ignored and keeps the current items, while an empty list clears them. Every
     * accepted list is followed by a full refresh.
     */
    public final void setItems(List<CinecismHotInfo> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public HotMovieAdapter(Context context, ViewItemCallback<CinecismHotInfo> clickItemCallback, PositionedCallback<CinecismHotInfo> bindItemCallback) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickItemCallback = clickItemCallback;
        this.bindItemCallback = bindItemCallback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int i) {
        // There is a single view type, so every holder inflates the same card layout.
        return new HotMovieViewHolder(this.inflater.inflate(R.layout.item_cinecism_looper_item_hotmovie, viewGroup, false));
    }

    /**
     * Entries must be non-null, because their fields are read without a check.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int n) {
        View  view          = ((HotMovieViewHolder)viewHolder).itemView;
        CinecismHotInfo cinecismViewItemInfo = (CinecismHotInfo)this.items.get(n);
        view.setOnClickListener(this);
        // The holder keeps no view references, so each bind finds the child views again.
        ImageView   hotMovieCoverImageView   = (ImageView) view.findViewById(R.id.cinecism_looper_item_cover);
        TextView    hotMovieTitleTextView    = (TextView) view.findViewById(R.id.cinecism_looper_item_title);
        TextView    hotMoviePopcornTextView  = (TextView) view.findViewById(R.id.cinecism_looper_item_popcorn);
        TextView    popcornorLabelTextView = (TextView) view.findViewById(R.id.cinecism_looper_item_popcorn_prefix);
        // The score typeface is loaded from a font asset on every bind.
        hotMoviePopcornTextView.setTypeface(TypefaceUtil.getTypeface(view.getContext(), "fonts/DINCondensedBold.ttf"));
        ChoicenessImageLoader.getInstance();
        ChoicenessImageLoader.loadImage(cinecismViewItemInfo.coverUrl, hotMovieCoverImageView, 4);
        hotMovieTitleTextView.setText(cinecismViewItemInfo.name);
        hotMoviePopcornTextView.setText(ScoreFormatter.format(cinecismViewItemInfo.popcornIndex));
        // The score and its label show only when popcornIndex is above 0 and below 1; 8 and 0 are
        // View.GONE and View.VISIBLE. For example, 0.85 shows both, while 0 or 1.0 hides both.
        if (cinecismViewItemInfo.popcornIndex >= 1.0f || cinecismViewItemInfo.popcornIndex <= 0.0f) {
            hotMoviePopcornTextView.setVisibility(8);
            popcornorLabelTextView.setVisibility(8);
        } else {
            hotMoviePopcornTextView.setVisibility(0);
            popcornorLabelTextView.setVisibility(0);
        }

        View  hotmovieMask          = view.findViewById(R.id.cinecism_looper_item_mask);
        TextView  hotmovieLabelTextView          = (TextView) view.findViewById(R.id.cinecism_looper_item_canplay);
        // Both branches set visibility explicitly, so a reused card never keeps the previous
        // item's state: playable items show the mask and the can-play label, and others hide both.
        if (cinecismViewItemInfo.playable) {
            hotmovieMask.setVisibility(View.VISIBLE);
            hotmovieLabelTextView.setVisibility(View.VISIBLE);
        } else {
            hotmovieMask.setVisibility(View.GONE);
            hotmovieLabelTextView.setVisibility(View.GONE);
        }
        // The tag lets onClick recover this item. bindItemCallback then hears of every bind with
        // the item and its position, and it must be non-null.
        view.setTag(cinecismViewItemInfo);
        this.bindItemCallback.onItemClick(cinecismViewItemInfo, n);
    }

    /**
     * Holds no views of its own; onBindViewHolder looks them up from itemView.
     */
    final class HotMovieViewHolder extends RecyclerView.ViewHolder {
        private HotMovieViewHolder(View view) {
            super(view);
        }
    }

    /**
     * With a null clickItemCallback, clicks do nothing; otherwise the callback gets the view and
     * the item tagged during bind.
     */
    @Override
    public void onClick(final View view) {
        CinecismHotInfo tag= (CinecismHotInfo)view.getTag();
        if (this.clickItemCallback != null) {
            this.clickItemCallback.onViewItemClick(view, tag);
        }
    }
}
