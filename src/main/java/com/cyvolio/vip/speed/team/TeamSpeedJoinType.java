package com.cyvolio.vip.speed.team;

/**
 * Describe :组队加速加入类型
 */
public enum TeamSpeedJoinType {
    //新手进入
    new_user,
    //普通进入
    normal_join,
    //插队进入
    cut_line
}
