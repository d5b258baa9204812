// Stand-in for the CMB pay SDK's CMBApiFactory: there is no bank app or bank server here, so a request is
// answered "not paid" (code 301, cancelled) to the requesting activity when it handles pay events.
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class CMBApiFactory {
    public static final int RESP_NOT_PAID = 301;

    private CMBApiFactory() {
    }

    public static CMBApi createCMBAPI(final Activity activity, String appId) {
        return new CMBApi() {
            @Override
            public void sendReq(CMBRequest request) {
                if (activity instanceof CMBEventHandler) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ((CMBEventHandler) activity).onResp(notPaid());
                        }
                    });
                }
            }

            @Override
            public boolean isCMBAppInstalled() {
                return false;
            }

            @Override
            public void handleIntent(Intent intent, CMBEventHandler handler) {
                if (handler != null) {
                    handler.onResp(notPaid());
                }
            }
        };
    }

    static CMBResponse notPaid() {
        CMBResponse r = new CMBResponse();
        r.mRespCode = RESP_NOT_PAID;
        r.mRespMsg = "not paid";
        return r;
    }
}
