/*
 * Close button handler that goes through WelfareShareDialog.onBackPressed, so a close click gets
 * the same handling as Back, including its "close" report.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class WelfareCloseListener implements View.OnClickListener {
   final WelfareShareDialog dialog;

   WelfareCloseListener(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.onBackPressed();
   }
}
