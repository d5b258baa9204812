package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records that the signed-in user visited another user's page. A user's own page and visits by
 * signed-out users are not recorded.
 */
public final class VisitorLogHelper {
    private static final VisitorLogHelper INSTANCE = new VisitorLogHelper();

    private VisitorLogHelper() {
    }

    public static VisitorLogHelper getInstance() {
        return INSTANCE;
    }

    public final void addVisitLog(final long visitedUid) {
        final long visitorUid = LoginHelper.getUserId();
        if (!LoginHelper.isLoggedIn() || visitedUid <= 0 || visitedUid == visitorUid) {
            return;
        }
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    params.put("uid", visitedUid);
                    params.put("visitor_uid", visitorUid);
                    JsonPostRequest request = new JsonPostRequest(1, "https://api-service.example/user_visits/client_visit/add_visit_log", params,
                            new AddVisitLogResponseListener(VisitorLogHelper.this), new AddVisitLogErrorListener(VisitorLogHelper.this));
                    VisitorNetworkHelper.getInstance().addRequest(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
