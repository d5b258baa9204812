/*
 * Builds the payload for upload requests and starts the file upload itself. vodManager carries the
 * server requests that the manager and the checks make. toJson turns FileInfo entries into the
 * files parameter, and commitFiles hands a local path and the server's token to VideoUploader.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cyvolio.downloadprovider.contentpublish.upload.UploadListener;
import com.cyvolio.downloadprovider.contentpublish.upload.VideoUploader;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;

public final class VideoUploadApi extends PaymentBaseItem {
    VodRequestClient vodManager = new VodRequestClient();

    /**
     * put always writes its key, while putOpt skips null values. A null hash, title or
     * uploadMethod is therefore left out, and the boxed numbers are always written. In addTask,
     * hash stays null, so it is omitted. A JSONException prints the trace and returns the initial
     * value.
     */
    static String toJson(List<FileInfo> list) {
        String fileInfoJson = "";
        try {
            JSONArray fileInfoArray = new JSONArray();
            for (FileInfo fileInfo : list) {
                JSONObject fileObject = new JSONObject();
                fileObject.put("gcid", fileInfo.gcid);
                fileObject.put("size", fileInfo.size);
                fileObject.put("path", fileInfo.path);
                fileObject.put("createTime", fileInfo.createTime);
                fileObject.putOpt("chunk", Integer.valueOf(fileInfo.chunk));
                fileObject.putOpt("crc32", Integer.valueOf(fileInfo.crc32));
                fileObject.putOpt("hash", fileInfo.hash);
                fileObject.putOpt("title", fileInfo.title);
                fileObject.putOpt("original", Integer.valueOf(fileInfo.original));
                fileObject.putOpt("vframe", Integer.valueOf(fileInfo.vframe));
                fileObject.putOpt("encryptType", Integer.valueOf(fileInfo.encryptType));
                fileObject.putOpt("length", Long.valueOf(fileInfo.length));
                fileObject.putOpt("uploadMethod", fileInfo.uploadMethod);
                fileInfoArray.put(fileObject);
            }
            fileInfoJson = fileInfoArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileInfoJson;
    }

    public static void commitFiles(String path, String uploadToken, String bucket, UploadListener listener) {
        // A new uploader is made for each call, and path, token, bucket and listener pass to it
        // unchanged.
        VideoUploader videoUploader = new VideoUploader(com.qiniu.android.common.AutoZone.autoZone);
        videoUploader.upload(path, uploadToken, bucket, listener);
    }

    /**
     * One file entry of the requestUpload payload; toJson writes each field under a key of the
     * same name.
     */
    public static final class FileInfo {
        public int chunk;
        public int crc32;
        public long createTime;
        public int encryptType;
        public String gcid;
        public String hash;
        public long length;
        public int original;
        public String path;
        public long size;
        public String title;
        public String uploadMethod;
        public int vframe;
    }
}
