package com.cyvolio.video.home.ad;

import java.util.List;

final class VideoListTask implements Runnable {
    final boolean isNewQuery;
    final List videos;
    final HomePresenter presenter;
    final String sessionId;

    VideoListTask(HomePresenter paramHomePresenter, boolean paramBoolean, String paramString, List paramList) {
        this.presenter = paramHomePresenter;
        this.isNewQuery = paramBoolean;
        this.sessionId = paramString;
        this.videos = paramList;
    }

    @Override
    public final void run() {
        this.presenter.mergeVideos(this.isNewQuery, this.sessionId, this.videos);
    }
}
