/*
 * Waits for the QR code plugin to load, then encodes the share URL into a bitmap on the owning
 * ShareCallback and posts the picture share dialog to that activity's UI thread.
 */
package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.plugin.PluginManager;
import com.cyvolio.qrcode.generator.QrCodeGenerator;

final class QrCodeLoadCallback implements PluginManager.PluginLoadListener {
	
	final TaskShareHelper.ShareCallback owner;
	final String qrUrl;

	QrCodeLoadCallback(TaskShareHelper.ShareCallback arg, String qrUrl) {
		owner = arg;
		this.qrUrl = qrUrl;
	}

	@Override
	public final void onLoadProgress(int progress) {

	}

	@Override
	public final void onLoadFailed(int errorCode) {

	}

	// 需要加载二维码组件的回调。
	@Override
	public final void onLoadSuccess() {
		// Cleared first so that a failed encode leaves null rather than an earlier bitmap.
		owner.qrBitmap = null;

		try {
			new QrCodeGenerator();
			owner.qrBitmap = QrCodeGenerator.encode(qrUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 弹出二维码分享框
		owner.activity.runOnUiThread(new ShowShareDialogTask(owner));
	}
}
