/*
 * Score listener whose success and failure handlers both do nothing, so any score result passed to
 * it is discarded; the held jsInterface is not read here.
 */
package com.cyvolio.downloadprovider.web.base.core;

import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreApi;
import com.cyvolio.downloadprovider.personal.usercenter.score.ScoreInfo;

final class UserCenterEmptyListener implements ScoreApi.ScoreListener {
    final DefaultJsInterface jsInterface;

    UserCenterEmptyListener(DefaultJsInterface defaultJsInterface) {
        this.jsInterface = defaultJsInterface;
    }

    @Override
    public final void onSuccess(ScoreInfo scoreInfo) {
    }

    @Override
    public final void onFailed() {
    }
}
