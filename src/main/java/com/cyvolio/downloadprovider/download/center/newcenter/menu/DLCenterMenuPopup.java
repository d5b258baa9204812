/*
 * Builds the download-center overflow popup from its layout and exposes its rows as public fields.
 * The owner uses those fields to attach click handlers, labels and visibility. The constructor
 * only inflates and sizes the window and attaches no listeners itself.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.download.center.widget.BasePopupWindow;
import com.cyvolio.downloadprovider.lite.R;

public final class DLCenterMenuPopup extends BasePopupWindow {
    public View helpFeedback;
    public View helpFeedbackDot;
    public View openDownloadSetting;
    public TextView batchStart;
    public TextView batchPause;
    public TextView multiSelectOperation;

    public DLCenterMenuPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dl_menu_batch_pop, null);
        setContentView(view);
        // The width is fixed at 138dp, and height -2 is LayoutParams.WRAP_CONTENT, so the window
        // fits however many rows are visible.
        setWidth(DensityUtil.dp2px(138.0f));
        setHeight(-2);
        this.batchStart = (TextView) view.findViewById(R.id.batch_start);
        this.batchPause = (TextView) view.findViewById(R.id.batch_pause);
        this.multiSelectOperation = (TextView) view.findViewById(R.id.multi_select_operation);
        this.helpFeedback = view.findViewById(R.id.help_feedback);
        this.helpFeedbackDot = view.findViewById(R.id.help_feedback_dot);
        this.openDownloadSetting = view.findViewById(R.id.open_download_setting);
        // 0 is View.VISIBLE, so the help-and-feedback row is shown whatever the layout declares.
        this.helpFeedback.setVisibility(0);
    }
}
