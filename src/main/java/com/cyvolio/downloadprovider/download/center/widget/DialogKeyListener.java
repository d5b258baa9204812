/*
 * Key listener that closes a DownloadCenterPopupWindow when Back is released.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.KeyEvent;
import android.view.View;

final class DialogKeyListener implements View.OnKeyListener {
   final DownloadCenterPopupWindow popup;

   DialogKeyListener(DownloadCenterPopupWindow popup) {
      this.popup = popup;
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      // 4 is KEYCODE_BACK and 1 is ACTION_UP. The release is consumed even when the popup is
      // already closed, while the press and every other key fall through.
      if(keyCode == 4 && event.getAction() == 1) {
         if(this.popup.isShowing()) {
            this.popup.dismiss();
         }

         return true;
      } else {
         return false;
      }
   }
}
