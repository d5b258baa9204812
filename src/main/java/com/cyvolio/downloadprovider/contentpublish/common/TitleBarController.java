/*
 * Sets up the shared title bar for the publishing screens. The holder is built from an Activity or
 * from a root view, then given a visible back icon and a styled, visible right text button. The
 * setters change text, icons, listeners, enabled state and visibility on the holder's views, and
 * most of them assume the holder's views exist.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.lite.R;

public final class TitleBarController {

    public TitleBarHolder titleBar;

    public TitleBarController(@NonNull Activity activity) {
        titleBar = new TitleBarHolder(activity);
        initTitleBar();
    }

    public TitleBarController(ViewGroup root) {
        titleBar = new TitleBarHolder(root);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.leftIcon.setVisibility(View.VISIBLE);
        // 修改右侧按钮的宽高以及右侧区域间隙
        titleBar.rightText.getLayoutParams().width = BrothersApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.content_publish_title_bar_right_btn_width);
        titleBar.rightText.getLayoutParams().height = BrothersApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.content_publish_title_bar_right_btn_height);
        titleBar.rightText.setBackgroundResource(R.drawable.common_600_round_btn_blue_20_selector);
        titleBar.rightText.setTextColor(ContextCompat.getColorStateList(titleBar.rightText.getContext(), com.cyvolio.common.R.color.white));
        titleBar.rightText.setVisibility(View.VISIBLE);
        // The margin is set on rightIcon1's layout params, through setRightMargin, even though
        // rightText is the button styled above.
        setRightMargin(BrothersApplication.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.content_publish_title_bar_right_btn_space_side));
    }

    public final void setTitleRes(@StringRes int res) {
        titleBar.titleText.setText(res);
    }

    public final void setRightVisibility(int visibility) {
        // Only rightText changes; rightIcon1 keeps its visibility.
        titleBar.rightText.setVisibility(visibility);
    }

    public final void setBackIcon(int closeLeftBackType) {
        // 1 selects the close icon, 2 the dark back icon, and any other value the default back
        // icon.
        if (closeLeftBackType == 1) {
            titleBar.leftIcon.setImageResource(R.drawable.video_publish_title_bar_close_btn_selector);
        } else if (closeLeftBackType == 2) {
            titleBar.leftIcon.setImageResource(com.cyvolio.common.R.drawable.common_back_dark_selector);
        } else {
            titleBar.leftIcon.setImageResource(com.cyvolio.common.R.drawable.common_back_selector);
        }
    }

    public final boolean isExtraViewVisible() {
        // Returns false instead of failing when the holder or its root view is missing.
        return titleBar != null && titleBar.titleBarRoot != null
                && titleBar.titleBarRoot.getVisibility() == View.VISIBLE;
    }

    public final void setRightEnabled(boolean enabled) {
        // Enables or disables the right text and the first right icon together, whichever of them
        // is showing.
        titleBar.rightText.setEnabled(enabled);
        titleBar.rightIcon1.setEnabled(enabled);
    }

    public final void hideSecondaryView() {
        titleBar.divider.setVisibility(View.GONE);
    }

    public final void setRightMargin(int margin) {
        // With layout params of any other type, the margin stays unchanged.
        if (titleBar.rightIcon1.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) titleBar.rightIcon1.getLayoutParams()).rightMargin = margin;
        }
    }


    public final void setRightText(@StringRes int text) {
        // Showing the text hides rightIcon1, so the two right controls are not both visible after
        // this call.
        titleBar.rightText.setText(text);
        titleBar.rightIcon1.setVisibility(View.GONE);
        titleBar.rightText.setVisibility(View.VISIBLE);
    }

    public final void setBackClickListener(View.OnClickListener listener) {
        titleBar.leftIcon.setOnClickListener(listener);
    }

    public final void setExtraBackgroundColor(@ColorInt int color) {
        titleBar.titleBarRoot.setBackgroundColor(color);
    }

    public final void setRightClickListener(View.OnClickListener listener) {
        // Both right controls share the listener, so a tap on whichever one is visible reaches it.
        titleBar.rightText.setOnClickListener(listener);
        titleBar.rightIcon1.setOnClickListener(listener);
    }

    public final void setExtraClickListener(View.OnClickListener listener) {
        // Unlike most of the other setters, this one accepts a missing holder or root view.
        if (titleBar != null && titleBar.titleBarRoot != null) {
            titleBar.titleBarRoot.setOnClickListener(listener);
        }
    }

    public final void setTitleText(String title) {
        titleBar.titleText.setText(title);
    }

    public final void setExtraVisible(boolean visible) {
        // false uses GONE, so the hidden bar gives up its space in the layout.
        titleBar.titleBarRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
