/*
 * A popup menu offering three ways to create a download task: from a link, by QR-code scan, or
 * from a torrent file. The constructor inflates the layout, fixes the width at 165 dp with a
 * wrap-content height, and registers this popup as the click listener for all three buttons.
 * onClick reports the choice with the "hometab" source, starts the matching screen or plugin, and
 * dismisses the popup. The constructor's context is used for startActivity, and the QR path works
 * only when that context is an Activity.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.XLIntent;
import com.cyvolio.downloadprovider.download.center.widget.BasePopupWindow;
import com.cyvolio.downloadprovider.download.center.widget.CreateTaskDialog;
import com.cyvolio.downloadprovider.download.create.CreateBtTaskActivity;
import com.cyvolio.downloadprovider.download.create.CreateUrlTaskActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.report.ReportConstants;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.plugin.PluginManager;
import com.cyvolio.downloadprovider.xlui.widget.KeyLinearLayout;

public final class CreateTaskPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Kept from the constructor; the link and torrent screens are started from it.
     */
    private Context context;
    private TextView btButton;
    private TextView linkButton;
    private TextView qrcodeButton;

    public CreateTaskPopupWindow(Context context) {
        super(context);
        this.context = context;
        KeyLinearLayout mainView = (KeyLinearLayout) LayoutInflater.from(context).inflate(R.layout.popupwindow_create_task, null);
        setContentView(mainView);
        setWidth(DensityUtil.dp2px(165.0f));
        // -2 is WRAP_CONTENT, so the height follows the buttons in the layout.
        setHeight(-2);
        qrcodeButton = (TextView) mainView.findViewById(R.id.qrcode_download_btn);
        linkButton = (TextView) mainView.findViewById(R.id.link_download_btn);
        btButton = (TextView) mainView.findViewById(R.id.bt_download_btn);
        qrcodeButton.setOnClickListener(this);
        linkButton.setOnClickListener(this);
        btButton.setOnClickListener(this);
    }

    @Override
    public final void showPopup() {
        super.showPopup();
    }

    @Override
    public final void onClick(View clickedView) {
        String lastTorrentPath;
        switch (clickedView.getId()) {
            case R.id.link_download_btn:
                DownloadReporter.reportNewTaskClick("newtask", "hometab");
                Intent createUrlTaskIntent = new XLIntent();
                createUrlTaskIntent.setClass(context, CreateUrlTaskActivity.class);
                // subOrigin is read from ReportConstants at click time, not when the popup is
                // built.
                createUrlTaskIntent.putExtra("subOrigin", ReportConstants.subOrigin);
                context.startActivity(createUrlTaskIntent);
                dismiss();
                return;
            case R.id.qrcode_download_btn:
                DownloadReporter.reportNewTaskClick("qr_code", "hometab");
                Context activityContext = context;
                // The QR scanner is a plugin loaded against an Activity. With any other context
                // nothing loads, but the popup still closes.
                if (!(activityContext == null || !(activityContext instanceof Activity) || activityContext == null)) {
                    Activity activity = (Activity) activityContext;
                    // QrCodePluginCallback starts the scan once the plugin reports a successful
                    // load.
                    PluginManager.getInstance().loadPlugin(activity, "com.cyvolio.plugin.qrcode", new QrCodePluginCallback(this, activity));
                }
                dismiss();
                return;
            case R.id.bt_download_btn:
                DownloadReporter.reportNewTaskClick("newbt", "hometab");
                // This value is added as last_torrent_open_path only when it is non-null;
                // otherwise no extra is set.
                lastTorrentPath = CreateTaskDialog.getLastTorrentPath();
                Intent createBtIntent = new XLIntent();
                createBtIntent.setClass(context, CreateBtTaskActivity.class);
                // The origin is "manual/file_bt" followed directly by subOrigin, with no
                // separator.
                createBtIntent.putExtra("createOriginFrom", "manual/file_bt" + ReportConstants.subOrigin);
                if (lastTorrentPath != null) {
                    createBtIntent.putExtra("last_torrent_open_path", lastTorrentPath);
                }
                context.startActivity(createBtIntent);
                dismiss();
                return;
            // A click on any other view is ignored and leaves the popup open.
            default:
        }
    }
}
