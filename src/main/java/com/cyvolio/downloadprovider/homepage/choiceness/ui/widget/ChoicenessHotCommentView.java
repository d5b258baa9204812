package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

import java.util.List;

/**
 * The hot comments under a feed card, one line each ("name: text"); hidden when there are none.
 */
public class ChoicenessHotCommentView extends LinearLayout {
    private static final int MAX_LINES = 3;

    public ChoicenessHotCommentView(Context context) {
        this(context, null);
    }

    public ChoicenessHotCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setComments(List<CommentInfo> comments) {
        removeAllViews();
        if (comments == null || comments.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < comments.size() && i < MAX_LINES; i++) {
            CommentInfo comment = comments.get(i);
            TextView line = new TextView(getContext());
            line.setTextSize(13);
            line.setTextColor(0xFF555555);
            line.setMaxLines(2);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setText(comment.getUserName() + ": " + comment.getContent());
            addView(line);
        }
    }
}
