/*
 * Loading dialog whose whole content is a default-type SimpleLoadingPageView. show starts the
 * view's loading, and setTip forwards text to the view.
 */
package com.cyvolio.common.commonview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.cyvolio.common.R;
import com.cyvolio.common.commonview.SimpleLoadingPageView;
import com.cyvolio.common.dialog.XLBaseDialog;

public class UnifiedLoadingDialog extends XLBaseDialog {

    public static final String TAG = "g";
    private SimpleLoadingPageView loadingView;

    public UnifiedLoadingDialog(Context context) {
        super(context, R.style.ThunderTheme_UnifiedLoadingDialog);

        loadingView = new SimpleLoadingPageView(context, SimpleLoadingPageView.DEFAULT_TYPE);
        setContentView(loadingView);
    }

    public final void setTip(String text) {
        loadingView.setTip(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ALT_FOCUSABLE_IM on this focusable window makes it behave as if it needs no input
        // method, so it does not take the soft keyboard's focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void show() {
        super.show();
        // Loading starts only after super.show, so it begins once the dialog is being displayed.
        loadingView.startLoading();
    }
}
