package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.config.ConfigHttp;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;

import org.json.JSONObject;

/**
 * The quick "float" pay page's data: its configuration (the "pay_float" document of the config
 * server), fetched again after a payment and after each sign-in, since both change what the user
 * is offered.
 */
public final class PaymentFloatManager {
    static final String CONFIG_URL = "https://api.example/configuration/android/pay_float";
    private static final PaymentFloatManager INSTANCE = new PaymentFloatManager();
    public static final Companion Companion = new Companion();

    /** Set once the pay and login listeners are registered. */
    public boolean isInit;
    /** The last configuration got; an empty one until then. */
    public volatile JSONObject config = new JSONObject();

    public final PaymentExternal.PayListener payCallback = new PaymentExternal.PayListener() {
        @Override
        public void onAliPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
            if (errorCode == 0) {
                loadConfig();
            }
        }

        @Override
        public void onWxPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
            if (errorCode == 0) {
                loadConfig();
            }
        }
    };

    public final BooleanResultListener loginListener = new BooleanResultListener() {
        @Override
        public void onResult(boolean success, int errorCode, boolean isVip) {
            if (success) {
                loadConfig();
            }
        }
    };

    private PaymentFloatManager() {
    }

    public static final class Companion {
        private Companion() {
        }

        public PaymentFloatManager getInstance() {
            return INSTANCE;
        }
    }

    public static final class Holder {
        private Holder() {
        }

        public static PaymentFloatManager getInstance() {
            return INSTANCE;
        }
    }

    /** Fetches the configuration off the main thread; a failed request keeps the last one. */
    public void loadConfig() {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = ConfigHttp.getJson(CONFIG_URL);
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    config = data;
                }
            }
        });
    }
}
