package com.cyvolio.video.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.video.home.R;

/**
 * Wraps the page content and swaps in a state view: empty (0), error (1), no network (2) or the
 * content itself (3). A tap on the error or no-network view calls the retry listener. A caller may
 * put one custom view of its own into the slot held by customView.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_NO_NETWORK = 2;
    public static final int TYPE_CONTENT = 3;

    public final RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    public View customView;
    private TextView stateView;
    private int errorType = TYPE_CONTENT;
    private OnClickListener retryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryClickListener = listener;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int type) {
        errorType = type;
        if (type == TYPE_CONTENT) {
            showContent();
            return;
        }
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            addView(stateView, layoutParams);
        }
        int text;
        if (type == TYPE_EMPTY) {
            text = R.string.zx_status_empty;
        } else if (type == TYPE_NO_NETWORK) {
            text = R.string.zx_no_network;
        } else {
            text = R.string.zx_status_error;
        }
        stateView.setText(text);
        stateView.setOnClickListener(type == TYPE_EMPTY ? null : retryClickListener);
        stateView.setClickable(type != TYPE_EMPTY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the content with the pull indicator running, as a retry does. */
    public void showLoading() {
        showContent();
    }

    public void showContent() {
        errorType = TYPE_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView || child == customView ? View.GONE : View.VISIBLE);
        }
    }
}
