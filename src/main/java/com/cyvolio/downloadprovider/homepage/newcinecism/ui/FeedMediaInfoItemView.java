package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The film card under a feed video: vertical cover on the left; name, score and the release date
 * (or directors) on the right. Its holder fills the views.
 */
public class FeedMediaInfoItemView extends LinearLayout {
    private final ImageView coverIv;
    private final TextView nameTv;
    private final TextView scoreTv;
    private final TextView timeOrDirectorsTv;

    public FeedMediaInfoItemView(Context context) {
        this(context, null);
    }

    public FeedMediaInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        coverIv = new ImageView(context);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverIv.setBackgroundColor(Color.parseColor("#BDBDBD"));
        addView(coverIv, new LayoutParams(45 * dp, 60 * dp));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(10 * dp, 0, 0, 0);
        nameTv = newText(context, "#222222", 15);
        scoreTv = newText(context, "#FF9800", 13);
        timeOrDirectorsTv = newText(context, "#757575", 12);
        texts.addView(nameTv);
        texts.addView(scoreTv);
        texts.addView(timeOrDirectorsTv);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView newText(Context context, String color, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        return tv;
    }

    public ImageView getCoverIv() {
        return coverIv;
    }

    public TextView getNameTv() {
        return nameTv;
    }

    public TextView getScoreTv() {
        return scoreTv;
    }

    public TextView getTimeORDirectorsTv() {
        return timeOrDirectorsTv;
    }
}
