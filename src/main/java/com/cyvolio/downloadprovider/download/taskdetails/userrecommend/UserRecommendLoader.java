/*
 * Starts recommendation fetches off the calling thread: each call wraps the cursor and callback in
 * a task submitted to the shared thread pool, which then queues the network request on this
 * loader.
 */
package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.List;

public final class UserRecommendLoader extends PaymentBaseItem {
    public UserRecommendLoader() {
    }

    public final void fetchRecommend(int cursor, PaymentResultCallback<Integer, List<VideoUserInfo>> resultCallback) {
        ThreadPools.execute(new RecommendRequestTask(this, cursor, resultCallback));
    }
}
