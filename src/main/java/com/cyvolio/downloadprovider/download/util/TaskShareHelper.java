/*
 * Opens the share dialog for a download task and handles what the user picks in it.
 * showShareDialog builds the share data with a cooperation item and takes the dialog options from
 * app config. It passes in a ShareCallback, which reports clicks and results with the task's hash,
 * title and URL. Choosing the QR entry loads the QR plugin, whose callback fills
 * ShareCallback.qrBitmap and opens a second dialog; that dialog routes clicks to
 * PictureSaveShareListener, which saves the image as a PNG. Copy entries hand a Bundle of text and
 * flags to ShareBundleHandler.
 */
package com.cyvolio.downloadprovider.download.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.ImageSaver;
import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.download.center.widget.BlankDialog;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.ShareBundleHandler;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.plugin.PluginManager;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.FileIconUtil;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareUtils;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.cyvolio.downloadprovidershare.info.ShareTaskData;
import com.cyvolio.downloadprovidershare.dialog.ShareConfig;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;

import java.io.File;

/**
 * 任务分享
 */
public final class TaskShareHelper {
	
    // 根据任务类型或文件名返回分享用的图标资源，无法识别时返回 0
    public static int getTaskIconResId(TaskInfo taskInfo) {

        // Unlike TaskIconUtil, this uses the share icon set and FileIconUtil, with no category
        // fallback.
        int iconResId = 0;
        if (taskInfo.mTaskType == DownloadManager.TaskType.BT) {
            iconResId = R.drawable.share_ic_task_file_bt;
        } else if (taskInfo.mTaskType == DownloadManager.TaskType.MAGNET) {
            iconResId = R.drawable.share_ic_task_file_magnet;
        } else if (taskInfo.mTitle != null) {
            iconResId = FileIconUtil.getIconResId(taskInfo.mTitle.trim());

        }

        return iconResId;

    }
    
    /**
     * The task type sent with a task share: 1 HTTP, 2 FTP, 3 magnet, 4 BT, 5 ed2k, 6 CID, and 0
     * for a task without a known type (the same codes that plugins get for a task).
     */
    public static int getShareTaskType(TaskInfo taskInfo) {
        // The null type is checked first, because a switch on a null enum throws
        // NullPointerException.
        if (taskInfo == null || taskInfo.mTaskType == null) {
            return 0;
        }
        switch (taskInfo.mTaskType) {
            case HTTP:
                return 1;
            case FTP:
                return 2;
            case MAGNET:
                return 3;
            case BT:
                return 4;
            case ED2K:
                return 5;
            case CID:
                return 6;
            default:
                return 0;
        }
    }

    public static ShareDialog showShareDialog(final Activity activity, String reportWhere, final TaskInfo taskInfo, String shareTitle, String shareContent, String shareBundleFrom, boolean isClosedCloundTask){

		// One lookup feeds both the share data and the display report below.
		CooperationItem cooperationItem = CooperationManager.getInstance().getItem(7);
		
		ShareTaskData data = ShareInfoBuilder.buildTaskShareDetail(reportWhere, taskInfo, cooperationItem,shareTitle, shareContent);
		ShareParams shareParams = ShareConfig.buildShareParams(data,AppConfig.getInstance().shareConfig.getOptions());
		
		// ShareCallback receives item clicks and results; isClosedCloundTask becomes its
		// reportEnabled flag and is reported as 1 or 0.
		final ShareDialog dialog = ShareManager.getInstance().share(activity, data, new ShareCallback(activity, taskInfo, shareBundleFrom, isClosedCloundTask), shareParams);
		//打点:合作分享弹窗
		if(cooperationItem != null && !TextUtils.isEmpty(cooperationItem.getAppName()) && !TextUtils.isEmpty(cooperationItem.getCopyWriting())){
			CooperationReporter.reportDialogShow(CooperationDisplayUtil.toReportLocation(cooperationItem.getDisplayLocation()), cooperationItem.getAppName(), cooperationItem.isShowInstallTip());
		}
		
		return dialog;
            
	}
    
	/**
	 * Share listener for the task dialog, and also the holder of the state the QR flow needs:
	 * ShowShareDialogTask reads the activity and task, and QrCodeLoadCallback writes qrBitmap,
	 * which ShowShareDialogTask then reads.
	 */
	public static final class ShareCallback implements ShareListener{
		Activity activity;
		TaskInfo taskInfo;
		
		private String fromTag;
        private boolean reportEnabled;

		public ShareCallback(Activity activity, TaskInfo taskInfo, String fromTag, boolean reportEnabled) {
			super();
			this.activity = activity;
			this.taskInfo = taskInfo;
            this.fromTag = fromTag;
            this.reportEnabled = reportEnabled;
		}
		
		/**
		 * Reports only when a task is present; shareParam.from is sent as the source and
		 * reportEnabled as 1 or 0.
		 */
		@Override
        public final void onShareComplete(int result, ShareOperationType type, ShareInfo shareParam) {
            if (taskInfo == null) {
                return;
            }

            String rcid = type.getReportShareTo();
            String action = ShareManager.resultToString(result);
            String from = shareParam.from;
            String hash = taskInfo.mGCID;
            String title = taskInfo.mTitle;
            String url = taskInfo.getTaskDownloadUrl();
            DownloadReporter.reportShareResult(rcid, action, from, hash, title, url, reportEnabled ? 1 : 0);
        }
		
		/**
		 * Dismissed, when set, before the QR plugin loads.
		 */
		private BlankDialog dialog;
		/**
		 * Filled by QrCodeLoadCallback; null until then or after a failed encode.
		 */
		Bitmap qrBitmap = null;
		
