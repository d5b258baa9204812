package com.cyvolio.video.home.ad;

import com.cyvolio.video.common.modle.net.ResponseCallback;
import com.cyvolio.video.home.modle.bean.BannerResp;

final class OpListCallback implements ResponseCallback {
    final HomePresenter presenter;

    OpListCallback(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void onFailure(int paramInt) {
        if (this.presenter.view != null)
            this.presenter.view.showOnlinePlay("video/op/list", null, paramInt);
    }

    @Override
    public final void onSuccess(Object paramObject) {
        BannerResp localBannerResp = (BannerResp) paramObject;
        if ((this.presenter.view != null) &&
                (localBannerResp != null))
            this.presenter.view.showBanners(localBannerResp.getData());
    }
}
