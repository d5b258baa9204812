/*
 * Runs when delete is chosen from a video's menu. It reports the delete, then stops with a toast
 * if there is no network. Otherwise it posts a DeleteVideoTask on ThreadPools, whose result goes
 * to VideoDeleteCallback. The video's id and gcid come from the holder's bound videoInfo, not from
 * the method argument.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.operation.DownloadTaskListener;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.publiser.common.DeleteVideoTask;
import com.cyvolio.downloadprovider.publiser.common.PublishApi;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoDeleteAction implements DownloadTaskListener<BaseVideoInfo> {
    final PublishVideoViewHolder holder;

    VideoDeleteAction(PublishVideoViewHolder publishVideoViewHolder) {
        this.holder = publishVideoViewHolder;
    }

    @Override // com.cyvolio.downloadprovider.download.operation.DownloadTaskListener
    public final void onDeleteSelected(BaseVideoInfo baseVideoInfo) {
        // The delete is reported before the network check, so it is counted even when no request
        // is sent.
        RecommendStatReporter.reportDelete(this.holder.videoInfo.getVideoId(), PublisherTypeMapper.mapType(this.holder.userKind), "shortvideo");
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showToast("无网络连接");
            return;
        }
        PublishApi publishApi = new PublishApi();
        String videoId = this.holder.videoInfo.getVideoId();
        String gcid = this.holder.videoInfo.getGcid();
        VideoDeleteCallback videoDeleteCallback = new VideoDeleteCallback(this);
        // The request body is a JSON object with keys id and gcid; a JSONException is only logged,
        // and the task runs with whatever was put.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", videoId);
            jSONObject.put("gcid", gcid);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        new StringBuilder("deleteVideo body=>").append(jSONObject);
        ThreadPools.execute(new DeleteVideoTask(publishApi, jSONObject, videoDeleteCallback));
    }
}
