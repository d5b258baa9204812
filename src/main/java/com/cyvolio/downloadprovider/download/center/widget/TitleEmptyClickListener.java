/*
 * Click listener for DownloadCenterSelectFileTitleView whose onClick body is empty, so clicks
 * routed to it run no code.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class TitleEmptyClickListener implements View.OnClickListener {
   final DownloadCenterSelectFileTitleView titleView;

   TitleEmptyClickListener(DownloadCenterSelectFileTitleView titleView) {
      this.titleView = titleView;
   }

   @Override
   public final void onClick(View view) {
   }
}
