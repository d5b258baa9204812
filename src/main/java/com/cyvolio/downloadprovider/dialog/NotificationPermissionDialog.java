/*
 * Dialog prompting the user to turn on notifications, registered with DialogDisplayManager as id
 * 18. The constructor's reportType picks the from and reason labels, plus the icon in the home
 * case; the close, confirm and back handlers attach these labels to click events. Static helpers
 * send show, click and daily notification-state events through StatReporter. isShowing records
 * that the dialog was allowed to show.
 */
package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import java.util.Date;

public final class NotificationPermissionDialog extends AppBaseDialog {
    public static boolean isShowing;
    /**
     * Values the constructor accepts as reportType: home is 0, download is 1 and restart is 2.
     */
    public static int homeType;
    public static int downloadType;
    public static int restartType;
    String reportFrom;
    String reportReason;
    
    static {
        NotificationPermissionDialog.isShowing = false;
        NotificationPermissionDialog.homeType = 0;
        NotificationPermissionDialog.downloadType = 1;
        NotificationPermissionDialog.restartType = 2;
    }
    
    public NotificationPermissionDialog(Activity activity, int reportType) {
        super(activity, R.style.ThunderTheme_Dialog);
        this.setContentView(com.cyvolio.downloadprovider.lite.R.layout.dialog_notification_permission);
        this.findViewById(R.id.dlg_confirm_btn).setOnClickListener(new NotificationConfirmListener(this, activity));
        this.findViewById(com.cyvolio.downloadprovider.lite.R.id.btn_close).setOnClickListener(new NotificationCloseListener(this));
        ImageView icon = this.findViewById(com.cyvolio.common.R.id.dlg_icon);
        this.reportFrom = "dl_center";
        this.reportReason = "downloading";
        // Any type other than home keeps from as dl_center. Restart changes the reason to
        // create_restart, while download or any other value keeps downloading.
        if(reportType == NotificationPermissionDialog.restartType) {
            this.reportReason = "create_restart";
        }

        // Home overrides both labels, leaving the reason empty, and swaps in the home-tab icon.
        if(reportType == NotificationPermissionDialog.homeType) {
            icon.setImageResource(com.cyvolio.downloadprovider.lite.R.drawable.icon_notifi_main_tab);
            this.reportFrom = "home";
            this.reportReason = "";
        }
        this.dialogId = 18;
    }

    public static void reportTipShow(String from, String reason, String result) {
        StatReporter.report(StatEventFactory.create("android_guide", "guide_tip_show").addString("type", "open_notice").addString("from", from).addString("reason", reason).addString("result", result));
    }

    // Reports the system notification switch state at most once per period.
    public static void reportNoticeCheck(boolean status) {
        // The stored time is -1 until the first report. When it falls on the same day as now,
        // nothing is sent; otherwise now is saved before the event is filled in and sent.
        long reportTime = InitPrefs.getLong2(BrothersApplication.getInstance(), "noti_last_report_time", -1L);
        long now = new Date().getTime();
        if(DurationFormatter.isSameDay(reportTime, now)) {
            return;
        }
        StatEvent event = StatEventFactory.create("android_guide", "home_system_notice_check");
        InitPrefs.setLong(BrothersApplication.getInstance(), "noti_last_report_time", now);
        String statusText = status ? "open" : "close";
        event.add("status", statusText);
        StatReporter.report(event);
    }

    public static void reportTipClick(String from, String reason, String id) {
        StatReporter.report(StatEventFactory.create("android_guide", "guide_tip_click").addString("type", "open_notice").addString("from", from).addString("reason", reason).addString("clickid", id));
    }

    @Override
    public final void onBackPressed() {
        // Back dismisses through the parent first and is then reported as a close click, the same
        // as the close button.
        super.onBackPressed();
        reportTipClick(this.reportFrom, this.reportReason, "close");
    }

    @Override
    public final void show() {
        // canShow repeats the manager check that AppBaseDialog.show makes, so the static flag is
        // set only when that check passes; this class never clears it.
        if(this.canShow()) {
            isShowing = true;
        }

        super.show();
    }
}
