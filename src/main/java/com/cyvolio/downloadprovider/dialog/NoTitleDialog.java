/*
 * Titleless two-button dialog whose layout is inflated once in the constructor, with the message
 * text and both buttons looked up from it. It reports the fixed id 11 to DialogDisplayManager
 * through getDialogId, so AppBaseDialog's show and dismiss checks use 11 whatever dialogId holds.
 * The back key cancels it; a touch outside does not.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.R;

public final class NoTitleDialog extends AppBaseDialog {
    private Context context2;
    private View contentView;
    private TextView contentText;
    /**
     * Public, unlike the right button, so callers can change its text directly; this class has no
     * text setter for it.
     */
    public TextView leftButton;
    private TextView rightButton;
    
    public NoTitleDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        this.context2 = context;
        this.contentView = LayoutInflater.from(this.context2).inflate(com.cyvolio.downloadprovider.lite.R.layout.xl_no_title_dialog, null);
        this.leftButton = this.contentView.findViewById(com.cyvolio.common.R.id.dlg_left_btn);
        this.rightButton = this.contentView.findViewById(com.cyvolio.common.R.id.dlg_right_btn);
        this.contentText = contentView.findViewById(R.id.dlg_content);
        this.setContentView(this.contentView);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }
    
    @Override
    protected final int getDialogId() {
        return 11;
    }

    @Override
    protected final void onShown() {
        super.onShown();
    }

    public final void setContentText(String text) {
        // Null or empty text leaves the layout's default message in place.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        this.contentText.setText(text);
    }

    public final void setLeftButtonClickListener(View.OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public final void setRightButtonClickListener(View.OnClickListener listener) {
        this.rightButton.setOnClickListener(listener);
    }

    public final void setRightButtonText(String text) {
        // Null or empty text keeps the layout's default label.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        this.rightButton.setText(text);
    }
}
