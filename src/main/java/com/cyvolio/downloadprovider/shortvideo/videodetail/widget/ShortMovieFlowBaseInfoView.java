package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The video's title floating over the player.
 */
public class ShortMovieFlowBaseInfoView extends TextView {
    public interface FlowInfoCallback {
        void onVisibilityChanged(boolean visible);
    }

    public ShortMovieFlowBaseInfoView(Context context) {
        this(context, null);
    }

    public ShortMovieFlowBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
