package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The film at the top of the short-comment editor: cover, name, popcorn score and the "worth it" /
 * "not worth it" choice (recommend state -1 none, 1 worth it, 0 not worth it).
 */
public class CinecismMediaCommentItemView extends LinearLayout {
    private final ImageView coverIv;
    private final TextView nameTv;
    private final TextView scoreTv;
    private final ImageView recommendIv;
    private final ImageView unrecommendIv;

    public CinecismMediaCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cinecism_media_comment_item_view, this, true);
        this.coverIv = (ImageView) findViewById(R.id.media_item_cover);
        this.nameTv = (TextView) findViewById(R.id.media_item_name);
        this.scoreTv = (TextView) findViewById(R.id.media_item_score);
        this.recommendIv = (ImageView) findViewById(R.id.media_item_recommend);
        this.unrecommendIv = (ImageView) findViewById(R.id.media_item_unrecommend);
    }

    public ImageView getCoverIv() {
        return this.coverIv;
    }

    public TextView getNameTv() {
        return this.nameTv;
    }

    public TextView getScoreTv() {
        return this.scoreTv;
    }

    public ImageView getRecommendIv() {
        return this.recommendIv;
    }

    public ImageView getUnrecommendIv() {
        return this.unrecommendIv;
    }

    /** Marks the chosen side; -1 (no choice yet) marks neither. */
    public void setRecommendState(int state) {
        this.recommendIv.setSelected(state == 1);
        this.unrecommendIv.setSelected(state == 0);
    }
}
