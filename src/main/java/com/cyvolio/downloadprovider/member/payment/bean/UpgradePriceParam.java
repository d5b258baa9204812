package com.cyvolio.downloadprovider.member.payment.bean;

import org.json.JSONObject;

/**
 * The upgrade price of a member's remaining days: whether the server could price them, how many
 * days remain (tdays) and the price of one day per VIP type.
 */
public final class UpgradePriceParam {
    private boolean success;
    private int tdays;
    private JSONObject dayPrices = new JSONObject();

    public boolean isSuccess() {
        return success;
    }

    public int getTdays() {
        return tdays;
    }

    /** The price of upgrading tdays days to this VIP type, rounded to the cent. */
    public float getPayCountOfDays(int memberType, int days) {
        double perDay = dayPrices.optDouble(String.valueOf(memberType), 0.0d);
        return Math.round(perDay * days * 100.0d) / 100.0f;
    }

    /** Reads {"result": 0, "data": {"tdays": 20, "day_price": {"5": 1.0}}}; null for text that is not JSON. */
    public static UpgradePriceParam parseFrom(String data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            UpgradePriceParam param = new UpgradePriceParam();
            param.success = json.optInt("result", -1) == 0;
            JSONObject body = json.optJSONObject("data");
            if (body != null) {
                param.tdays = body.optInt("tdays", 0);
                JSONObject prices = body.optJSONObject("day_price");
                if (prices != null) {
                    param.dayPrices = prices;
                }
            }
            return param;
        } catch (Exception e) {
            return null;
        }
    }
}
