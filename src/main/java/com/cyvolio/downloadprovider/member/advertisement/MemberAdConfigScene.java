/*
 * Ad placements, each tied to the key that names the scene in the ad config response. get maps a
 * response key back to its constant so AdConfigCallback can store the parsed config under it.
 */
package com.cyvolio.downloadprovider.member.advertisement;

import android.text.TextUtils;

public enum MemberAdConfigScene {
    dl_task_top_link("an_sl_ggong_xzlb"),
    dl_task_detail_super_trail("an_sl_hytq_xzdetail_cjjs_try_kth"),
    dl_task_list_super_trail("an_sl_hytq_xzlb_cjjs_try_kthy"),
    dl_task_detail_normal_trail("an_sl_hytq_xzdetail_dlcente_kthy"),
    dl_task_list_normal_trail("an_sl_hytq_xzlb_dlcenter_kt"),
    dl_task_detail_speedup_btn("an_sl_hytq_msion_detail"),
    dl_task_list_speedup_btn("an_sl_hyzx_kt_ico"),
    user_center_open_vip_btn("an_sl_ggong_grzx_fast"),
    user_center_vip_activity_bar("an_sl_ggong_mytab_xht");
    
    private String value;

    MemberAdConfigScene(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * A linear scan over the constants; an unknown or null key returns null, and AdConfigCallback
     * skips those entries.
     */
    public static MemberAdConfigScene get(String str) {
        for (MemberAdConfigScene memberAdConfigScene : values()) {
            if (TextUtils.equals(memberAdConfigScene.getValue(), str)) {
                return memberAdConfigScene;
            }
        }
        return null;
    }
}
