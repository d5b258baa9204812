package com.cyvolio.downloadprovider.shortvideo.videodetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.shortvideo.videodetail.CommentInput;

/**
 * A scrollable row of quick comments; a tap on one hands it to the item listener while clicks are
 * enabled.
 */
public class QuickCommentView extends HorizontalScrollView {
    private final LinearLayout row;
    private OnItemListener itemListener;
    private boolean clickEnable = true;

    public interface OnItemListener {
        void onItemClick(View view, CommentInput comment);
    }

    public QuickCommentView(Context context) {
        this(context, null);
    }

    public QuickCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public void setClickEnable(boolean enable) {
        clickEnable = enable;
    }

    public void setContentsArray(CommentInput[] comments) {
        row.removeAllViews();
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
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnable && itemListener != null) {
                        itemListener.onItemClick(v, comment);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int) (8 * density);
            row.addView(item, params);
        }
    }
}
