/*
 * Tears the guide down after hideGuide's fade and collapse: both guide views are detached and the
 * manager's references are cleared, so a null guideTipView then stops hideGuide and message 1007
 * from acting on them.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvolio.common.androidutil.ViewUtil;

final class HideGuideAnimatorListener extends AnimatorListenerAdapter {
    final SearchFloatWindowManager outer;

    HideGuideAnimatorListener(SearchFloatWindowManager searchFloatWindowManager) {
        this.outer = searchFloatWindowManager;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewUtil.removeFromParent(this.outer.guideBgView);
        ViewUtil.removeFromParent(this.outer.guideTipView);
        this.outer.guideTipView = null;
        this.outer.guideBgView = null;
        // Clearing the flag on end lets hideGuide start an animation again.
        this.outer.isAnimating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        ViewUtil.removeFromParent(this.outer.guideBgView);
        ViewUtil.removeFromParent(this.outer.guideTipView);
        this.outer.guideTipView = null;
        this.outer.guideBgView = null;
    }
}
