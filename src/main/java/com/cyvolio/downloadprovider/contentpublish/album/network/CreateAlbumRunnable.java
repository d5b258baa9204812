/*
 * Sends the create-album request. It builds the JSON body from the album, posts it with Volley
 * through the shared client, and routes the outcome to the PreviewListener.
 * CreateAlbumSuccessListener and CreateAlbumErrorListener do the routing and reach back into this
 * object for the album and the callback. A body that cannot be built is reported at once and no
 * request is sent.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建图集Task
 * 创建图集相关网络请求
 */
public final class CreateAlbumRunnable implements Runnable {

    final AlbumCreateRequestBuilder client;
    final AlbumPublishTask album;
    final PreviewListener callback;

    public CreateAlbumRunnable(AlbumCreateRequestBuilder client, AlbumPublishTask album,
                               PreviewListener callback) {
        this.client = client;
        this.album = album;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject body;
        try {
            body = AlbumCreateRequestBuilder.buildCreateAlbumBody(album);
        } catch (JSONException e) {
            e.printStackTrace();
            //设置 创建图集Task请求信息失败
            callback.onFail(PreviewInfo.create(8,
                            "build body fail"));
            return;
        }
        Request request = new JsonPostRequest(Request.Method.POST,
                "https://api.album-publish.example/album/api/albums",
                body,
                new CreateAlbumSuccessListener(this),
                new CreateAlbumErrorListener(this));
        // setShouldCache(false) stops Volley from storing or serving a cached response for this
        // POST.
        request.setShouldCache(false).setRetryPolicy(
                new DefaultRetryPolicy(
                        1000 * 5, // 默认超时时间5s，重试次数为1次
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
        client.addRequest(request);
    }

}
