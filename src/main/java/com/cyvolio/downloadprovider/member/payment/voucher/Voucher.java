package com.cyvolio.downloadprovider.member.payment.voucher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One voucher (cash coupon) of the user: its number and code, its amount in yuan and the limits of
 * where it may be used. Vouchers sort by amount, largest first.
 */
public class Voucher implements Comparable<Voucher> {
    public String id = "";
    public String voucherNo = "";
    public String code = "";
    public float amount;
    public long expireTime;
    public List<Limit> limits;

    /** One place a voucher may be used: a pay business, a pay type and a lowest order amount. */
    public static final class Limit {
        public String bizno = "";
        public int bizType;
        public float minAmount;
    }

    /** Parses one voucher of the voucher server's list; null when it has no number. */
    public static Voucher fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        Voucher v = new Voucher();
        v.voucherNo = o.optString("cashno", o.optString("voucher_no"));
        if (v.voucherNo.isEmpty()) {
            return null;
        }
        v.id = o.optString("id", v.voucherNo);
        v.code = o.optString("code");
        v.amount = (float) o.optDouble("amount", 0);
        v.expireTime = o.optLong("expire_time");
        JSONArray array = o.optJSONArray("limits");
        if (array != null) {
            v.limits = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject l = array.optJSONObject(i);
                if (l != null) {
                    Limit limit = new Limit();
                    limit.bizno = l.optString("paybiz");
                    limit.bizType = l.optInt("biz_type");
                    limit.minAmount = (float) l.optDouble("min_amount", 0);
                    v.limits.add(limit);
                }
            }
        }
        return v;
    }

    /**
     * Usable on an order of bizamount for this business and pay type: some limit allows it (empty
     * bizno or type 0 allow any) and the voucher is smaller than the order.
     */
    public boolean matches(float bizamount, int bizType, String bizno) {
        if (amount >= bizamount) {
            return false;
        }
        if (limits == null || limits.isEmpty()) {
            return true;
        }
        for (Limit l : limits) {
            boolean bizOk = l.bizno.isEmpty() || l.bizno.equals(bizno);
            boolean typeOk = l.bizType <= 0 || l.bizType == bizType;
            if (bizOk && typeOk && bizamount >= l.minAmount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int compareTo(Voucher other) {
        return Float.compare(other.amount, amount);
    }
}
