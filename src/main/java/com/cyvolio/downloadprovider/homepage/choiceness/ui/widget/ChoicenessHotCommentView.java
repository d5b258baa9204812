package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The hot comments under a feed card, one line each.
 */
public class ChoicenessHotCommentView extends LinearLayout {
    public ChoicenessHotCommentView(Context context) {
        this(context, null);
    }

    public ChoicenessHotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
