/*
 * Shows the holder's animation view and starts its frame animation, creating the looper lazily
 * from the view's background.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolio.downloadprovider.member.common.FrameAnimationLooper;

final class AnimationStartRunnable implements Runnable {
    final UserCenterCardHolder holder;

    AnimationStartRunnable(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void run() {
        // 0 is View.VISIBLE, so the view is shown before the animation starts.
        holder.animView.setVisibility(0);
        Drawable background = holder.animView.getBackground();
        // The looper is built only once and cached on the holder, and only when the background is
        // an AnimationDrawable; with any other background nothing starts.
        if (holder.animDrawable == null && (background instanceof AnimationDrawable)) {
            holder.animDrawable = new FrameAnimationLooper((AnimationDrawable) background, 0L);
        }
        if (holder.animDrawable != null) {
            holder.animDrawable.start();
        }
    }
}
