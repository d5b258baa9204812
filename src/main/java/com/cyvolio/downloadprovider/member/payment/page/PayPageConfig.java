/*
 * Describes one pay page tab: its product type, title, selection and tier lists. fromJson parses a
 * payconf entry, keeping signable tiers from the "flist" and "slist" fallbacks apart from the
 * regular ones. fromBizJson parses an entry of the default config. getMeals then picks between the
 * regular and fallback tiers, and the whole tab travels as a Parcelable.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付页 - 不同类型的配置
 *
 */
public final class PayPageConfig implements Parcelable {

    public static final Creator<PayPageConfig> CREATOR = new PayPageConfigCreator();

    boolean selected = false;  // 是否为默认选择项
    public String title;  // tab题目

    private List<PayMealConfig> meals;  // 档位信息

    /**
     * Months of the default tier. It stays 0 when no tier is marked selected.
     */
    private int defaultMonth = 0;

    private List<PayMealConfig> fallbackMeals;
    private int fallbackDefaultMonth = 0;

    /**
     * Set by fromJson when, after the "flist" or "slist" pass, only fallback tiers exist. A later
     * pass never clears it.
     */
    public boolean fromFallback = false;

    public int type;  // 所属产品类型

    private PayPageConfig(int type) {
        this.type = type;
    }

    /*
     *  解析 payconf 中的一项
     *
     */
    static PayPageConfig fromJson(JSONObject json) {

        // Only the three known type names map to a product type. Any other value yields null, and
        // the entry is dropped.
        String bizNo = json.optString("type");
        int type = 0;
        if (TextUtils.equals("supervip", bizNo)) {
            type = 5;
        } else if (TextUtils.equals("baijin", bizNo)) {
            type = 3;
        } else if (TextUtils.equals("kuainiao", bizNo)) {
            type = 204;
        }
        if (type <= 0) return null;

        List<PayMealConfig> mealConfigs = new ArrayList<>(4);
        List<PayMealConfig> fallbackMealConfigs = new ArrayList<>(4);
        boolean fromFallback = false;

        JSONArray array = json.optJSONArray("list");
        // No fallback list is given here, so every tier in "list", signable or not, goes into the
        // regular list.
        parseMeals(array, mealConfigs, null);
        if (mealConfigs.isEmpty()) {  // 没有默认档位
            array = json.optJSONArray("flist");
            parseMeals(array, mealConfigs, fallbackMealConfigs);  // fallback
            if (!fallbackMealConfigs.isEmpty() && mealConfigs.isEmpty()) {
                fromFallback = true;
            }

            array = json.optJSONArray("slist");
            parseMeals(array, mealConfigs, fallbackMealConfigs);
            if (!fallbackMealConfigs.isEmpty() && mealConfigs.isEmpty()) {
                fromFallback = true;
            }
        }

        // A tab with no tier in either list is dropped.
        if (mealConfigs.isEmpty() && fallbackMealConfigs.isEmpty()) {
            return null;
        }

        PayPageConfig config = new PayPageConfig(type);
        config.selected = json.optBoolean("isselect");
        config.title = json.optString("title");
        config.meals = mealConfigs;
        config.fallbackMeals = fallbackMealConfigs;
        config.fromFallback = fromFallback;

        new PayMealConfigComparator();

        // The default month comes from the first selected tier in list order. Tiers parsed here
        // are not sorted.
        if (!config.meals.isEmpty()) {
            for (PayMealConfig mealConfig : config.meals) {
                if (mealConfig.selected) {
                    config.defaultMonth = mealConfig.months;
                    break;
                }
            }
        }

        if (!config.fallbackMeals.isEmpty()) {
            for (PayMealConfig mealConfig : config.fallbackMeals) {
                if (mealConfig.selected) {
                    config.fallbackDefaultMonth = mealConfig.months;
                    break;
                }
            }
        }

        return config;
    }

    /**
     * Sends each tier that fromJson accepts into mealConfigs, or into fallbackMealConfigs when the
     * tier is signable and that list is supplied. Rejected tiers are skipped, and a null or empty
     * array adds nothing.
     */
    private static void parseMeals(JSONArray array, List<PayMealConfig> mealConfigs,
            List<PayMealConfig> fallbackMealConfigs) {

        if (array != null && array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                PayMealConfig mealConfig = PayMealConfig.fromJson(item);
                if (mealConfig != null) {
                    if (mealConfig.signable && fallbackMealConfigs != null) {
                        fallbackMealConfigs.add(mealConfig);
                    } else {
                        mealConfigs.add(mealConfig);
                    }
                }
            }
        }

    }

    /*
     *  解析默认配置中 pay 的一项
     *
     * */
    static PayPageConfig fromBizJson(JSONObject json) {

        String bizNo = json.optString("bizno");
        int type = 0;
        if (TextUtils.equals("supervip", bizNo)) {
            type = 5;
        } else if (TextUtils.equals("baijin", bizNo)) {
            type = 3;
        } else if (TextUtils.equals("kuainiao", bizNo)) {
            type = 204;
        }
        if (type <= 0) return null;

        // Here the usecash flag sits on the tab entry and is copied onto every tier.
        boolean use_cash = TextUtils.equals("1", json.optString("usecash", "0"));

        JSONObject priceJSON = json.optJSONObject("price");
        // A missing or empty "price" object yields null.
        if (priceJSON == null || priceJSON.length() <= 0) return null;

        List<PayMealConfig> mealConfigs = new ArrayList<>(priceJSON.length());

        Iterator<String> it = priceJSON.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONObject item = priceJSON.optJSONObject(key);
            PayMealConfig mealConfig = PayMealConfig.fromOrgPriceJson(item);
            if (mealConfig != null) {
                mealConfig.useCash = use_cash;
                mealConfigs.add(mealConfig);
            }
        }

        if (mealConfigs.isEmpty()) {  // 没有档位
            return null;
        }

        // Title and selected keep their defaults here, and fallbackMeals stays null.
        PayPageConfig config = new PayPageConfig(type);
        config.meals = mealConfigs;
        // Taken before sorting, so it is the first tier in key-iteration order, not the longest.
        // After the sort, tiers run from most to fewest months.
        config.defaultMonth = config.meals.get(0).months;
        Collections.sort(config.meals, new PayMealConfigComparator());
        return config;
    }


    /**
     * Fallback tiers are returned only when the caller has a balance and fallback tiers exist.
     * Otherwise the regular list is returned.
     */
    public final List<PayMealConfig> getMeals(boolean hasBalance) {
        return hasFallbackMeals() && hasBalance ? this.fallbackMeals : this.meals;
    }


    public final boolean hasFallbackMeals() {
        return this.fallbackMeals != null && !this.fallbackMeals.isEmpty();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeTypedList(this.meals);
        dest.writeTypedList(this.fallbackMeals);
        dest.writeInt(this.defaultMonth);
        dest.writeInt(this.fallbackDefaultMonth);
        dest.writeByte(this.fromFallback ? (byte) 1 : (byte) 0);
    }

    protected PayPageConfig(Parcel in) {
        this.selected = in.readByte() != 0;
        this.title = in.readString();
        this.type = in.readInt();
        this.meals = in.createTypedArrayList(PayMealConfig.CREATOR);
        this.fallbackMeals = in.createTypedArrayList(PayMealConfig.CREATOR);
        this.defaultMonth = in.readInt();
        this.fallbackDefaultMonth = in.readInt();
        this.fromFallback = in.readByte() != 0;
    }
}
