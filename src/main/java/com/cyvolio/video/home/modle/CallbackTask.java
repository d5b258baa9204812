/*
 * Delivers a CacheRequestTask result to its listener on the main thread: a 200 status passes the
 * data to onSuccess, any other status goes to onFailure, and a null response is reported as
 * failure -1.
 */
package com.cyvolio.video.home.modle;

import com.cyvolio.video.common.modle.bean.NetResponse;

final class CallbackTask implements Runnable {
    final CacheRequestTask task;
    final NetResponse response;
    CallbackTask(CacheRequestTask task, NetResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        if(this.task.listener == null) {
            return;
        }
        if(this.response == null) {
            this.task.listener.onFailure(-1);
        }
       else if(this.response.statusCode == 200) {
            this.task.listener.onSuccess(this.response.data);

        } else {
            this.task.listener.onFailure(this.response.statusCode);

        }
    }
}
