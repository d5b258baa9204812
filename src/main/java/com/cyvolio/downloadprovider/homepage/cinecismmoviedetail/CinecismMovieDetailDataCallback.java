/*
 * Routes CinecismCommentManager results to the movie detail activity. Each callback first
 * dismisses a loading indicator, then posts its data into the activity's view model for the
 * observers to render. The comment callbacks store the page number on the activity before posting,
 * because the list observers read shortCommentPage and longCommentPage when they build items.
 * Empty short video and hot info lists are dropped, and a null video info is ignored.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.List;

final class CinecismMovieDetailDataCallback implements  CinecismCommentManager.CinecismDataCallback {
    final CinecismMovieDetailActivityNew activity;

    CinecismMovieDetailDataCallback(CinecismMovieDetailActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFailed() {
        activity.hideLoadingDialog();
        // The error type is set on the view before showErrorView runs.
        activity.errorView.setErrorType(2);
        CinecismMovieDetailActivityNew.showErrorView(activity);
    }

    @Override
    public final void onVideoInfoLoaded(CinecismVideoInfo videoInfo) {
        //存储视频信息
        activity.dismissVideoInfoLoadingDialog();
        if (videoInfo != null) {
            activity.viewModel.videoInfo.postValue(videoInfo);
        }
    }

    @Override
    public final void onShortVideosLoaded(List<BaseVideoInfo> shortVideos) {
        activity.dismissLoadingDialog();
        // An empty list is not posted, so observers keep whatever value they last received.
        if (!shortVideos.isEmpty()) {
            activity.viewModel.shortVideos.postValue(shortVideos);
        }
    }

    @Override
    public final void onCommentsLoaded(List<CommentInfo2> shortComments, int pageNum) {
        activity.dismissCommentLoadingDialog();
        // This is stored synchronously before postValue, which delivers later, so
        // MovieDetailFirstTabObserver sees this page number when it builds items.
        activity.shortCommentPage = pageNum;
        //这里收取短评内容，然后激活短评更新
        activity.viewModel.shortComments.postValue(shortComments);
        activity.viewModel.shortCommentPage.postValue(pageNum);

    }

    @Override
    public final void onHotInfosLoaded(List<CinecismHotInfo> hotInfos) {
        activity.dismissSelfRecommendLoadingDialog();
        if (!hotInfos.isEmpty()) {
            activity.viewModel.hotInfos.postValue(hotInfos);
        }
    }

    @Override
    public final void onHotCommentsLoaded(List<CommentInfo2> hotComments, int pageNum) {
        activity.dismissHotCommentLoadingDialog();
        // This is set before the hot list is posted, so MovieDetailSecondTabObserver reads the
        // matching page number.
        activity.longCommentPage = pageNum;
        activity.viewModel.longCommentPage.postValue(pageNum);

        //激活热评更新
        activity.viewModel.hotComments.postValue(hotComments);
    }
}
