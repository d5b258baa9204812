package com.cyvolio.downloadprovider.personal.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view of the settings pages.
 */
public class ScaleTextView extends TextView {
    public static final String TAG = "ScaleTextView";

    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
