/*
 * Handles the delete action on a personal-space album card: it reports the delete, checks the
 * network, then queues an AlbumDeleteTask on the thread pool, and the task's outcome arrives at
 * AlbumDeleteResultCallback. The holder reference is kept so the callback can reach the bound item
 * and its handlers.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.text.TextUtils;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.common.DownloadTaskListener;
import com.cyvolio.downloadprovider.homepage.album.request.AlbumDeleteTask;
import com.cyvolio.downloadprovider.homepage.album.request.AlbumRequest;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;

final class AlbumDeleteListener implements DownloadTaskListener<AlbumInfo> {
    final AlbumViewHolder holder;

    AlbumDeleteListener(AlbumViewHolder albumViewHolder) {
        this.holder = albumViewHolder;
    }

    @Override
    public final void onResult(AlbumInfo albumInfo) {
        // The delete stat is reported before the network check, so it is sent even when no request
        // follows.
        RecommendStatReporter.reportDelete(albumInfo.id, PublisherTypeMapper.mapType(this.holder.userKind), "news_album");
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        AlbumRequest albumRequest = new AlbumRequest();
        String albumId = albumInfo.id;
        AlbumDeleteResultCallback callback = new AlbumDeleteResultCallback(this);
        // A null or empty id throws IllegalArgumentException after the stat was reported and
        // before any task is queued.
        if (TextUtils.isEmpty(albumId)) {
            throw new IllegalArgumentException("albumId and listener can not null!");
        }
        ThreadPools.execute(new AlbumDeleteTask(albumRequest, albumId, callback));
    }
}
