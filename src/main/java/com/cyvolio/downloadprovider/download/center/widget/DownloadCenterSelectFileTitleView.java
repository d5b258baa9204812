package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar of the download center's select mode: a title, "select" to enter edit mode and
 * "done" to leave it. It fades in and out over the normal title.
 */
public class DownloadCenterSelectFileTitleView extends FrameLayout {
    public interface OnEditModeChangedListener {
        void onEditModeChanged(boolean editMode);
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    public OnEditModeChangedListener editModeListener;
    public OnAnimEndListener animEndListener;
    public final TextView titleView;
    public final TextView editView;
    public final TextView doneView;

    public DownloadCenterSelectFileTitleView(Context context) {
        this(context, null);
    }

    public DownloadCenterSelectFileTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        editView = new TextView(context);
        editView.setText("选择");
        editView.setPadding(pad, pad, pad, pad);
        addView(editView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        doneView = new TextView(context);
        doneView.setText("完成");
        doneView.setPadding(pad, pad, pad, pad);
        doneView.setVisibility(View.GONE);
        addView(doneView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        editView.setOnClickListener(new TitleSelectModeClickListener(this));
        doneView.setOnClickListener(new TitleCancelClickListener(this));
        // taps on the bar itself stay here instead of reaching the list below
        setOnClickListener(new TitleEmptyClickListener(this));
    }
}
