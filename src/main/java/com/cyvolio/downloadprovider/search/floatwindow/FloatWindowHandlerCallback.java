/*
 * Runs the delayed messages that SearchFloatWindowManager posts to its handler. Message 1007 plays
 * the first-run guide (a dimmed background plus a tip that scales in) once nothing else is on
 * screen, and message 1008 asks the manager for the Lottie entry animation. A blocked 1007 is not
 * dropped: a tips callback, a dialog dismiss listener or a 500 ms retry brings it back.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.dialog.DialogDisplayManager;
import com.cyvolio.downloadprovider.frame.popup.PopupState;
import com.cyvolio.downloadprovider.tips.HomeTabTipsManager;

final class FloatWindowHandlerCallback implements HandlerHelper.HandlerCallback {
    final SearchFloatWindowManager outer;

    FloatWindowHandlerCallback(SearchFloatWindowManager outer) {
        this.outer = outer;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1007:
                // hadShownGuide turns true once the guide has played, so a late 1007 does nothing
                // after that.
                if (!this.outer.hadShownGuide) {
                    // Blockers are checked in order: home tab tips, an open dialog, then a popup.
                    if (this.outer.activityRef != null && HomeTabTipsManager.shouldShowDownloadTips((Activity) this.outer.activityRef.get())) {
                        HomeTabTipsManager.getInstance().callback = new ReshowAfterDismissListener(this.outer);
                        return;
                    } else if (DialogDisplayManager.getInstance().isShowing()) {
                        DialogDisplayManager.getInstance().addDismissListener(this.outer);
                        return;
                    } else if (PopupState.getInstance().isShowing) {
                        // The popup case polls: 1007 is re-posted every 500 ms while the popup
                        // stays open.
                        this.outer.handler.sendEmptyMessageDelayed(1007, 500);
                        return;
                    } else if (this.outer.guideTipView != null) {
                        // Both views were set GONE (8) on attach; 0 makes them VISIBLE before the
                        // fade and scale start.
                        this.outer.guideBgView.setVisibility(0);
                        this.outer.guideTipView.setVisibility(0);
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.outer.guideBgView, "alpha", new float[]{0.0f, 0.6f});
                        // The pivot sits at the tip's top-right corner, so scaleX 0 to 1 grows the
                        // tip leftward from its right edge.
                        this.outer.guideTipView.setPivotX((float) this.outer.tipWidth);
                        this.outer.guideTipView.setPivotY(0.0f);
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.outer.guideTipView, "scaleX", new float[]{0.0f, 1.0f});
                        animatorSet.play(ofFloat).with(ofFloat2);
                        animatorSet.addListener(new ShowGuideAnimatorListener(this.outer));
                        animatorSet.setDuration(300).start();
                        // showGuide sets guideShown and drops the dialog listener; addGuideView
                        // then plays the Lottie overlay.
                        this.outer.showGuide();
                        this.outer.addGuideView();
                    }
                }
                return;
            case 1008:
                this.outer.showGuideIfNeeded();
                return;
            default:
                return;
        }
    }
}
