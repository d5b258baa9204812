/*
 * Bottom-anchored dialog that offers three ways to create a download task: QR scan, link entry and
 * torrent file. onCreate inflates the layout and wires each option and the cancel row to a
 * listener. Each listener reports the click, starts the matching flow and dismisses the dialog.
 * onCreate then sizes the window to the full screen width. getLastTorrentPath is shared with the
 * torrent listener to prefill the last torrent location.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

public final class CreateTaskDialog extends XLBaseDialog {
   private TextView qrCodeView;
   private TextView linkView;
   private TextView btView;

   /**
    * Returns the saved torrent path only if that file still exists. A missing preference, a
    * vanished file or any exception from the File check all give null.
    */
   public static String getLastTorrentPath() {
      String savedPath = BusinessConfig.getInstance().getPreferences().getString("last_torrent_open_path", (String)null);
      String path = null;
      if(savedPath != null) {
         try {
            if((new File(savedPath)).exists()) {
               path = savedPath;
            }
         } catch (Exception e) {
         }
      }

      return path;
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_create_homepage);
      this.qrCodeView = (TextView)this.findViewById(R.id.tv_create_homepage_qrcode);
      this.linkView = (TextView)this.findViewById(R.id.tv_create_homepage_link);
      this.btView = (TextView)this.findViewById(R.id.tv_create_homepage_bt);
      ((TextView)this.findViewById(R.id.tv_cancel)).setOnClickListener(new CreateTaskCancelListener(this));
      this.qrCodeView.setOnClickListener(new CreateTaskQrListener(this));
      this.linkView.setOnClickListener(new CreateTaskUrlListener(this));
      this.btView.setOnClickListener(new CreateTaskBtListener(this));
      this.setCancelable(true);
      this.setCanceledOnTouchOutside(true);
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), and the -2 below is
      // WRAP_CONTENT, so the dialog sits at the bottom and is as tall as its content.
      attributes.gravity = 81;
      attributes.width = ScreenUtil.getScreenWidth();
      attributes.height = -2;
      // -1025 is ~1024, which clears FLAG_FULLSCREEN, and 2048 is FLAG_FORCE_NOT_FULLSCREEN, so
      // the status bar stays visible while the dialog is up.
      attributes.flags &= -1025;
      attributes.flags |= 2048;
      attributes.windowAnimations = R.style.PopupBottomInAnim;
      window.setAttributes(attributes);
   }

   protected CreateTaskDialog(Context context) {
      super(context);
   }
}
