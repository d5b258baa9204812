/*
 * Continues one image after compression. A failed compression or a missing result marks the image
 * failed with code 6. Otherwise the compressed file is stored on the task and uploaded under the
 * image's gcid with the album's token. ImageUploadListener writes progress and the final outcome
 * back to the batch, whose LiveData drives UploadTasksObserver.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ResultCallback;
import com.cyvolio.common.concurrent.XLCommandResult;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.album.compress.ImageCompressConfig;
import com.cyvolio.downloadprovider.contentpublish.upload.QiniuUploader;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadCancelSignal;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadCompleteHandler;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadListener;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadProgressHandler;
import com.cyvolio.downloadprovider.contentpublish.upload.UploadRequest;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

final class CompressResultCallback implements ResultCallback<ImageCompressConfig.CompressResult<File>> {
    final ImageUploadBatch batch;

    final ImageUploadTask task;

    CompressResultCallback(ImageUploadBatch batch, ImageUploadTask task) {
        this.batch = batch;
        this.task = task;
    }

    @Override
    public final void onResult(XLCommandResult<ImageCompressConfig.CompressResult<File>> result) {
        // Both a failed command and a successful one that carries no data count as a compression
        // failure.
        if (!result.isSuccessful() || result.data == null) {
            batch.updateStatusToError(task, PreviewInfo.create(6, "compress fail"));
        } else {
            ImageUploadBatch.log("compressed successfully. compressed image path: " + result.data.data.getAbsolutePath() + " " + result.data, task);
            // Stored before the upload starts because the request reads the compressed file's path
            // from the task.
            task.compressResult = result.data;
            ImageUploadBatch batch1 = batch;
            ImageUploadTask imageUploadTask = task;
            ImageUploadListener uploadListener = new ImageUploadListener(this);
            // Checked again after compression, so an album abandoned in the meantime stops here
            // with this image marked 104.
            if (batch1.prepareUpload(imageUploadTask)) {
                batch1.updateStatus(imageUploadTask, 101); // uploading
                UploadRequest request = new UploadRequest();
                request.filePath = imageUploadTask.compressResult.data.getAbsolutePath();
                request.key = imageUploadTask.gcid;
                request.token = imageUploadTask.uploadKey;
                request.listener = uploadListener;
                // A non-empty path goes through QiniuUploader.upload. Only when the path is empty
                // and raw bytes are set does the code call UploadManager.put itself, with progress
                // and cancel handlers tied to the same listener.
                if (!TextUtils.isEmpty(request.filePath)) {
                    batch1.uploader.upload(request.filePath, request.key, request.token, request.listener);
                } else if (request.data != null) {
                    QiniuUploader uploader = batch1.uploader;
                    byte[] data = request.data;
                    String key = request.key;
                    String token = request.token;
                    UploadListener listener = request.listener;
                    UploadManager uploadManager = uploader.uploadManager;
                    UploadCompleteHandler completeHandler = new UploadCompleteHandler(uploader, listener);
                    UploadOptions safeGetUploadOption = new UploadOptions(null, "", true,
                            new UploadProgressHandler(uploader, listener),
                            new UploadCancelSignal(uploader, listener, key));
                    uploadManager.put(data, key, token, completeHandler, safeGetUploadOption);
                }
            }
        }
    }
}
