/*
 * Click listener tied to a DownloadCenterBottomView; its onClick body is empty, so a click runs no
 * code of its own.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class BottomViewClickListener implements View.OnClickListener {
   final DownloadCenterBottomView bottomView;

   BottomViewClickListener(DownloadCenterBottomView bottomView) {
      this.bottomView = bottomView;
   }

   @Override
   public final void onClick(View view) {
   }
}
