/*
 * Steps a height animation for the controller's sliding view. Each message 1001 advances the
 * Scroller, clamps its y into the controller's min and max, sets that as the layout height,
 * updates the detail header, and posts 1001 again until the scroll ends.
 */
package com.cyvolio.downloadprovider.homepage;

import android.os.Message;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.HandlerHelper;

final  class SlideHeightCallback implements HandlerHelper.HandlerCallback {
     final SlideHeightController controller;

     SlideHeightCallback(SlideHeightController heightController) {
          controller = heightController;
     }

     @Override
     public final void handleMessage(Message message) {
          switch (message.what) {
               case 1001:
                    // Once the scroll is done, no message is sent, which ends the loop.
                    if ( controller.scroller.computeScrollOffset()) {
                         int currY = controller.scroller.getCurrY();
                         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) controller.slidingView.getLayoutParams();
                         // For example, with a range of 300 to 800, 950 becomes 800 and 120
                         // becomes 300.
                         if (currY > controller.maxHeight) {
                              currY = controller.maxHeight;
                         } else if (currY < controller.minHeight) {
                              currY = controller.minHeight;
                         }
                         params.height = currY;
                         controller.slidingView.requestLayout();
                         // Uses the measured height from the last layout pass, since requestLayout
                         // has not run yet, and compares the bottom edge with screen height less
                         // the drag threshold.
                         if ((params.topMargin + controller.slidingView.getMeasuredHeight()) > (controller.screenHeight - SlideHeightController.getDragThreshold())) {
                              controller.detailFragment.changeHeadLayout(true);
                         } else {
                              controller.detailFragment.changeHeadLayout(false);
                         }
                         controller.scrollHandler.sendEmptyMessage(1001);
                         return;
                    }
                    return;
               default:
                    return;
          }
     }
}
