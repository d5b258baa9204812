package com.cyvolio.video.home.ad;

import com.cyvolio.video.common.modle.net.ResponseCallback;
import com.cyvolio.video.home.modle.bean.HotListResp;
import com.cyvolio.video.home.view.HomeContract;

final class HotListCallback implements ResponseCallback {
    final HomePresenter presenter;

    HotListCallback(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void onFailure(int paramInt) {
        if (this.presenter.view != null)
            this.presenter.view.showOnlinePlay("video/hot/list", "list", paramInt);
    }

    @Override
    public final void onSuccess(Object paramObject) {
        HotListResp localHotListResp = (HotListResp) paramObject;
        HomePresenter localPresenter = this.presenter;
        if (localPresenter.view != null) {
            localPresenter.view.showCards(localHotListResp == null ? null : localHotListResp.getHomeCategory());
        }
    }
}
