package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;

/**
 * A card of one feed entry; its action button reports action 2 with the entry to the listener.
 */
public abstract class FeedItemView extends LinearLayout {
    public CommentActionListener actionListener;
    public Object feedData;

    public FeedItemView(Context context) {
        super(context);
    }

    protected final void bindActionView(android.view.View actionView) {
        actionView.setOnClickListener(new FeedActionClickListener(this));
    }
}
