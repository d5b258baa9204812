/*
 * Wait dialog that shares UnifiedLoadingDialog's style but whose content is the
 * layout_wait_no_loading layout, with no loading view to start.
 */
package com.cyvolio.common.commonview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.XLBaseDialog;

public final class WaitNoLoadingDialog extends XLBaseDialog {

    public WaitNoLoadingDialog(Context context) {
        super(context, R.style.ThunderTheme_UnifiedLoadingDialog);
        setContentView(R.layout.layout_wait_no_loading);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same input-method flag as UnifiedLoadingDialog, set in onCreate before the dialog first
        // appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
