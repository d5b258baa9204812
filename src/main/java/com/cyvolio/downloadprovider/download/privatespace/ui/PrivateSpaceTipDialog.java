package com.cyvolio.downloadprovider.download.privatespace.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A private-space prompt of a message and two buttons: the right one reports true and the left
 * one false through {@link #onResult} (the listener by default); the dialog is dismissed after.
 * This one suggests protecting the private space with a password ("设置密码" / "暂不").
 */
public class PrivateSpaceTipDialog extends XLBaseDialog implements View.OnClickListener {
    public OnTipResultListener listener;
    private final TextView confirmBtn;

    public interface OnTipResultListener {
        void onResult(boolean confirm);
    }

    public PrivateSpaceTipDialog(Context context) {
        this(context, "为私密空间设置密码，进入时需验证，更好地保护您的隐私", "暂不", "设置密码");
    }

    protected PrivateSpaceTipDialog(Context context, String text, String cancel, String confirm) {
        super(context, R.style.ThunderTheme_Dialog);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(0xFF333333);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        addButton(buttons, cancel, 0xFF999999, pad);
        confirmBtn = addButton(buttons, confirm, 0xFF1AA3FF, pad);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView addButton(LinearLayout buttons, String text, int color, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(this);
        buttons.addView(button);
        return button;
    }

    @Override
    public void onClick(View view) {
        onResult(view == confirmBtn);
        dismiss();
    }

    protected void onResult(boolean confirm) {
        if (listener != null) {
            listener.onResult(confirm);
        }
    }
}
