/*
 * Touch listener that dismisses a DownloadCenterPopupWindow on a press or on a touch outside it.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.MotionEvent;
import android.view.View;

final class DialogTouchListener implements View.OnTouchListener {
   final DownloadCenterPopupWindow popup;

   DialogTouchListener(DownloadCenterPopupWindow popup) {
      this.popup = popup;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // 0 is ACTION_DOWN and 4 is ACTION_OUTSIDE. Returning true consumes every event, including
      // moves and ups that do not dismiss.
      if(event.getAction() == 0 || event.getAction() == 4) {
         this.popup.dismiss();
      }

      return true;
   }
}
