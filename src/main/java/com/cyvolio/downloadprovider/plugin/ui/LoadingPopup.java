/*
 * Shows a loading popup that holds a round progress bar and a tip text, all built once in the
 * constructor from the given activity. The popup takes focus and is dismissed by outside touches.
 * The listener set at the end of the constructor nulls popupWindow on dismissal and then calls any
 * dismissListener a caller has set. After a dismissal, isShowing returns false.
 */
package com.cyvolio.downloadprovider.plugin.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.commonview.RoundProgressBar;
import com.cyvolio.downloadprovider.lite.R;

public final class LoadingPopup
  {
    public PopupWindow.OnDismissListener dismissListener;
    public Activity activity;
    public View decorView;
    private TextView tipText;
    public RoundProgressBar progressBar;
    public PopupWindow popupWindow;
    private View loadingView;

    public LoadingPopup(Activity activity)
    {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        // Inflated with no parent, so the popup's own width and height decide the view's size.
        this.loadingView = LayoutInflater.from(activity).inflate(R.layout.plugin_loading_progress_bar, null);
        this.progressBar = ((RoundProgressBar) this.loadingView.findViewById(R.id.dlg_storage_tip_size_rpbar));
        // Progress is set on a 0 to 100 scale.
        this.progressBar.setMax(100L);
        this.tipText = ((TextView) this.loadingView.findViewById(R.id.plugin_download_tip_txtview));
        // -2 is WRAP_CONTENT, so the popup sizes itself to the inflated layout.
        this.popupWindow = new PopupWindow(this.loadingView, -2, -2);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        // A non-null background lets PopupWindow handle outside touches and dismiss itself on
        // older Android versions.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setOnDismissListener(new DismissListener(this));
    }

    public final boolean isShowing()
    {
        // The dismiss listener sets popupWindow to null, so this check also covers a popup that
        // has already been dismissed.
        if (this.popupWindow != null)
        {
            return this.popupWindow.isShowing();
        }
        return false;
    }
}
