/*
 * Horizontal pill that pairs a trial icon with a NormalTrailActionButton. setTrailFrom forwards
 * the source to the button, and the layout itself gets its own click listener in addition to the
 * button's.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.lite.R;

public class NormalTrailActionView extends LinearLayout {
    /**
     * Padding in pixels converted from dp: 6 dp on the left and 10 dp on the right. It is applied
     * at the end of the constructor, keeping the existing top and bottom padding.
     */
    public final int leftPadding;
    public ImageView icon;
    public final int rightPadding;
    public NormalTrailActionButton actionButton;

    public NormalTrailActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NormalTrailActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.drawable.trail_normal_action_btn_bg);
        this.rightPadding = DensityUtil.dip2px(10.0F);
        this.leftPadding = DensityUtil.dip2px(6.0F);
        this.icon = new ImageView(context);
        this.icon.setImageResource(R.drawable.speed_up_bj_trail_ic);
        this.addView(this.icon);
        this.actionButton = new NormalTrailActionButton(context);
        this.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        this.actionButton.setTextSize(12.0F);
        // 16 is Gravity.CENTER_VERTICAL, centring the icon and button in the row. The button wraps
        // its content (-2 is WRAP_CONTENT) and sits 2 dp after the icon.
        this.setGravity(16);
        this.actionButton.setText(FreeTrialController.getTrialButtonText());
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = DensityUtil.dip2px(2.0F);
        this.addView(this.actionButton, params);
        this.setOnClickListener(new TrailActionViewClickListener(this));
        this.setPadding(this.leftPadding, this.getPaddingTop(), this.rightPadding, this.getPaddingBottom());
    }

    public final void setTrailFrom(TrailFrom trailFrom) {
        this.actionButton.setTrailFrom(trailFrom);
    }
}
