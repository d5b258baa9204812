package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.config.ConfigHttp;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The quick "float" pay page's data: its configuration (the "pay_float" document of the config
 * server), fetched again after a payment and after each sign-in, since both change what the user
 * is offered.
 */
public final class PaymentFloatManager {
    static final String CONFIG_URL = "https://api.example/configuration/android/pay_float";
    static final String PRICE_URL = "https://advertpay.example/slhw/openprice?vastype=";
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

    private final List<PriceListener> priceListeners = new CopyOnWriteArrayList<>();

    private PaymentFloatManager() {
    }

    /** Told of the open prices of one tab (VIP type); null when they could not be got. */
    public interface PriceListener {
        void onPriceResult(int tabType, OpenPriceParam param);
    }

    public abstract static class PriceCallbackAdapter implements PriceListener {
        @Override
        public void onPriceResult(int tabType, OpenPriceParam param) {
        }
    }

    public void addListener(PriceListener listener) {
        if (listener != null && !priceListeners.contains(listener)) {
            priceListeners.add(listener);
        }
    }

    public void removeListener(PriceListener listener) {
        priceListeners.remove(listener);
    }

    /** Fetches the open prices of a VIP type off the main thread and tells the listeners on it. */
    public void requestPrice(final int tabType) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = ConfigHttp.getJson(PRICE_URL + tabType);
                final OpenPriceParam param = answer == null || answer.optInt("result", -1) != 0
                        ? null : OpenPriceParam.parse(answer.optJSONObject("data"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (PriceListener listener : priceListeners) {
                            listener.onPriceResult(tabType, param);
                        }
                    }
                });
            }
        });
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
