package com.cyvolio.vip.speed.team;

/**
 * Describe :组队加速文案配置
 */
public final class CopywritingConfig {
    /**
     * 满员文案
     */
    public String fullTeam;

    /**
     * 超级会员次数文案
     */
    public String chaojiTimes;

    /**
     * 白金会员次数文案
     */
    public String baijinTimes;

    /**
     * 普通会员次数文案
     */
    public String putongTimes;

}
