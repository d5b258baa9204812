package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;

/**
 * A scrollable row of quick comments (the comments of a {@link FlexQuickCommentView} in one line);
 * a tap on one hands it to the item listener while clicks are enabled.
 */
public class QuickCommentView extends HorizontalScrollView {
    private final FlexQuickCommentView row;

    public interface OnItemListener {
        void onItemClick(View view, CommentInput comment);
    }

    public QuickCommentView(Context context) {
        this(context, null);
    }

    public QuickCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new FlexQuickCommentView(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemListener(OnItemListener listener) {
        row.setOnItemListener(listener == null ? null : listener::onItemClick);
    }

    public void setClickEnable(boolean enable) {
        row.setClickEnable(enable);
    }

    public void setContentsArray(CommentInput[] comments) {
        row.setContentsArray(comments);
    }
}
