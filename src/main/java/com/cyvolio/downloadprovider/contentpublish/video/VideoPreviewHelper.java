/*
 * Opens the VOD player in preview mode for a video picked for publishing, describing the file as a
 * local playback item.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;

public final class VideoPreviewHelper {
    public static void openPreview(Context context, @NonNull VideoFile videoFile) {
        // A picked file is not a download task: it plays as a finished local file.
        DownloadVodInfo task = new DownloadVodInfo();
        task.mLocalFileName = videoFile.path;
        task.mTitle = videoFile.name;
        task.mFileSize = videoFile.size;
        task.mPlayType = DownloadVodInfo.PLAY_TYPE_LOCAL;
        VodPlayerActivityNew.Params params = new VodPlayerActivityNew.Params(context, task);
        // The source page tag and the preview flag go to the player together with the local file
        // info.
        params.fromPage = "video_publish_preview";
        params.isPreview = true;
        VodPlayerActivityNew.start(params);
    }
}
