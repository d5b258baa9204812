/*
 * Shows a modal dialog that asks the user whether to migrate the private space password and
 * reports the answer to a listener. The constructor inflates the layout and routes clicks from its
 * three controls to this class. Confirm reports true and cancel reports false, each followed by
 * dismissal. The close icon dismisses without reporting anything, so a caller waiting on the
 * listener gets no callback in that case.
 */
package com.cyvolio.downloadprovider.download.privatespace.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

public final class PrivateSpacePwdMigrateDialog extends XLBaseDialog implements View.OnClickListener {
    private View cancelBtn;
    private View closeBtn;
    private Context context;
    private View confirmBtn;

    /**
     * Optional result receiver; set it before the user clicks, because it is read only at click
     * time.
     */
    public OnMigrateResultListener listener;

    public interface OnMigrateResultListener {
        void onResult(boolean z);
    }

    /**
     * Notifies the listener first, if one is set, and then always dismisses, so the dialog closes
     * even when nobody listens.
     */
    private void dismissWithResult(boolean z) {
        if (this.listener != null) {
            this.listener.onResult(z);
        }
        dismiss();
    }

    public PrivateSpacePwdMigrateDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);
        this.context = context;
        View inflate = LayoutInflater.from(context)
                .inflate(com.cyvolio.downloadprovider.lite.R.layout.private_space_pwd_migrate_dlg, null);
        this.cancelBtn = inflate.findViewById(R.id.dlg_cancel_btn);
        this.confirmBtn = inflate.findViewById(R.id.dlg_confirm_btn);
        this.closeBtn = inflate.findViewById(com.cyvolio.downloadprovider.lite.R.id.private_space_migrate_dlg_close_iv);
        this.cancelBtn.setOnClickListener(this);
        this.confirmBtn.setOnClickListener(this);
        this.closeBtn.setOnClickListener(this);
        setContentView(inflate);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.dlg_cancel_btn) {
            dismissWithResult(false);
        }
        if (view.getId() == R.id.dlg_confirm_btn) {
            dismissWithResult(true);
        }
        // Closing through the icon skips the listener entirely, unlike cancel, which reports
        // false.
        if (view.getId() == com.cyvolio.downloadprovider.lite.R.id.private_space_migrate_dlg_close_iv) {
            dismiss();
        }
    }
}
