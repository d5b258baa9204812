/*
 * Looks up the standard title bar views by id, from an activity's content or from a given view,
 * and keeps them in public fields for callers to configure. Both constructors then cap the title
 * width at two thirds of the screen and hide the loading icon so the title text shows. Only the
 * activity constructor wires the left icon to the activity's back action; a holder built from a
 * view leaves the left icon without a click listener.
 */
package com.cyvolio.common.commonview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.androidutil.AndroidUtil;

public final class TitleBarHolder {
    /**
     * These ids are used for lookups by both constructors.
     */
    public static final int leftButtonId = R.id.titlebar_left;
    public static final int titleId = R.id.titlebar_title;
    public static final int rightButtonId = R.id.titlebar_right;
    public static final int flowerId = R.id.titlebar_flower;
    public static final int rightButton1Id = R.id.titlebar_right_1;

    public ViewGroup            titleBarRoot;
    public ImageView            leftIcon;
    public TextView             leftText;
    public View                 rightContainer;
    public TextView             titleText;
    public TextView             rightText;
    public ImageView			rightIcon;
    public ImageView			rightIcon1;
    public TextView             rightText1;
    public ProgressBar          flower;
    public View                 divider;
    public ImageView            loadingIcon;
    public Animation            animation;

    public TitleBarHolder(final Activity activity) {
        // findViewById returns null for an id missing from the layout, so views used without a
        // check below must be present.
        titleBarRoot = (ViewGroup) activity
                .findViewById(R.id.common_title_bar_root);
        leftIcon = (ImageView) activity.findViewById(TitleBarHolder.leftButtonId);
        leftText = (TextView) activity.findViewById(R.id.titlebar_left_tv);
        titleText = (TextView) activity.findViewById(TitleBarHolder.titleId);
        loadingIcon = (ImageView) activity.findViewById(R.id.titlebar_loading);
        rightText = (TextView) activity.findViewById(TitleBarHolder.rightButtonId);
        rightText1 = (TextView) activity.findViewById(TitleBarHolder.rightButton1Id);
        flower = (ProgressBar) activity.findViewById(TitleBarHolder.flowerId);
        rightContainer = activity.findViewById(R.id.titlebar_right_container);
        rightIcon = (ImageView) activity.findViewById(R.id.titlebar_right_iv);
        rightIcon1 = (ImageView) activity.findViewById(R.id.titlebar_right_1_iv);
        
        divider = activity.findViewById(R.id.xreader_common_divide);
        // The left icon is used without a null check, so the activity's layout must contain it.
        leftIcon.setOnClickListener(new TitleBarBackClickListener(this, activity));

        // Both calls use titleText and loadingIcon directly, so the layout must contain both.
        limitTitleWidth();
        hideLoading();
    }
    
    /**
     * Takes no activity, so no back listener is attached to the left icon here.
     */
    public TitleBarHolder(View viewGroup) {
    	titleBarRoot = (ViewGroup) viewGroup
                .findViewById(R.id.common_title_bar_root);
    	leftIcon = (ImageView) viewGroup.findViewById(TitleBarHolder.leftButtonId);
    	leftText = (TextView) viewGroup.findViewById(R.id.titlebar_left_tv);
        titleText = (TextView) viewGroup.findViewById(TitleBarHolder.titleId);
        loadingIcon = (ImageView) viewGroup.findViewById(R.id.titlebar_loading);
        rightContainer = viewGroup.findViewById(R.id.titlebar_right_container);
        rightText = (TextView) viewGroup.findViewById(TitleBarHolder.rightButtonId);
        rightText1 = (TextView) viewGroup.findViewById(TitleBarHolder.rightButton1Id);
        flower = (ProgressBar) viewGroup.findViewById(TitleBarHolder.flowerId);
        rightIcon = (ImageView) viewGroup.findViewById(R.id.titlebar_right_iv);
        rightIcon1 = (ImageView) viewGroup.findViewById(R.id.titlebar_right_1_iv);
        divider = viewGroup.findViewById(R.id.xreader_common_divide);

        limitTitleWidth();
        hideLoading();
    }

    private void limitTitleWidth() {
        // Multiplying before dividing keeps integer precision: a 1001-pixel screen gives 2002 / 3
        // = 667, while 1001 / 3 * 2 would give 666.
        titleText.setMaxWidth(AndroidUtil.getScreenWidth() * 2 / 3);
    }

    public final void hideDivider() {
        // Unlike the title and loading views, divider is null-checked, so a layout without it is
        // tolerated here.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public final void hideLoading() {
        // Valid even when nothing is loading; the constructors call it to set the initial state,
        // and clearAnimation stops any animation left on the hidden icon.
        titleText.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
    }
}
