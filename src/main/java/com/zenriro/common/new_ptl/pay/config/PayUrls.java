/*
 * Holds the URL templates for the price, order, act, unsign, withholding, sign-list and IAP
 * requests. Each template is a format string whose single %s takes a host. The static block fills
 * them in and sets HOST by Base64-decoding a constant when the class is first loaded.
 */
package com.zenriro.common.new_ptl.pay.config;

import com.zenriro.common.encrypt.Base64;

public final class PayUrls {
    /**
     * Public and non-final, so callers can read or replace it after the static block has run.
     */
    public static String HOST;
    private static String PRICE_URL;
    private static String MONTH_UNSIGN_URL;
    private static String ACT_ORDER_URL;
    private static String IAP_URL;
    private static String ORDER_URL;
    private static String ACT_URL;
    private static String ORDER_V3_URL;
    private static String SIGN_LIST_URL;
    private static String WITHHOLDING_URL;

    static {
        PRICE_URL = "https://%s/newsdk/price";
        ORDER_URL = "https://%s/newsdk/order";
        ACT_URL = "https://%s/newsdk/act";
        MONTH_UNSIGN_URL = "https://%s/newsdk/monthUnsignServlet";
        ACT_ORDER_URL = "https://%s/payorder/v3/ActOrder";
        ORDER_V3_URL = "https://%s/payorder/v3/Order";
        WITHHOLDING_URL = "https://%s/payorder/v3/Withholding";
        SIGN_LIST_URL = "https://%s/payorder/v3/SignList";
        IAP_URL = "https://%s/payorder/v3/IAP";
        HOST = Base64.decodeString("YWdlbnQtcGF5Y2VudGVyLXNzbC54dW5sZWkuY29t");
    }
}
