package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.config.ConfigHttp;
import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;


import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;
import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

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
    static final String MIX_PRICE_URL = "https://advertpay.example/slhw/mixprice?userid=";
    private static final PaymentFloatManager INSTANCE = new PaymentFloatManager();
    public static final Companion Companion = new Companion();

    /** Set once the pay and login listeners are registered. */
    public boolean isInit;
    /** Set when the member's remaining days fit the mixed meal of the configuration. */
    public boolean tdaysMatched;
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

    /** Told of the price of a mixed meal, by the number of the request it answers; null when none. */
    public interface PriceChangeListener {
        void onMixPriceResult(int requestSeq, MixPriceParam param);
    }

    private final List<PriceChangeListener> mixListeners = new CopyOnWriteArrayList<>();

    public void addListener(PriceChangeListener listener) {
        if (listener != null && !mixListeners.contains(listener)) {
            mixListeners.add(listener);
        }
    }

    public void removeListener(PriceChangeListener listener) {
        mixListeners.remove(listener);
    }

    /** A mixed meal is offered for at most the configuration's mix_tdays remaining days (31 without one). */
    public boolean matchTdays(int tdays) {
        return tdays > 0 && tdays <= config.optInt("mix_tdays", 31);
    }

    /** Fetches the mixed-meal price of the signed-in member off the main thread and tells the listeners on it. */
    public void requestMixPrice(final int requestSeq) {
        final String userId = LoginHelper.getInstance().userInfo.getUserId();
        ConfigHttp.getJson(MIX_PRICE_URL + userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                MixPriceParam param = answer == null || answer.optInt("result", -1) != 0
                        ? null : MixPriceParam.parse(answer.optJSONObject("data"));
                for (PriceChangeListener listener : mixListeners) {
                    listener.onMixPriceResult(requestSeq, param);
                }
            }
        });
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
        ConfigHttp.getJson(PRICE_URL + tabType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                OpenPriceParam param = answer == null || answer.optInt("result", -1) != 0
                        ? null : OpenPriceParam.parse(answer.optJSONObject("data"));
                for (PriceListener listener : priceListeners) {
                    listener.onPriceResult(tabType, param);
                }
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
        ConfigHttp.getJson(CONFIG_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    config = data;
                }
            }
        });
    }
}
