package com.cyvolio.downloadprovider.publiser.per.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A film review in a dynamic row: cover, title and summary.
 */
public class DynamicCinecismView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView summaryView;

    public DynamicCinecismView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        this.coverView = new ImageView(context);
        this.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(this.coverView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        texts.setPadding(padding, 0, 0, 0);
        this.titleView = new TextView(context);
        this.titleView.setMaxLines(1);
        this.summaryView = new TextView(context);
        this.summaryView.setMaxLines(2);
        texts.addView(this.titleView);
        texts.addView(this.summaryView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public final void bindInfo(CinecismInfo info) {
        if (info == null) {
            this.titleView.setText("");
            this.summaryView.setText("");
            this.coverView.setImageResource(R.drawable.choiceness_icon_default);
            return;
        }
        this.titleView.setText(info.title);
        this.summaryView.setText(TextUtils.isEmpty(info.summary) ? info.description : info.summary);
        if (TextUtils.isEmpty(info.coverUrl)) {
            this.coverView.setImageResource(R.drawable.choiceness_icon_default);
        } else {
            Glide.with(getContext()).load(info.coverUrl).apply(new RequestOptions().centerCrop()).into(this.coverView);
        }
    }
}
