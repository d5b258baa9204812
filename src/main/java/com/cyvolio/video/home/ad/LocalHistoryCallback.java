package com.cyvolio.video.home.ad;

import com.cyvolio.video.common.modle.bean.LocalHistoryResp;
import com.cyvolio.video.common.modle.net.ResponseCallback;

final class LocalHistoryCallback implements ResponseCallback {
    final HomePresenter presenter;

    LocalHistoryCallback(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void onFailure(int paramInt) {
        if (this.presenter.view != null) {
            this.presenter.view.showHistory(null);
        }
    }

    @Override
    public final void onSuccess(Object paramObject) {
        LocalHistoryResp localLocalHistoryResp = (LocalHistoryResp) paramObject;
        if (this.presenter.view != null) {
            if ((localLocalHistoryResp != null) && (localLocalHistoryResp.getHistorys() != null) && (localLocalHistoryResp.getHistorys().size() > 0)) {
                this.presenter.view.showHistory(localLocalHistoryResp.getHistorys());
                return;
            }
            this.presenter.view.showHistory(null);
        }
    }
}
