/*
 * Builds the JSON body for the create-album request. Through its PaymentBaseItem parent it is also
 * the object that CreateAlbumRunnable and QiniuTokenRequestRunnable add their requests to.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;
import com.cyvolio.downloadprovider.contentpublish.album.ImageUploadTask;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图集相关网络请求
 */
public final class AlbumCreateRequestBuilder extends PaymentBaseItem {

    /**
     * 创建图集请求的请求体：文字内容以及每张图片的 gcid、宽、高
     */
    static JSONObject buildCreateAlbumBody(AlbumPublishTask album) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("content", album.content);
        JSONArray imagesJson = new JSONArray();
        // Each image task must already carry a gcid and a compressResult. A null compressResult
        // raises NullPointerException, which CreateAlbumRunnable does not catch, since it catches
        // only JSONException.
        for (ImageUploadTask imageUploadTask : album.imageTasks) {
            JSONObject item = new JSONObject();
            item.put("gcid", imageUploadTask.gcid);
            item.put("w", imageUploadTask.compressResult.width);
            item.put("h", imageUploadTask.compressResult.height);
            imagesJson.put(item);
        }
        body.put("photos", imagesJson);
        return body;
    }
}
