package com.cyvolio.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page shown instead of a list when it has nothing to show: a picture, a title, a detail line and an action
 * button (usually "retry"). setErrorType picks the preset texts: 0 empty, 1 content not found, 2 load failed
 * (also when offline), 3 an empty list, 4 content removed; any other type hides the texts.
 */
public class ErrorBlankView extends LinearLayout {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NOT_FOUND = 1;
    public static final int TYPE_LOAD_FAILED = 2;
    public static final int TYPE_EMPTY_LIST = 3;
    public static final int TYPE_REMOVED = 4;

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView detailView;
    public final Button actionButton;
    private int errorType = -1;

    public ErrorBlankView(Context context) {
        this(context, null);
    }

    public ErrorBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER);
        actionButton = new Button(context);
        actionButton.setVisibility(GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(detailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setErrorType(int type) {
        this.errorType = type;
        switch (type) {
            case TYPE_EMPTY:
            case TYPE_EMPTY_LIST:
                setTexts("暂无内容", null);
                break;
            case TYPE_NOT_FOUND:
                setTexts("内容不存在", null);
                break;
            case TYPE_LOAD_FAILED:
                setTexts("加载失败", "请稍后重试");
                break;
            case TYPE_REMOVED:
                setTexts("内容已删除", null);
                break;
            default:
                setTexts(null, null);
                break;
        }
    }

    private void setTexts(String title, String detail) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        detailView.setText(detail);
        detailView.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
    }

    /** Picture, title and detail line (null leaves the picture out, an empty text hides its line). */
    public void setErrorContent(Drawable image, String title, String detail) {
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
        setTexts(title, detail);
    }

    public void setErrorInfo(Drawable image, String title, String detail) {
        setErrorContent(image, title, detail);
    }

    public void setDetailTextVisibility(int visibility) {
        detailView.setVisibility(visibility);
    }

    /** The action button with its text and click handler; an empty text hides it. */
    public void setActionButton(String text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setAction(String text, View.OnClickListener listener) {
        setActionButton(text, listener);
    }

    /** A click handler for the action button; the button shows with the text "刷新" unless it has one. */
    public void setActionButtonListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
        if (TextUtils.isEmpty(actionButton.getText())) {
            actionButton.setText("刷新");
        }
        actionButton.setVisibility(VISIBLE);
    }

    public Button getActionButton() {
        return actionButton;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
