/*
 * Describes one price tier (meal) of a pay page tab: its months, original and sale price,
 * discount, selection, signing and balance flags, extra payment parameters and available pay ways.
 * fromJson builds tiers from payconf data and fromOrgPriceJson builds them from the default
 * config. Tiers travel between Android components as a Parcelable. The nested PayWayInfo carries
 * one pay way with its title and selection.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.util.PayValueParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付页 - 不同按钮的配置
 *
 */
public final class PayMealConfig implements Parcelable {

    /**
     * One pay way offered for a tier. parsePayWays builds it from the "payway" array, or as a bare
     * WECHAT or ALIPAY default with no title.
     */
    public static class PayWayInfo implements Parcelable {
        public PayWay payWay;
        public String title;
        public boolean selected;

        private PayWayInfo(PayWay payWay) {
            this.payWay = payWay;
        }

        public static final Creator<PayWayInfo> CREATOR = new PayWayInfoCreator();

        protected PayWayInfo(Parcel in) {
            int type = in.readInt();
            // -1 marks a null payWay. Any other value is an ordinal, so writer and reader depend
            // on PayWay keeping the same constant order.
            this.payWay = type == -1 ? null : PayWay.values()[type];
            this.title = in.readString();
            this.selected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.payWay == null ? -1 : this.payWay.ordinal());
            dest.writeString(this.title);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }
    }

    private String actId;  // 折扣活动信息
    public String actTips;  // 折扣提示信息
    private String payId;  // 折扣补充信息

    private String bizNo;
    private String activeId;
    public String productId;

    public final int months;
    public final float originalPrice;  // 原价
    public final float price;  // 售价
    private final float discount;  // 折扣活动后优惠金额
    public boolean selected = false;  // 是否为默认选择项
    public String otherName;

    public boolean signable = false;  // 是否为签约类产品
    public String signTips = "";  // 签约产品说明
    public String tips = "";  // 支付时的补充说明

    public String payExtraJson = "";  // 支付时需要的其他参数
    public List<PayWayInfo> payWays;  // 支付方式
    public boolean useCash = false;  // 该价格是否能用余额

    private PayMealConfig(float originalPrice, int months, float price) {
        this.months = months;
        this.originalPrice = originalPrice;
        this.price = price;
        // The discount is derived, not parsed: original 30 and price 25 give a discount of 5. It
        // is 0 whenever one price was copied from the other.
        this.discount = originalPrice - price;
    }

    /**
     * True only when fromJson built the activity parameters. Tiers from fromOrgPriceJson keep the
     * empty default.
     */
    public boolean hasPayExtra() {
        return !TextUtils.isEmpty(payExtraJson);
    }

    /**
     * Returns null when month is not positive, or when neither price is positive. If only one
     * price is missing, it takes the other's value, so original_cost 0 with price 15 gives 15 and
     * 15.
     */
    static PayMealConfig fromJson(JSONObject json) {
        int month = PayValueParser.parseInt(json.optString("month"), 0);
        if (month <= 0) return null;
        float original = PayValueParser.parseFloat(json.optString("original_cost"));
        float price = PayValueParser.parseFloat(json.optString("price"));

        if (original <= 0 && price <= 0) return null;

        if (original <= 0) {
            original = price;
        } else if (price <= 0) {
            price = original;
        }

        PayMealConfig config = new PayMealConfig(original, month, price);
        config.actId = cleanString(json.optString("actid"));
        config.payId = cleanString(json.optString("payid"));
        config.actTips = cleanString(json.optString("acttips"));
        // The extra payment JSON is built only when both the activity id and the pay id are
        // present, under the keys "actid" and "pid". If building it fails, payExtraJson stays
        // empty and hasPayExtra reports false.
        if (!TextUtils.isEmpty(config.actId) && !TextUtils.isEmpty(config.payId)) {
            try {
                JSONObject payExtraJson = new JSONObject();
                payExtraJson.put("actid", config.actId);
                payExtraJson.put("pid", config.payId);
                config.payExtraJson = payExtraJson.toString();
            } catch (Exception ignore) {
            }
        }
        config.otherName = cleanString(json.optString("other_name"));
        config.selected = json.optBoolean("isselect");
        config.tips = cleanString(json.optString("tips"));

        config.bizNo = json.optString("bizno");
        config.productId = json.optString("productId");
        config.activeId = json.optString("activeId");

        // Only the exact string "1" enables these flags. A missing key falls back to "0", so any
        // other value means false.
        config.signable = TextUtils.equals("1", json.optString("signable", "0"));
        config.signTips = cleanString(json.optString("signtips"));
        config.useCash = TextUtils.equals("1", json.optString("usecash", "0"));

        config.payWays = parsePayWays(json);

        return config;
    }

    /**
     * Maps empty text, whitespace-only text and "null" in any case to an empty string. Other
     * values are returned untrimmed, so " a " stays " a ".
     */
    private static String cleanString(String src) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(src.trim())) {
            return "";
        } else if ("null".equalsIgnoreCase(src)) {
            return "";
        } else {
            return src;
        }
    }

    /*
     * 由orgPrice项的json数据构建档位信息
     * */
    static PayMealConfig fromOrgPriceJson(JSONObject json) {
        // Uses the same month and price rules as fromJson but reads "org_price". Only otherName is
        // copied, without cleaning, and payWays stays null.
        int month = PayValueParser.parseInt(json.optString("month"), 0);
        if (month <= 0) return null;
        float original = PayValueParser.parseFloat(json.optString("org_price"));
        float price = PayValueParser.parseFloat(json.optString("price"));

        if (original <= 0 && price <= 0) return null;

        if (original <= 0) {
            original = price;
        } else if (price <= 0) {
            price = original;
        }

        PayMealConfig config = new PayMealConfig(original, month, price);
        config.otherName = json.optString("other_name");

        return config;
    }


    /*
     *  解析 payway 字段，生成 PayWayInfo 列表
     * */
    private static List<PayWayInfo> parsePayWays(JSONObject itemJson) {

        JSONArray array = itemJson.optJSONArray("payway");

        List<PayWayInfo> infos = new ArrayList<>();
        if (array != null && array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                String payWayStr = item.optString("key", "");
                // getPayWay returns UNKNOWN, not null, for unrecognised keys. Such entries are
                // therefore kept as UNKNOWN, and this null check never drops one.
                PayWay payWay = PayWay.getPayWay(payWayStr);
                if (payWay != null) {
                    PayWayInfo info = new PayWayInfo(payWay);
                    info.title = item.optString("title", "");
                    info.selected = item.optBoolean("isselect");
                    infos.add(info);
                }
            }
        }

        // As a result, the WeChat and Alipay defaults apply only when "payway" is missing or has
        // no entries.
        if (infos.isEmpty()) {
            // 没有可用的支付方式时默认使用微信、支付宝
            List<PayWayInfo> defList = new ArrayList<>(4);
            defList.add(new PayWayInfo(PayWay.WECHAT));
            defList.add(new PayWayInfo(PayWay.ALIPAY));
            infos = defList;
        }

        return infos;
    }

    public static final Creator<PayMealConfig> CREATOR = new PayMealConfigCreator();

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both together, or every later value is misread.
     */
    protected PayMealConfig(Parcel in) {
        this.actId = in.readString();
        this.actTips = in.readString();
        this.payId = in.readString();

        this.bizNo = in.readString();
        this.activeId = in.readString();
        this.productId = in.readString();

        this.selected = in.readByte() != 0;
        this.months = in.readInt();
        this.otherName = in.readString();
        this.originalPrice = in.readFloat();
        this.price = in.readFloat();
        this.discount = in.readFloat();

        this.signable = in.readByte() != 0;
        this.signTips = in.readString();
        this.tips = in.readString();
        this.payExtraJson = in.readString();
        this.useCash = in.readByte() != 0;

        // A null payWays list, as on tiers from fromOrgPriceJson, round-trips as null.
        this.payWays = in.createTypedArrayList(PayWayInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actId);
        dest.writeString(this.actTips);
        dest.writeString(this.payId);

        dest.writeString(this.bizNo);
        dest.writeString(this.activeId);
        dest.writeString(this.productId);

        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.months);
        dest.writeString(this.otherName);
        dest.writeFloat(this.originalPrice);
        dest.writeFloat(this.price);
        dest.writeFloat(this.discount);

        dest.writeByte(this.signable ? (byte) 1 : (byte) 0);
        dest.writeString(this.signTips);
        dest.writeString(this.tips);
        dest.writeString(this.payExtraJson);
        dest.writeByte(this.useCash ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.payWays);
    }
}
