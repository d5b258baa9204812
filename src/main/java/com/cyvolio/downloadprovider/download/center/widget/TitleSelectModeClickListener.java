/*
 * Enters edit mode on DownloadCenterSelectFileTitleView: it hides editView, shows doneView and
 * then tells editModeListener true.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

final class TitleSelectModeClickListener implements View.OnClickListener {
   final DownloadCenterSelectFileTitleView titleView;

   TitleSelectModeClickListener(DownloadCenterSelectFileTitleView titleView) {
      this.titleView = titleView;
   }

   @Override
   public final void onClick(View view) {
      // The views swap only when an editModeListener is set, the same guard
      // TitleCancelClickListener uses to reverse this.
      if(this.titleView.editModeListener != null) {
         this.titleView.editView.setVisibility(8);
         this.titleView.doneView.setVisibility(0);
         this.titleView.editModeListener.onEditModeChanged(true);
      }

   }
}
