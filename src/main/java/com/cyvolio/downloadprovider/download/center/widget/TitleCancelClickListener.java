/*
 * Done/cancel handler of DownloadCenterSelectFileTitleView. It leaves edit mode by telling
 * editModeListener false, then shows editView again and hides doneView.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class TitleCancelClickListener implements View.OnClickListener {
   final DownloadCenterSelectFileTitleView titleView;

   TitleCancelClickListener(DownloadCenterSelectFileTitleView titleView) {
      this.titleView = titleView;
   }

   @Override
   public final void onClick(View view) {
      // Without an editModeListener the click changes nothing, not even the two views.
      if(this.titleView.editModeListener != null) {
         this.titleView.editModeListener.onEditModeChanged(false);
         this.titleView.editView.setVisibility(0);
         this.titleView.doneView.setVisibility(8);
      }

   }
}
