package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;

/**
 * Quick comments laid out in lines that wrap (as many as fit a line, then the next line); a tap
 * on one hands it to the listener while clicks are enabled.
 */
public class FlexQuickCommentView extends ViewGroup {
    private OnCommentClickListener itemListener;
    private boolean clickEnable = true;
    private final int gap;

    public interface OnCommentClickListener {
        void onItemClick(View view, CommentInput comment);
    }

    public FlexQuickCommentView(Context context) {
        this(context, null);
    }

    public FlexQuickCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemListener(OnCommentClickListener listener) {
        itemListener = listener;
    }

    public void setClickEnable(boolean enable) {
        clickEnable = enable;
    }

    public void setContentsArray(CommentInput[] comments) {
        removeAllViews();
        if (comments == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (final CommentInput comment : comments) {
            if (comment == null) {
                continue;
            }
            TextView item = new TextView(getContext());
            item.setText(comment.text);
            item.setTextColor(Color.rgb(0x42, 0x42, 0x42));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setGravity(Gravity.CENTER);
            int padH = (int) (12 * density);
            int padV = (int) (6 * density);
            item.setPadding(padH, padV, padH, padV);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
            bg.setCornerRadius(14 * density);
            item.setBackground(bg);
            item.setOnClickListener(v -> {
                if (clickEnable && itemListener != null) {
                    itemListener.onItemClick(v, comment);
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
