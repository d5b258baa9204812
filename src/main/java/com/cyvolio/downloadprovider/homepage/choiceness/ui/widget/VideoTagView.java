package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The location tag of a video card: its name, and a tap that opens the location's topic page
 * (except on the page of that same location).
 */
public class VideoTagView extends TextView {
    /** The location whose page shows this view, if any. */
    public String currentLocationId;
    /** The report source passed on to the topic page. */
    public String from;

    public VideoTagView(Context context) {
        super(context);
    }

    public VideoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
