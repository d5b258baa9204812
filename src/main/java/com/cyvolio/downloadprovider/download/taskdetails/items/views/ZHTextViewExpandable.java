package com.cyvolio.downloadprovider.download.taskdetails.items.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.commonview.ZHTextView;

/**
 * A text that shows a few lines folded and the whole text when tapped; a second tap folds it again.
 */
public class ZHTextViewExpandable extends ZHTextView {
    private int maxLine = 2;
    private boolean expanded;

    public ZHTextViewExpandable(Context context) {
        this(context, null);
    }

    public ZHTextViewExpandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(maxLine);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    /** The number of lines shown while folded. */
    public final void setMaxLine(int lines) {
        this.maxLine = lines;
        if (!expanded) {
            setMaxLines(lines);
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : maxLine);
    }
}
