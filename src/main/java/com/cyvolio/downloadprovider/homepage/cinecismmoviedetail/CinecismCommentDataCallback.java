/*
 * Receives CinecismCommentManager results for CinecismCommentActivity. A failure stops the list's
 * load-more state, hides the loading view and shows the error view. Short and hot comment lists
 * are posted into the activity's view model, where observers append them to the list. Video info,
 * short video and hot info results are ignored here.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.List;

final class CinecismCommentDataCallback implements  CinecismCommentManager.CinecismDataCallback {
    final CinecismCommentActivity activity;

    CinecismCommentDataCallback(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed() {
        activity.recyclerView.loadMoreComplete();
        activity.loadingView.hide();
        // errorType is set before showErrorView runs, so the value is already in place when that
        // method is called.
        activity.errorType = 2;
        CinecismCommentActivity.showErrorView(activity);
    }

    @Override
    public final void onVideoInfoLoaded(CinecismVideoInfo videoInfo) {
    }

    @Override
    public final void onShortVideosLoaded(List<BaseVideoInfo> shortVideos) {
    }

    @Override
    public final void onCommentsLoaded(List<CommentInfo2> shortComments, int pageNum) {
        //接收短评信息，设置列表信息
        if (activity.viewModel != null) {
            // postValue can be called from any thread and delivers the list to observers later on
            // the main thread; a null viewModel drops the result.
            activity.viewModel.shortComments.postValue(shortComments);
        }
    }

    @Override
    public final void onHotInfosLoaded(List<CinecismHotInfo> hotInfos) {
    }

    @Override
    public final void onHotCommentsLoaded(List<CommentInfo2> hotComments, int pageNum) {
        if (activity.viewModel != null) {
            activity.viewModel.hotComments.postValue(hotComments);
        }
    }
}
