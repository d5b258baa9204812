package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VipExtra;

/**
 * The badge drawable of a user's membership: super (type 3), normal with or without a level
 * (type 1), Kuainiao (type 2); 0 for none.
 */
public final class VipIconResolver {
    private VipIconResolver() {
    }

    public static int getVipIconRes(VipExtra vip) {
        if (vip == null || !vip.isVip) {
            return 0;
        }
        switch (vip.getVipType()) {
            case 3:
                return R.drawable.ic_super_vip_level;
            case 2:
                return R.drawable.ic_kuainiao_vip;
            case 1:
                return vip.vipLevel > 0 ? R.drawable.ic_normal_vip_level : R.drawable.ic_normal_vip_no_level;
            default:
                return 0;
        }
    }
}
