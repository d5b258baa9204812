package com.cyvolio.downloadprovider.member.payment.bean;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The prices of one VIP type for opening a membership: the total price per month count and the
 * monthly unit price the meals are compared with.
 */
public final class OpenPriceParam {
    private final SparseArray<Float> priceArray = new SparseArray<>();
    private float monthPrice;

    public float getMonthPrice() {
        return monthPrice;
    }

    public SparseArray<Float> getPriceArray() {
        return priceArray;
    }

    /** Reads {"monthPrice": 15, "prices": [{"month": 1, "price": 15}, ...]}; null without prices. */
    public static OpenPriceParam parse(JSONObject data) {
        JSONArray prices = data == null ? null : data.optJSONArray("prices");
        if (prices == null || prices.length() == 0) {
            return null;
        }
        OpenPriceParam param = new OpenPriceParam();
        param.monthPrice = (float) data.optDouble("monthPrice", 0.0d);
        for (int i = 0; i < prices.length(); i++) {
            JSONObject item = prices.optJSONObject(i);
            if (item != null && item.has("month")) {
                param.priceArray.put(item.optInt("month"), (float) item.optDouble("price", -1.0d));
            }
        }
        return param;
    }
}
