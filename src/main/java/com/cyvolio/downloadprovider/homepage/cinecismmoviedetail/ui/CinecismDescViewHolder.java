/*
 * Shows the movie's cast and synopsis in the detail list for type-0 items whose data is a
 * BaseMediaInfo. The synopsis is collapsed to three lines with an expand control and a cover
 * whenever it is long enough and the item's extra flag says it is not yet expanded. The expand
 * control gets an ExpandClickListener that holds this holder; the last bound item is kept in data.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.lite.R;

public final class CinecismDescViewHolder extends BaseCinecismViewHolder {

    TextView descTextView;
    private TextView actorsTextView;
    // 点击展开简介
    TextView expandedDescTextView;
    // 展开简介区域的遮罩
    View expandedCoverView;
    /**
     * Last non-null item passed to bind; kept whole so its extra flag can be read later.
     */
    CinecismListItem data;

    private CinecismDescViewHolder(@NonNull View itemView, String pageFrom) {
        super(itemView, pageFrom);
        descTextView = (TextView) itemView.findViewById(R.id.desc_tv);
        actorsTextView = (TextView) itemView.findViewById(R.id.actors_tv);
        expandedDescTextView = (TextView) itemView.findViewById(R.id.desc_tv_expanded);
        expandedCoverView = itemView.findViewById(R.id.desc_tv_expanded_cover);
        expandedDescTextView.setOnClickListener(new ExpandClickListener(this));
    }

    public static CinecismDescViewHolder create(Context context, ViewGroup parent, String pageFrom) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_cinecism_detail_movie_info_item, parent, false);
        return new CinecismDescViewHolder(view, pageFrom);
    }
    /**
     * Character count, not line count, at which the synopsis is collapsed.
     */
    private static final int MAX_DESC_LENGTH = 75;
    private static final int MAX_DESC_LINES = 3;
    @Override
    public final void bind(CinecismListItem item, int position1) {
        super.bind(item, position1);
        if (item != null) {
            data = item;
            if (data.type == 0) {
                if (data.data instanceof BaseMediaInfo) {
                    BaseMediaInfo mediaInfo = (BaseMediaInfo) data.data;
                    // extra holds the expanded flag; true always shows the full text.
                    boolean expand = (boolean) data.extra;
                    if (mediaInfo != null) {
                        //主演
                        String actors = mediaInfo.actors;
                        String formatActors = actors;
                        if (actors != null) {
                            // Commas become slashes, e.g. "A,B" becomes "A / B"; a null cast list
                            // is set as is.
                            formatActors = actors.replace(",", " / ");
                        }
                        actorsTextView.setText(formatActors);

                        //简介
                        String description = mediaInfo.description.replaceAll("\\s*", ""); // 去掉所有空白字符
                        descTextView.setText(description);

                        // With an 80-character synopsis not yet expanded, three lines show with
                        // the expand text and cover; at 74 characters, or once expanded, all lines
                        // show and both controls are hidden.
                        if (description.length() >= MAX_DESC_LENGTH && !expand) {
                            descTextView.setVisibility(View.VISIBLE);
                            descTextView.setMaxLines(MAX_DESC_LINES);
                            expandedDescTextView.setVisibility(View.VISIBLE);
                            expandedCoverView.setVisibility(View.VISIBLE);
                        } else {
                            descTextView.setVisibility(View.VISIBLE);
                            descTextView.setMaxLines(Integer.MAX_VALUE);
                            expandedDescTextView.setVisibility(View.GONE);
                            expandedCoverView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