		/**
		 * Acts on the picked entry by its type, then reports the click with the task's hash, title
		 * and URL for any type whenever a task is set.
		 */
		@Override
		public final void onShareItemClick(ShareOperationType operation, ShareInfo shareParam) {
			String rcid = operation.getReportShareTo();
			
			if(operation == ShareOperationType.QR_SHARE){
				
				String qrCodeUrl = shareParam.shareUrl;
				
				if (dialog != null) {
					dialog.dismiss();
				}
				DownloadReporter.reportQrShareClick();
				// The QR dialog is not opened here; QrCodeLoadCallback opens it once the plugin
				// reports success, encoding shareUrl.
				PluginManager.getInstance().loadPlugin(activity, "com.cyvolio.plugin.qrcode", new QrCodeLoadCallback(this, qrCodeUrl));
			}else if(operation == ShareOperationType.COOPERATION){
				// Relies on shareParam being a ShareTaskData, as showShareDialog builds it; its
				// cooperation info carries the item to show.
				CooperationItem item = (CooperationItem) ((ShareTaskData)shareParam).cooperationInfo.item;
				CooperationDialogManager.getInstance().showDialog(activity, item, taskInfo.mLocalFileName);
			}else if (operation == ShareOperationType.THUNDER_COMMAND) {
	            // 口令复制，直接把需要复制的内容和相关参数塞给剪切板关联操作模块（ShareBundleHandler）处理
	            Bundle bundle = new Bundle();
	            bundle.putString("bundle_key_title", "您的迅雷口令已复制");
	            // The share URL itself is the copied content, whereas the URL copy below copies
	            // the formatted title.
	            bundle.putString("bundle_key_content", shareParam.shareUrl);
	            bundle.putString("bundle_key_description", "将迅雷口令粘贴到");
	            bundle.putString("bundle_key_from", fromTag);
	            bundle.putInt("bundle_key_copy_from_type", 2);
	            bundle.putInt("bundle_key_module_from_type", 0);
	            ShareBundleHandler.handle(bundle);

	            DownloadReporter.reportThunderCommandCopy(fromTag, ((ShareTaskData) shareParam).source);
	        } else if (operation == ShareOperationType.COPY_URL) {
	            // 仅仅复制，直接把需要复制的内容和相关参数塞给剪切板关联操作模块（ShareBundleHandler）处理
	            Bundle bundle = new Bundle();
	            bundle.putString("bundle_key_title", "复制成功");
	            // Copies the text that ShareUtils.formatShareTitle builds from the share info
	            // rather than the bare URL.
	            bundle.putString("bundle_key_content", ShareUtils.formatShareTitle(shareParam));
	            bundle.putString("bundle_key_description", "粘贴到");
	            bundle.putString("bundle_key_from", fromTag);
	            bundle.putInt("bundle_key_copy_from_type", 1);
	            bundle.putInt("bundle_key_module_from_type", 0);
	            ShareBundleHandler.handle(bundle);
	        }
			
			if (taskInfo != null) {
				String action = shareParam.from;
				String hash = taskInfo.mGCID;
				String title = taskInfo.mTitle;
				String url = taskInfo.getTaskDownloadUrl();
				DownloadReporter.reportShareClick(rcid, action, hash, title, url, reportEnabled ? 1 : 0);
			}
		}
	} 
	
	/**
	 * Listener for the QR picture dialog: completion is ignored, each click is reported, and only
	 * the DOWNLOAD entry acts, by saving the share image.
	 */
	public static final class PictureSaveShareListener implements ShareListener{
		
		private Activity activity;
		
		PictureSaveShareListener(Activity activity){
			this.activity = activity;
		}
		@Override
		public final void onShareComplete(int result, ShareOperationType type,
				ShareInfo shareParam) {
			
		}

		@Override
		public final void onShareItemClick(ShareOperationType operation,
				ShareInfo shareParam) {
			DownloadReporter.reportQrDialogClick(operation.getReportShareTo());
			if(operation == ShareOperationType.DOWNLOAD){
				Activity activity = this.activity;
				try {
					// 保存至本地
					Bitmap qrSaveBmp = shareParam.image;
					// Named after the share title plus .png, so saving the same task twice reuses
					// the file name.
					String fileName = shareParam.getTitle() + ".png";
					File mPictureDir;
					File pictureFile = null;
					// Uses a picture folder under primary external storage when it is available,
					// else under the secondary storage path; mkdir creates only the last level of
					// that path.
					if (StorageUtil.isExternalStorageAvailable()) {
						mPictureDir = new File(Environment.getExternalStorageDirectory() + "/xunlei"
								+ "/picture");
						if (mPictureDir.exists() || mPictureDir.mkdir()) {
							pictureFile = new File(mPictureDir, fileName);
						}
					}else{
						mPictureDir = new File(StorageUtil.SecondaryStorage.getPath() + "/xunlei" + "/picture");
						if (mPictureDir.exists() || mPictureDir.mkdir()) {
							pictureFile = new File(mPictureDir, fileName);
						}
					}
					// Any exception from saving, the toast or the broadcast is caught and printed,
					// and the later steps are skipped; the saved report below runs either way.
					ImageSaver.saveBitmap(pictureFile, qrSaveBmp, Bitmap.CompressFormat.PNG);
					XLToast.showToast("图片保存成功");
					// 通知系统更新该图片
					activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				DownloadReporter.reportQrSaved();
			}
		}
	}
}
