/*
 * Queues the newcomer status request on the checker, with no body, when run on the ThreadPools
 * thread that NewcomerChecker.checkNewcomer hands it to. Both listeners read its callback field,
 * which is how the answer reaches the caller of checkNewcomer.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class NewcomerStatusTask implements Runnable {
    final NewcomerChecker checker;
    final PaymentBaseItem.PaymentCallback callback;

    NewcomerStatusTask(NewcomerChecker newcomerChecker, PaymentBaseItem.PaymentCallback paymentCallback){
        checker = newcomerChecker;
        callback = paymentCallback;
    }
    @Override
    public final void run()
    {
        ServerRequest serverRequest = new ServerRequest(0, "https://api.example/spice/api/newcomer/status",
                null, new NewcomerStatusListener(this), new NewcomerStatusErrorListener(this));
        checker.addRequest(serverRequest);
    }
}
