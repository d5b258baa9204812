/*
 * Sorts download tasks and their BT sub-files into file categories and picks list icons for them.
 * A category comes from the local file name when it is set, else from the title. Magnet tasks are
 * always torrent, and a DownloadTaskInfo caches its result. The nested icon helper first tries a
 * lowercase extension table, then falls back to a category switch that maps each category to the
 * same drawable the table uses; BT and magnet tasks get fixed folder and magnet icons. Any path
 * that finds nothing ends on the generic other icon.
 */
package com.cyvolio.downloadprovider.download.util;

import android.text.TextUtils;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.businessutil.XLFileTypeUtil.EFileCategoryType;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.HashMap;

public final class TaskFileTypeUtil {
	
	/**
	 * Returns null for a null sub-task; a null or empty local file name falls back to classifying
	 * the title.
	 */
	public static EFileCategoryType getFileCategoryOfSubTask(BTSubTaskInfo subTaskInfo) {
		if (subTaskInfo == null) {
			return null;
		}
		
		return !TextUtils.isEmpty(subTaskInfo.mLocalFileName) ?
				XLFileTypeUtil.getFileCategoryType(subTaskInfo.mLocalFileName) : XLFileTypeUtil.getFileCategoryType(subTaskInfo.mTitle);
	}
	
	/**
	 * Returns null for a null task and the torrent category for magnet tasks without looking at
	 * any name; otherwise it classifies the local file name or, when that is empty, the title.
	 */
	public static EFileCategoryType getFileCategory(TaskInfo taskInfo) {
		if (taskInfo == null) {
			return null;
		}
		
		if (taskInfo.mTaskType == DownloadManager.TaskType.MAGNET) {
			return XLFileTypeUtil.EFileCategoryType.E_TORRENT_CATEGORY;
		}
		
		if (taskInfo instanceof DownloadTaskInfo) {
			DownloadTaskInfo downloadTaskInfo = (DownloadTaskInfo)taskInfo;
			// A cached category other than 'other' is reused. A null or 'other' value triggers a
			// fresh lookup, so a task that came out 'other' by its title can become more specific
			// once its local name appears.
			if (downloadTaskInfo.mFileCategoryType != null && 
					downloadTaskInfo.mFileCategoryType != EFileCategoryType.E_OTHER_CATEGORY) {
				return downloadTaskInfo.mFileCategoryType;
			} else {
				EFileCategoryType categoryType = TextUtils.isEmpty(taskInfo.mLocalFileName) ? 
						XLFileTypeUtil.getFileCategoryType(taskInfo.mTitle) : XLFileTypeUtil.getFileCategoryType(taskInfo.mLocalFileName);
				// Stored on the task so that later calls skip the lookup unless the result was
				// 'other'.
				downloadTaskInfo.mFileCategoryType = categoryType;
				return categoryType;
			}
		} else {
			return TextUtils.isEmpty(taskInfo.mLocalFileName) ? 
					XLFileTypeUtil.getFileCategoryType(taskInfo.mTitle) : XLFileTypeUtil.getFileCategoryType(taskInfo.mLocalFileName);
		}
	}
	
	/**
	 * Maps tasks and file names to the style1 list icons; each method returns a drawable id and
	 * never 0.
	 */
	public static final class TaskIconUtil {
		
		/**
		 * Keys must be lowercase, because getFileIconRes lowercases the extension before the
		 * lookup.
		 */
		static final HashMap<String, Integer> styleIconMap = new HashMap<String, Integer>() {
			{
				put("mp4", R.drawable.ic_dl_video_default_style1);
				put("mkv", R.drawable.ic_dl_video_default_style1);
				put("avi", R.drawable.ic_dl_video_default_style1);
				put("rmvb", R.drawable.ic_dl_video_default_style1);
				put("rm", R.drawable.ic_dl_video_default_style1);
				put("flv", R.drawable.ic_dl_video_default_style1);
				put("wmv", R.drawable.ic_dl_video_default_style1);
				put("mov", R.drawable.ic_dl_video_default_style1);
				put("3gp", R.drawable.ic_dl_video_default_style1);
				put("ts", R.drawable.ic_dl_video_default_style1);
				put("m4v", R.drawable.ic_dl_video_default_style1);
				put("mpg", R.drawable.ic_dl_video_default_style1);
				put("mpeg", R.drawable.ic_dl_video_default_style1);
				put("mp3", R.drawable.ic_dl_music_style1);
				put("wav", R.drawable.ic_dl_music_style1);
				put("flac", R.drawable.ic_dl_music_style1);
				put("aac", R.drawable.ic_dl_music_style1);
				put("ape", R.drawable.ic_dl_music_style1);
				put("ogg", R.drawable.ic_dl_music_style1);
				put("m4a", R.drawable.ic_dl_music_style1);
				put("wma", R.drawable.ic_dl_music_style1);
				put("jpg", R.drawable.ic_dl_image_style1);
				put("jpeg", R.drawable.ic_dl_image_style1);
				put("png", R.drawable.ic_dl_image_style1);
				put("gif", R.drawable.ic_dl_image_style1);
				put("bmp", R.drawable.ic_dl_image_style1);
				put("webp", R.drawable.ic_dl_image_style1);
				put("txt", R.drawable.ic_dl_text_style1);
				put("pdf", R.drawable.ic_dl_text_style1);
				put("doc", R.drawable.ic_dl_text_style1);
				put("docx", R.drawable.ic_dl_text_style1);
				put("epub", R.drawable.ic_dl_text_style1);
				put("umd", R.drawable.ic_dl_text_style1);
				put("chm", R.drawable.ic_dl_text_style1);
				put("zip", R.drawable.ic_dl_rar_style1);
				put("rar", R.drawable.ic_dl_rar_style1);
				put("7z", R.drawable.ic_dl_rar_style1);
				put("tar", R.drawable.ic_dl_rar_style1);
				put("gz", R.drawable.ic_dl_rar_style1);
				put("apk", R.drawable.ic_dl_apk_bg_style1);
				put("torrent", R.drawable.ic_dl_torrent_style1);
			}
		};
		
