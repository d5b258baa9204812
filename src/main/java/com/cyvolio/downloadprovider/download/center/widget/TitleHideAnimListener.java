/*
 * Ends the hide animation of DownloadCenterSelectFileTitleView by setting the title to GONE (8)
 * and detaching the finished animation; start and repeat do nothing.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.animation.Animation;

final class TitleHideAnimListener implements Animation.AnimationListener {
   final DownloadCenterSelectFileTitleView titleView;

   TitleHideAnimListener(DownloadCenterSelectFileTitleView titleView) {
      this.titleView = titleView;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // Unlike TitleShowAnimListener, no animEndListener is notified when hiding ends.
      this.titleView.setVisibility(8);
      this.titleView.setAnimation((Animation)null);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
