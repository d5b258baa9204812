package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.Gravity;
import android.view.View;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Opens a confirmation dialog when the player switch is tapped. The dialog's title, tip text and
 * button listeners depend on whether the player is currently open. The dialog is stored in the
 * fragment's playerDialog field, where PlayerDialogConfirmListener later finds it through this
 * listener. Each click replaces any earlier dialog, and every click ends with a switch-click
 * report.
 */
final class PlayerSwitchClickListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    PlayerSwitchClickListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The state is read once, before any dialog work, so both branches act on the same value.
        boolean isPlayerOn = PlayableController.isPlayerOpen();
        // Dismisses a dialog left from an earlier tap, so the field holds only the newly built
        // dialog and two dialogs never stack.
        if (fragment.playerDialog != null) {
            fragment.playerDialog.dismiss();
        }
        // Both branches build the same kind of dialog with a horizontally centered body. They
        // differ in their string resources and in which listener classes handle confirm and
        // cancel.
        if (isPlayerOn) {// 打开状态
            fragment.playerDialog = new CommonAlertDialog(fragment.getActivity(), (byte) 0);
            fragment.playerDialog.setTitle(fragment.getString(R.string.dl_player_open_title));
            fragment.playerDialog.setContentText(fragment.getString(R.string.dl_player_open_tip));
            fragment.playerDialog.setConfirmText("确定");
            fragment.playerDialog.getContentView().setGravity(Gravity.CENTER_HORIZONTAL);
            // 取消
            fragment.playerDialog.setCancelListener(new PlayerDialogConfirmListener(this));
            // 确定
            fragment.playerDialog.setConfirmListener(new SmallCardClickListener(this));
            fragment.playerDialog.show();
        } else {// 关闭状态
            fragment.playerDialog = new CommonAlertDialog(fragment.getActivity(), (byte) 0);
            fragment.playerDialog.setTitle(fragment.getString(R.string.dl_player_close_title));
            fragment.playerDialog.setContentText(fragment.getString(R.string.dl_player_close_tip));
            fragment.playerDialog.setConfirmText("确定");
            fragment.playerDialog.getContentView().setGravity(Gravity.CENTER_HORIZONTAL);
            // 确定
            fragment.playerDialog.setConfirmListener(new BigCardClickListener(this));
            // 取消
            fragment.playerDialog.setCancelListener(new PlayerCloseCancelListener(this));
            fragment.playerDialog.show();
        }
        // Reported on every tap, whichever branch ran.
        DownloadReporter.reportPlayerSwitchClick();
    }
}
