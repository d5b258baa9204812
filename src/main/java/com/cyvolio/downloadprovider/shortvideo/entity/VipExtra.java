package com.cyvolio.downloadprovider.shortvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * VIP state of a publisher or commenter: whether the user is a VIP, the kind (vipType; 2 is the
 * KuaiNiao speed-up VIP) and the level.
 */
public class VipExtra implements Serializable {
    public boolean isVip;
    private int vipType;
    public int vipLevel;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /** A missing object gives a non-VIP. */
    public static VipExtra fromJson(JSONObject json) {
        VipExtra extra = new VipExtra();
        if (json != null) {
            extra.isVip = json.optInt("is_vip", 0) == 1 || json.optBoolean("is_vip", false);
            extra.vipType = json.optInt("vip_type", 0);
            extra.vipLevel = json.optInt("vip_level", 0);
        }
        return extra;
    }
}