		/**
		 * For BT and magnet tasks the type alone decides. Otherwise the trimmed title is tried
		 * first, and the caller's category is used only when that gives 0 or the generic icon;
		 * e.g. a title that yields the generic icon plus E_VIDEO_CATEGORY returns the video icon.
		 */
		public static int getTaskIconRes(TaskInfo taskInfo, EFileCategoryType fileCategoryType) {
			
			// Trimmed so that trailing spaces do not hide the extension; a null title skips the
			// name lookup and leaves resId at 0.
			String taskName = taskInfo.mTitle != null ? taskInfo.mTitle.trim() : null;
			
			int resId = 0;
			if (taskInfo.mTaskType == DownloadManager.TaskType.BT)
			{
				// bt下载任务图标
				resId = R.drawable.ic_dl_folder_style1;
			}
			else if (taskInfo.mTaskType == DownloadManager.TaskType.MAGNET)
			{
				// 磁力链接下载任务
				resId = R.drawable.ic_dl_magnet_style1;
			}
			else
			{
				// 其它下载任务
				// 获取文件名称
				if (taskName != null)
				{
					resId = getFileIconRes(taskName);
				}
				
				// resId is 0 here only when the title was null, since getFileIconRes never returns
				// 0.
				if (resId == 0 || resId == R.drawable.ic_dl_other_style1)
				{
					// 通过后缀名未得到图标，则通过文件类型再获取一次
					if (fileCategoryType != null)
					{
						switch (fileCategoryType)
						{
						case E_MUSIC_CATEGORY:
							// 音频文件
							resId = R.drawable.ic_dl_music_style1;
							break;
						case E_VIDEO_CATEGORY:
							// 视频文件
							resId = R.drawable.ic_dl_video_default_style1;
							break;
						case E_PICTURE_CATEGORY:
							// 图片文件
							resId = R.drawable.ic_dl_image_style1;
							break;
						case E_BOOK_CATEGORY:
							// 文档文件
							resId = R.drawable.ic_dl_text_style1;
							break;
						case E_ZIP_CATEGORY:
							// 压缩文件
							resId = R.drawable.ic_dl_rar_style1;
							break;
						case E_SOFTWARE_CATEGORY:
							// 安装包文件
							resId = R.drawable.ic_dl_apk_bg_style1;
							break;
						case E_TORRENT_CATEGORY:
							// 种子
							resId = R.drawable.ic_dl_torrent_style1;
							break;
						case E_OTHER_CATEGORY:
						default:
							// 其它文件
							resId = R.drawable.ic_dl_other_style1;
							break;
						}
					}

				}
			}
			
			// Covers a null title with a null category, so the caller always gets a drawable.
			if (resId == 0)
            {
                resId = R.drawable.ic_dl_other_style1;
            }
			
			return resId;
			
		}
		
		// 根据文件名后缀得到对应图标
		public static int getFileIconRes(String fileName) {
			
			int fileIconRes = R.drawable.ic_dl_other_style1;
			String subName = XLFileTypeUtil.getFileExtension(fileName, false);
			
			String keyString = subName.toLowerCase();
	        // A table hit returns at once; only a miss runs the full category lookup on the whole
	        // name.
	        if (styleIconMap.containsKey(keyString)) {
	            int value = styleIconMap.get(keyString);
	            return value;
	        }
	        if (fileName != null)
			{
				EFileCategoryType fileCategoryType = XLFileTypeUtil.getFileCategoryType(fileName);
				// Same category-to-icon mapping as in getTaskIconRes, so a name whose extension is
				// not in the table can still get a specific icon.
				switch (fileCategoryType)
				{
				case E_MUSIC_CATEGORY:
					// 音频文件
					fileIconRes = R.drawable.ic_dl_music_style1;
					break;
				case E_VIDEO_CATEGORY:
					// 视频文件
					fileIconRes = R.drawable.ic_dl_video_default_style1;
					break;
				case E_PICTURE_CATEGORY:
					// 图片文件
					fileIconRes = R.drawable.ic_dl_image_style1;
					break;
				case E_BOOK_CATEGORY:
					// 文档文件
					fileIconRes = R.drawable.ic_dl_text_style1;
					break;
				case E_ZIP_CATEGORY:
					// 压缩文件
					fileIconRes = R.drawable.ic_dl_rar_style1;
					break;
				case E_SOFTWARE_CATEGORY:
					// 安装包文件
					fileIconRes = R.drawable.ic_dl_apk_bg_style1;
					break;
				case E_TORRENT_CATEGORY:
					// 种子
					fileIconRes = R.drawable.ic_dl_torrent_style1;
					break;
				case E_OTHER_CATEGORY:
				default:
					// 其它文件
					fileIconRes = R.drawable.ic_dl_other_style1;
					break;
				}
			}
			
			return fileIconRes;
		}

	    // 按类型取图标，其余类型按文件名后缀取
	    public static int getIconResForType(String subName, int type) {
	        // Type 1 gives the folder icon and 7 the magnet icon; any other value treats subName
	        // as a file name and goes through getFileIconRes.
	        if (type == 1) {
	            return R.drawable.ic_dl_folder_style1;
	        } else if (type == 7) {
	            return R.drawable.ic_dl_magnet_style1;
	        }
	        return getFileIconRes(subName);
	    }
		
		
	}
}
