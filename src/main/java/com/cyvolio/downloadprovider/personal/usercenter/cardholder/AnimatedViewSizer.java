/*
 * Runnable that stretches the holder's animation view around its anchor view, makes it visible and
 * starts a frame-animation loop on its background. The looper is created only when none exists and
 * the background is an AnimationDrawable, and it is kept on the holder so later runs restart the
 * same one.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.member.common.FrameAnimationLooper;

final class AnimatedViewSizer implements Runnable {
    final UserCenterCardHolder holder;

    AnimatedViewSizer(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void run() {
        // Size the animation view slightly larger than its anchor
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.holder.animView.getLayoutParams();
        // Sizes come from the anchor's laid-out size, so this must run after layout, or only the
        // dp margins remain. For an anchor 100x40 px at density 2 the view becomes 110x66 px.
        layoutParams.height = this.holder.anchorView.getHeight() + DensityUtil.dpToPx(13.0f);
        layoutParams.width = this.holder.anchorView.getWidth() + DensityUtil.dpToPx(5.0f);
        this.holder.animView.setLayoutParams(layoutParams);
        this.holder.animView.setVisibility(0);
        Drawable background = this.holder.animView.getBackground();
        if (this.holder.animLooper == null && (background instanceof AnimationDrawable)) {
            this.holder.animLooper = new FrameAnimationLooper((AnimationDrawable) background, 3000L);
        }
        if (this.holder.animLooper != null) {
            this.holder.animLooper.start();
        }
    }
}
