package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Shown when the private space is full for a user without VIP. "开通会员" opens the payment page
 * for the private-space source; either button closes the dialog.
 */
public final class PrivateSpaceGuideDialog extends XLBaseDialog implements View.OnClickListener {
    private String from;
    private final TextView cancelBtn;
    private final TextView confirmBtn;

    public PrivateSpaceGuideDialog(Context context, String from) {
        this(context);
        this.from = from;
    }

    private PrivateSpaceGuideDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText("普通用户最多可在私密空间存放10个任务，开通会员可存放更多");
        message.setTextColor(0xFF333333);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        cancelBtn = new TextView(context);
        cancelBtn.setText("我知道了");
        cancelBtn.setTextColor(0xFF999999);
        cancelBtn.setPadding(pad, pad / 2, pad, pad / 2);
        confirmBtn = new TextView(context);
        confirmBtn.setText("开通会员");
        confirmBtn.setTextColor(0xFF1AA3FF);
        confirmBtn.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(cancelBtn);
        buttons.addView(confirmBtn);
        root.addView(buttons);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        StatEvent event = PrivateSpaceStatistics.create("private_space_full_pop_click", false);
        event.add("from", from);
        event.add("clickid", view == confirmBtn ? "open_vip" : "close");
        StatReporter.report(event);
        if (view == confirmBtn) {
            PaymentEntryActivity.start(getContext(), PayFrom.DOWNLOAD_TASK_PRIVATE_SPACE);
        }
        dismiss();
    }
}
