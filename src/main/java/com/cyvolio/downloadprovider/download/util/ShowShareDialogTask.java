/*
 * Runs on the UI thread after the QR code step and opens a share dialog for the task, with the QR
 * bitmap as its image. It builds the share info from the owner's task and attaches the bitmap. It
 * then assembles two groups of share targets: a fixed group with one social target and a
 * save-to-device entry, and, only when the network is up, a group of four more social targets.
 * Without a network it shows a toast instead, and no dialog appears.
 */
package com.cyvolio.downloadprovider.download.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.cyvolio.downloadprovidershare.dialog.CooperationShareData;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;

final class ShowShareDialogTask implements Runnable {
	
	final TaskShareHelper.ShareCallback owner;

	ShowShareDialogTask(TaskShareHelper.ShareCallback arg) {
		owner = arg;
	}

	@Override
	public final void run() {
		Activity activity = owner.activity;
		TaskInfo taskInfo = owner.taskInfo;
		// Clicks in this dialog go to the picture-saving listener, not back to the owner, so the
		// save entry writes this bitmap to storage.
		ShareListener shareListener = new TaskShareHelper.PictureSaveShareListener(owner.activity);
		Bitmap qrimg = owner.qrBitmap;
		ShareInfo shareInfo = ShareInfoBuilder.buildTaskShareDetail("", taskInfo, CooperationManager.getInstance().getItem(0), "", "");
		// May be null if encoding failed in the plugin callback.
		shareInfo.image = qrimg;
		shareInfo.shareOrder = 2;
		ShareParams saveShareParams = new ShareParams();
		CooperationShareData csdSinaShare = new CooperationShareData("微博", R.drawable.share_qr_weibo_icon, ShareOperationType.SINA);
		saveShareParams.add(csdSinaShare);
		CooperationShareData csdSaveShare = new CooperationShareData("保存到本地", R.drawable.share_qr_download_icon, ShareOperationType.DOWNLOAD);
		saveShareParams.add(csdSaveShare);
		ShareManager sharedMgr;
		sharedMgr = ShareManager.getInstance();
		// Offline, the toast replaces the dialog entirely, so neither target group reaches the
		// share core.
		if (!NetworkUtil.isNetworkAvailable()) {
			XLToast.showToast("无网络连接");
		} else {
			ShareParams shareconfig = new ShareParams();
			CooperationShareData csdWeiXinShare = new CooperationShareData("微信", R.drawable.share_qr_weixin_icon, ShareOperationType.WEIXIN);
			shareconfig.add(csdWeiXinShare);
			CooperationShareData csdFriendCircleShare = new CooperationShareData("朋友圈", R.drawable.share_qr_friends_circle_icon, ShareOperationType.WEIXIN_CIRCLE);
			shareconfig.add(csdFriendCircleShare);
			CooperationShareData csdQqShare = new CooperationShareData("QQ", R.drawable.share_qr_qq_icon, ShareOperationType.QQ);
			shareconfig.add(csdQqShare);
			CooperationShareData csdQZoneShare = new CooperationShareData("QQ空间", R.drawable.share_qr_qzone_icon, ShareOperationType.QZONE);
			shareconfig.add(csdQZoneShare);
			sharedMgr.shareCore.showShareDialog(activity, 3, shareInfo, shareListener, shareconfig, saveShareParams);
		}
	}
}
