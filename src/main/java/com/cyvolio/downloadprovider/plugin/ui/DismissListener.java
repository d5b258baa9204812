package com.cyvolio.downloadprovider.plugin.ui;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener
  {
    final LoadingPopup owner;

    DismissListener(LoadingPopup loadingPopup)
    {
        this.owner = loadingPopup;
    }

    // Drops the popup reference, then forwards to the owner's listener if set.
    @Override
    public final void onDismiss()
    {
        // Cleared first so isShowing() reports false, and a caller's listener sees the popup as
        // gone before it runs.
        this.owner.popupWindow = null;
        if (this.owner.dismissListener != null)
        {
            this.owner.dismissListener.onDismiss();
        }
    }
}
