package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

/**
 * A message with two buttons; either button closes the dialog, then runs its listener.
 */
public class TwoButtonDialog extends XLBaseDialog {
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView primaryButton;
    private final TextView secondaryButton;

    public TwoButtonDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        setContentView(R.layout.dialog_two_button);
        titleView = findViewById(R.id.two_btn_dlg_title);
        contentView = findViewById(R.id.two_btn_dlg_content);
        primaryButton = findViewById(R.id.two_btn_dlg_primary);
        secondaryButton = findViewById(R.id.two_btn_dlg_secondary);
        primaryButton.setOnClickListener(new PrimaryButtonClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryButtonClickListener(this));
    }
}
