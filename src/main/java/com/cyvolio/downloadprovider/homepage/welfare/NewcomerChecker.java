/*
 * Checks newcomer eligibility off the caller's thread. NewcomerStatusTask queues the request
 * through the inherited addRequest, and the callback receives the answer.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class NewcomerChecker extends PaymentBaseItem {
    //检查用户是否满足领取新手红包的条件
    public final void checkNewcomer(PaymentBaseItem.PaymentCallback<Boolean> callback){
        NewcomerStatusTask task = new NewcomerStatusTask(this,callback);
        ThreadPools.execute(task);
    }
}
