package com.cyvolio.downloadprovider.download.privatespace.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Suggests protecting the private space with a password. "设置" reports true and "暂不" reports
 * false through the listener; the dialog is dismissed after the listener is told.
 */
public final class PrivateSpaceTipDialog extends XLBaseDialog implements View.OnClickListener {
    public OnTipResultListener listener;
    private final TextView cancelBtn;
    private final TextView confirmBtn;

    public interface OnTipResultListener {
        void onResult(boolean confirm);
    }

    public PrivateSpaceTipDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText("为私密空间设置密码，进入时需验证，更好地保护您的隐私");
        message.setTextColor(0xFF333333);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        cancelBtn = new TextView(context);
        cancelBtn.setText("暂不");
        cancelBtn.setTextColor(0xFF999999);
        cancelBtn.setPadding(pad, pad / 2, pad, pad / 2);
        confirmBtn = new TextView(context);
        confirmBtn.setText("设置密码");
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
        if (listener != null) {
            listener.onResult(view == confirmBtn);
        }
        dismiss();
    }
}
