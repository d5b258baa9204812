package com.cyvolio.downloadprovider.download.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user the invite was shared and offers the share details (friends who joined and the
 * speed-up earned).
 */
public class VipShareInviteDialog {
    /** Told which button closed the dialog. */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public Listener listener;
    private final Context context;
    private AlertDialog dialog;

    public VipShareInviteDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle("邀请已发出")
                .setMessage("好友通过你的分享下载后，你们都可以获得加速")
                .setPositiveButton("查看详情", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
