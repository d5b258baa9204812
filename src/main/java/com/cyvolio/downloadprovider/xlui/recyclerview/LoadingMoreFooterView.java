package com.cyvolio.downloadprovider.xlui.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The footer of an XRecyclerView: a spinner and a line telling the load-more state. */
public class LoadingMoreFooterView extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_FAILED = 3;

    private final ProgressBar progress;
    private final TextView text;
    private int state = STATE_COMPLETE;

    public LoadingMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(pad / 2, 0, 0, 0);
        addView(progress);
        addView(text);
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                progress.setVisibility(VISIBLE);
                text.setText("正在加载...");
                setVisibility(VISIBLE);
                break;
            case STATE_NO_MORE:
                progress.setVisibility(GONE);
                text.setText("没有更多了");
                setVisibility(VISIBLE);
                break;
            case STATE_FAILED:
                progress.setVisibility(GONE);
                text.setText("加载失败，上拉重试");
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
