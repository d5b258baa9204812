/*
 * Scenes a touch can target, each mapped to the code string the server sends; getScene turns a
 * code back into its constant.
 */
package com.cyvolio.downloadprovider.member.touch;

import android.text.TextUtils;

/**
 * 关怀活动命中场景
 */
public enum Scene {

    /**
     * 首页
     */
    home_page("4"),

    /**
     * 任务列表下载中
     */
    download_task_list("5"),

    /**
     * 任务列表下载中-新界面
     */
    download_task_list_new_style("18"),

    /**
     * 我的
     */
    user_center("6"),

    /**
     * 支付后续费活动
     */
    pay_renew("7"),

    /**
     * 播放记录
     */
    play_record("8"),

    /**
     * 未知
     */
    unknown("unknown");

    Scene(String value) {
        this.value = value;
    }

    private String value;

    /**
     * Linear search with TextUtils.equals, so null, "" or unmatched input returns unknown; the
     * string "unknown" also maps to unknown.
     */
    public static Scene getScene(String keyword) {
        Scene[] scenes = Scene.values();
        for (Scene scene : scenes) {
            if (TextUtils.equals(scene.getValue(), keyword)) {
                return scene;
            }
        }
        return unknown;
    }

    public final String getValue() {
        return value;
    }
}
