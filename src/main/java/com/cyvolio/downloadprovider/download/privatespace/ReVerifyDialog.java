package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Asks the user to verify the bound phone again before the private space opens. "去验证"
 * reports true and "取消" reports false through the listener; the dialog is dismissed after.
 */
public final class ReVerifyDialog extends XLBaseDialog implements View.OnClickListener {
    public OnVerifyResultListener listener;
    private final TextView cancelBtn;
    private final TextView confirmBtn;

    public interface OnVerifyResultListener {
        void onResult(boolean confirm);
    }

    public ReVerifyDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText("账号状态已变化，为保护您的隐私，请先验证手机号后再进入私密空间");
        message.setTextColor(0xFF333333);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        cancelBtn = new TextView(context);
        cancelBtn.setText("取消");
        cancelBtn.setTextColor(0xFF999999);
        cancelBtn.setPadding(pad, pad / 2, pad, pad / 2);
        confirmBtn = new TextView(context);
        confirmBtn.setText("去验证");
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
