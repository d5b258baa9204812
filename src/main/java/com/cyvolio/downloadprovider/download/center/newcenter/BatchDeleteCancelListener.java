/*
 * Handles the cancel button of the batch-delete selection dialog. It reports a cancel action
 * tagged with the text built when the dialog opened, then dismisses the dialog without deleting
 * anything.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.center.widget.SelectionDialog;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class BatchDeleteCancelListener
  implements DialogInterface.OnClickListener
{
  final BatchDeleteClickListener outer;
  final String text;
  final SelectionDialog dialog;

  BatchDeleteCancelListener(BatchDeleteClickListener outer, String text, SelectionDialog dialog)
  {
    this.outer = outer;
    this.text = text;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    DownloadReporter.reportDialogAction("cancel", text);
    dialog.dismiss();
  }
}
