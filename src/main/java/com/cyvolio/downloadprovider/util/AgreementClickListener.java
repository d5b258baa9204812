/*
 * Handles the confirm button of an agreement dialog. It shows a registration-success toast when
 * SignupFlagChecker reports a first registration, reports a click event tagged with the agreement
 * source, closes the dialog and runs the optional follow-up action. Last, it stores the configured
 * protocol count in the init preferences.
 */
package com.cyvolio.downloadprovider.util;

import android.content.DialogInterface;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginStatReporter;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

final class AgreementClickListener implements DialogInterface.OnClickListener {
    final String agreementFrom;
    final Runnable onConfirm;

    AgreementClickListener(String agreementFrom, Runnable onConfirm) {
        this.agreementFrom = agreementFrom;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (SignupFlagChecker.isFirstRegister()) {
            XLToast.showLongToast(BrothersApplication.getInstance().getString(R.string.register_success));
        }
        StatEvent event = StatEventFactory.createEvent("android_user_login", "protocol_specification_click");
        event.add("from", agreementFrom);
        event.add("type", "specification");
        event.add("clickid", "confirm");
        LoginStatReporter.reportStatEvent(event);
        dialogInterface.dismiss();
        // A null onConfirm is allowed, and the rest of the handler still runs.
        if (onConfirm != null) {
            Runnable runnable = onConfirm;
            runnable.run();
        }
        InitPrefs.setInt(BrothersApplication.getInstance(), "key_show_protocol_times_dialog", AppConfig.getInstance().config.getProtocolTimes());
    }
}
