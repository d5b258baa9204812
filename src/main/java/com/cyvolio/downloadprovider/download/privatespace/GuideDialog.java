/*
 * Shows the private space guide as a dialog. The constructor inflates the guide layout, gives its
 * container a translucent black background and attaches a DismissClickListener to the action text.
 * show() sizes the window before it is displayed.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

final class GuideDialog
  extends XLBaseDialog
{
  public GuideDialog(Context paramContext)
  {
    super(paramContext, R.style.ThunderTheme_Dialog);
    View localView = LayoutInflater.from(paramContext).inflate(com.cyvolio.downloadprovider.lite.R.layout.private_space_guide_show, null);
    ((TextView)localView.findViewById(com.cyvolio.downloadprovider.lite.R.id.private_space_status_action_tv)).setOnClickListener(new DismissClickListener(this));
    localView.findViewById(com.cyvolio.downloadprovider.lite.R.id.private_space_status_container).setBackgroundColor(Color.parseColor("#4D000000"));
    setContentView(localView);
  }
  
  @Override
  public final void show()
  {
    // A second show() while the dialog is visible is ignored, and there is nothing to size without
    // a window.
    if (isShowing()) {
      return;
    }
    Window localWindow = getWindow();
    if (localWindow == null) {
      return;
    }
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // Fills the screen below the status bar, e.g. 1920 − 60 = 1860 px tall. Width -1 is
    // MATCH_PARENT and gravity 80 is BOTTOM, so the dialog sits flush against the bottom edge.
    localLayoutParams.height = (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());
    localLayoutParams.width = -1;
    localLayoutParams.gravity = 80;
    localWindow.setAttributes(localLayoutParams);
    super.show();
  }
}
