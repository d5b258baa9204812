package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;

/**
 * Title block of the detail page: the video's title and its play count.
 */
public class ShortMovieBaseTitleInfoView extends LinearLayout {
    private final TextView titleTv;
    private final TextView playCountTv;

    public ShortMovieBaseTitleInfoView(Context context) {
        this(context, null);
    }

    public ShortMovieBaseTitleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.parseColor("#222222"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(titleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        playCountTv = new TextView(context);
        playCountTv.setTextColor(Color.parseColor("#757575"));
        playCountTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(playCountTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public void bindData(DetailVideoInfo info) {
        BaseVideoInfo video = info == null ? null : info.getVideoInfo();
        if (video == null) {
            titleTv.setText("");
            playCountTv.setVisibility(GONE);
            return;
        }
        titleTv.setText(video.getTitle() == null ? "" : video.getTitle());
        if (video.getPlayCount() > 0) {
            playCountTv.setText(CountFormatter.format(video.getPlayCount(), "万") + "次播放");
            playCountTv.setVisibility(VISIBLE);
        } else {
            playCountTv.setVisibility(GONE);
        }
    }
}
