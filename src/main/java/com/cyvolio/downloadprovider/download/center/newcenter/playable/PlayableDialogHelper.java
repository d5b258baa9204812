/*
 * Builds and shows a modal prompt, opened from PlayerContainerView when playback would use mobile
 * data, with confirm and cancel buttons and a link to the task settings screen. The static show
 * method is the only way to create one. The constructor inflates the layout, sets fixed texts and
 * wires each of the three views to a small listener class that reads this dialog's package-private
 * fields. Caller listeners may be null; the button classes run them, when present, before closing
 * the dialog.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

public final class PlayableDialogHelper extends XLBaseDialog {

    private TextView linkView;
    private View contentView;
    protected TextView contentText;
    protected TextView confirmButton;
    protected TextView cancelButton;

    /**
     * Package-private so the confirm, cancel and settings listener classes can read them; either
     * caller listener may be null.
     */
    Context context;
    View.OnClickListener confirmListener = null;
    View.OnClickListener cancelListener = null;

    private PlayableDialogHelper(@NonNull Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(context, R.style.ThunderTheme_Dialog);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        contentView = LayoutInflater.from(this.context).inflate(com.cyvolio.downloadprovider.lite.R.layout.dialog_content_style_link, null);
        contentText = contentView.findViewById(R.id.dlg_content);
        contentText.setText("当前为非WIFI网络，已为您暂停下载和边下边播");

        confirmButton = contentView.findViewById(R.id.dlg_confirm_btn);
        confirmButton.setText("继续下载");
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton = contentView.findViewById(R.id.dlg_cancel_btn);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new CancelClickListener(this));
        linkView = contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.dlg_content_link);
        linkView.setText("点此可开启移动数据下载/播放开关>>");
        linkView.setOnClickListener(new SettingClickListener(this));

        setContentView(contentView);
        // The back key may close the dialog, but a touch outside does not; closing by back goes
        // through no button listener, so neither caller callback runs then.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static void show(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        new PlayableDialogHelper(context, confirmListener, cancelListener).show();
    }
}
