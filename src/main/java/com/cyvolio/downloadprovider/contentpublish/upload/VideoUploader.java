package com.cyvolio.downloadprovider.contentpublish.upload;

import com.qiniu.android.common.Zone;

import java.io.File;

/**
 * Uploads a video with the token from the publish server into the bucket it named; the stored
 * key is the bucket path plus the file name.
 */
public class VideoUploader extends QiniuUploader {
    public VideoUploader(Zone zone) {
        super(zone);
    }

    @Override
    public void upload(String path, String uploadToken, String bucket, UploadListener listener) {
        String name = new File(path).getName();
        String key = bucket == null || bucket.isEmpty() ? name : (bucket.endsWith("/") ? bucket + name : bucket + "/" + name);
        super.upload(path, key, uploadToken, listener);
    }
}
