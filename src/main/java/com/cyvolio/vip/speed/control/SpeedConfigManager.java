/*
 * Keeps the server's speed-control settings in a static field that SpeedConfigCallback fills when
 * a fetch returns a valid list.
 */
package com.cyvolio.vip.speed.control;

/**
 * 控速配置管理
 *
 */
public final class SpeedConfigManager {
    private static SpeedService service = new SpeedServiceImpl();
    static SpeedListInfo speedList;

    public static void init() {
        service.fetchSpeedList("speed_control", new SpeedConfigCallback());
    }

    /**
     * 获取server上的默认配置项
     */
    public static SpeedListInfo getSpeedList() {
        // A null list starts a fetch, but the value returned is whatever speedList holds when init
        // returns, which stays null until a valid reply is stored.
        if (speedList == null) {
            init();
        }
        return speedList;
    }
}
