package com.cyvolio.downloadprovider.member.payment.bean;

import org.json.JSONObject;

/**
 * The price of a mixed meal: the remaining days upgraded (tdays) plus extra months, with the
 * campaign ids it was priced under.
 */
public final class MixPriceParam {
    private int month;
    private int tdays;
    private float totalMoney;
    private String activeid = "";
    private String actid = "";
    private String pid = "";

    public int getMonth() {
        return month;
    }

    public int getTdays() {
        return tdays;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public String getActiveid() {
        return activeid;
    }

    public String getActid() {
        return actid;
    }

    public String getPid() {
        return pid;
    }

    /** Reads {"month": 1, "tdays": 20, "total_money": 35.5, "activeid": "", "actid": "", "pid": ""}; null without months. */
    public static MixPriceParam parse(JSONObject data) {
        if (data == null || data.optInt("month", 0) <= 0) {
            return null;
        }
        MixPriceParam param = new MixPriceParam();
        param.month = data.optInt("month");
        param.tdays = data.optInt("tdays", 0);
        param.totalMoney = (float) data.optDouble("total_money", 0.0d);
        param.activeid = data.optString("activeid", "");
        param.actid = data.optString("actid", "");
        param.pid = data.optString("pid", "");
        return param;
    }
}
