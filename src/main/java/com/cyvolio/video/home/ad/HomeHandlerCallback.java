package com.cyvolio.video.home.ad;

import android.os.Handler;
import android.os.Message;

final class HomeHandlerCallback implements Handler.Callback {
    final HomePresenter presenter;

    HomeHandlerCallback(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final boolean handleMessage(Message paramMessage) {
        if ((paramMessage.what == 1000) && (this.presenter.view != null)) {
            this.presenter.view.showEmpty();
        }
        return true;
    }
}
