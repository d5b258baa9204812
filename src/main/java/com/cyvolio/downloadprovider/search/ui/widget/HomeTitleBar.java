/*
 * A home-screen title bar holding the animated search-hint view and a create-task button that
 * opens CreateTaskPopupWindow. The button is shown and wired only when app settings enable it.
 * setHint either slides a new hint in with a 600 ms ValueAnimator, whose update and end listeners
 * work on the title view, or sets it at once, depending on a static flag in SearchConfigManager.
 * The static helpers take the bar as an argument and manage the one popup reference it keeps.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;

public class HomeTitleBar extends FrameLayout {
    /**
     * Holds at most one popup; showCreateTaskPopup replaces it and clearCreateTaskPopup forgets
     * it.
     */
    CreateTaskPopupWindow createTaskPopup;
    View popupAnchorView;
    View createTaskButton;
    private HintAnimEditText titleView;

    public HomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below search the bar.
        LayoutInflater.from(context).inflate(R.layout.home_title_bar, this, true);
        titleView = (HintAnimEditText) findViewById(R.id.search_title_bar_title);
        createTaskButton = findViewById(R.id.create_task_btn);
        // When the setting is off, the button keeps its visibility from the layout and gets no
        // click listener.
        if (AppConfig.getInstance().settings.isCreateTaskEnabled()) {
            createTaskButton.setVisibility(View.VISIBLE);
            createTaskButton.setOnClickListener(new TitleBarAddClickListener(this));
        }
    }

    // Replaces any open popup with a fresh one anchored below the create-task button
    static void showCreateTaskPopup(HomeTitleBar bar) {
        CreateTaskPopupWindow popup = bar.createTaskPopup;
        // A showing popup is dismissed before its reference is dropped, so the replacement never
        // overlaps it.
        if (popup != null) {
            if (popup.isShowing()) {
                bar.createTaskPopup.dismiss();
            }
            bar.createTaskPopup = null;
        }
        // A popup is created only for an Activity context, because the dismiss listener needs the
        // Activity; any other context leaves createTaskPopup null.
        if (bar.getContext() != null && bar.getContext() instanceof Activity) {
            Activity activity = (Activity) bar.getContext();
            bar.createTaskPopup = new CreateTaskPopupWindow(bar.getContext());
            int xOffset = DensityUtil.dp2px(0.0F);
            int yOffset = DensityUtil.dp2px(0.0F);
            bar.createTaskPopup.setAnchor(bar.createTaskButton, -xOffset, yOffset);
            bar.createTaskPopup.setOnDismissListener(new TitleBarDismissListener(bar, activity));
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            activity.getWindow().setAttributes(attributes);
            if (bar.popupAnchorView == null) {
                bar.popupAnchorView = new View(activity);
            }
            bar.createTaskPopup.showPopup();
        }
    }

    /**
     * Forgets the popup without dismissing it; the return value is always null.
     */
    static CreateTaskPopupWindow clearCreateTaskPopup(HomeTitleBar bar) {
        bar.createTaskPopup = null;
        return null;
    }

    public HintAnimEditText getTitleView() {
        return titleView;
    }

    public void setHint(String hintString) {
        HintAnimEditText textView;
        if (SearchConfigManager.hintAnimEnabled) {
            textView = titleView;
            // hintOffset is the top padding minus the first line's baseline. For example, padding
            // 10 and baseline 40 give -30, so the animation runs from 0 to -60.
            textView.hintOffset = (float) (textView.getCompoundPaddingTop() - textView.getLineBounds(0, null));
            float endPoint = 2.0f * textView.hintOffset;
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, endPoint});
            animator.addUpdateListener(new HintAnimationUpdateListener(textView, hintString));
            animator.setDuration(600);
            animator.setStartDelay(10);
            // The end listener receives the same hint string as the per-frame update listener.
            animator.addListener(new HintAnimatorListener(textView, hintString));
            animator.start();
            return;
        }
        // Without animation, the hint is set and the view is redrawn at once.
        textView = titleView;
        textView.setHintString(hintString);
        textView.invalidate();
    }

    public void setOnTitleClickListener(View.OnClickListener titleListener) {
        // findViewById yields null when the layout lacks that id, and then no listener is
        // attached.
        if (titleView != null) {
            titleView.setOnClickListener(titleListener);
        }
    }
}
