package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Request;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.publiser.visitors.VisitorInfo;

import java.util.List;

/**
 * Client of the visits service (api-service.example/user_visits/client_visit): visit count and
 * paged visitor list of a user.
 */
public final class VisitorNetworkHelper {
    private static final VisitorNetworkHelper INSTANCE = new VisitorNetworkHelper();

    public interface VisitCountCallback {
        void onResult(int count);
    }

    public interface VisitListCallback {
        /**
         * @param nextCursor cursor of the next page
         * @param hasMore    whether a next page exists
         */
        void onSuccess(List<VisitorInfo> visitors, long nextCursor, boolean hasMore);

        void onFail();
    }

    private VisitorNetworkHelper() {
    }

    public static VisitorNetworkHelper getInstance() {
        return INSTANCE;
    }

    final void addRequest(Request<?> request) {
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    public final void requestVisitCount(long uid, VisitCountCallback callback) {
        ThreadPools.execute(new GetVisitCountTask(this, uid, callback));
    }

    public final void requestVisitors(long uid, long cursor, VisitListCallback callback) {
        ThreadPools.execute(new GetVisitListTask(this, uid, cursor, callback));
    }
}
