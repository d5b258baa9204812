package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The video's title floating over the player; whoever shows controls with it is told when it
 * shows or hides.
 */
public class ShortMovieFlowBaseInfoView extends TextView {
    private FlowInfoCallback callback;

    public interface FlowInfoCallback {
        void onVisibilityChanged(boolean visible);
    }

    public ShortMovieFlowBaseInfoView(Context context) {
        this(context, null);
    }

    public ShortMovieFlowBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(FlowInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed && callback != null) {
            callback.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
