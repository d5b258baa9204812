package com.cyvolio.downloadprovider.member.payment.external;

import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;


import com.android.volley.Response;
import com.cyvolio.downloadprovider.config.ConfigHttp;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the rest of the app sees of the pay flow: the listeners told of each Alipay or WeChat Pay
 * result, and the result itself (order and business numbers). A successful result is also passed to
 * PaymentNotifier's observers.
 */
public final class PaymentExternal {
    private PaymentExternal() {
    }

    /** Told the result of each payment by pay way; the methods a listener does not need stay empty. */
    public abstract static class PayListener {
        public void onAliPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
        }

        public void onWxPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
        }
    }

    /** A finished order: its order number and the pay business (bizno) it was for. */
    public static final class PayResult {
        private final String orderId;
        private final String bizNo;

        public PayResult(String orderId, String bizNo) {
            this.orderId = orderId == null ? "" : orderId;
            this.bizNo = bizNo == null ? "" : bizNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getBizNo() {
            return bizNo;
        }
    }

    /** The registered pay listeners. */
    public static final class PaymentCallbacks {
        private static final PaymentCallbacks INSTANCE = new PaymentCallbacks();
        final List<PayListener> listeners = new CopyOnWriteArrayList<>();

        private PaymentCallbacks() {
        }

        public static PaymentCallbacks getInstance() {
            return INSTANCE;
        }

        public void addPayListener(PayListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /**
         * Hands a pay result (errorCode 0 is paid) to the listeners of its pay way, then to the pay
         * observers.
         */
        public void dispatch(boolean wechat, int errorCode, String errorMsg, PayResult result, int taskId) {
            for (PayListener l : listeners) {
                if (wechat) {
                    l.onWxPay(errorCode, errorMsg, result, result == null ? "" : result.getOrderId(), taskId);
                } else {
                    l.onAliPay(errorCode, errorMsg, result, result == null ? "" : result.getOrderId(), taskId);
                }
            }
            PayResultBean bean = new PayResultBean(errorCode == 0, errorCode, errorMsg);
            bean.orderId = result == null ? "" : result.getOrderId();
            PaymentNotifier.getInstance().notifyPayResult(bean);
        }
    }

    /** The upgrade-price requests of the pay pages. */
    public static final UpgradePrices callbacks = new UpgradePrices();

    /** Told of the answer (the server's JSON text, null when it could not be reached) of an upgrade-price request. */
    public interface UpgradePriceListener {
        void onUpgradePrice(int errorCode, int requestId, String data);
    }

    /** Asks the pay server what upgrading the signed-in member's remaining days costs. */
    public static final class UpgradePrices {
        static final String UPGRADE_PRICE_URL = "https://advertpay.example/slhw/upgradeprice";
        private final AtomicInteger requestSeq = new AtomicInteger();
        final List<UpgradePriceListener> listeners = new CopyOnWriteArrayList<>();

        private UpgradePrices() {
        }

        public UpgradePrices get() {
            return this;
        }

        public void addListener(UpgradePriceListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(UpgradePriceListener listener) {
            listeners.remove(listener);
        }

        /** Sends the request off the main thread; returns its number, which the answer carries. */
        public int requestUpgradePrice(final int vipType, final int orderType, final String extra) {
            final int requestId = requestSeq.incrementAndGet();
            final String url = UPGRADE_PRICE_URL + "?vastype=" + vipType + "&ordertype=" + orderType
                    + "&userid=" + LoginHelper.getInstance().userInfo.getUserId()
                    + (extra == null ? "" : "&ext=" + extra);
            ConfigHttp.getJson(url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject answer) {
                    int errorCode = answer == null ? -1 : answer.optInt("result", -1);
                    String data = answer == null ? null : answer.toString();
                    for (UpgradePriceListener listener : listeners) {
                        listener.onUpgradePrice(errorCode, requestId, data);
                    }
                }
            });
            return requestId;
        }
    }

    /** What the user chose on a pay page, sent to create the order. */
    public static final class CreateOrderParam {
        public final PayWay payType;
        public final int vipType;
        public final PayUtil.OrderType orderType;
        public final int month;
        public final float price;
        public final ContractorType contractorType;
        public String voucherCode = "";
        public float voucherAmount;
        public String ext = "";
        public String activityId = "";
        public String referFrom = "";
        public String productId = "";
        /** Paid from a float (quick pay) rather than the full pay page. */
        public boolean isQuickPay;

        public CreateOrderParam(PayWay payType, int vipType, PayUtil.OrderType orderType, int month, float price,
                                ContractorType contractorType) {
            this.payType = payType;
            this.vipType = vipType;
            this.orderType = orderType;
            this.month = month;
            this.price = price;
            this.contractorType = contractorType;
        }

        public void setVoucher(String code, float amount) {
            this.voucherCode = code;
            this.voucherAmount = amount;
        }
    }
}
