/*
 * Holds a fixed table from site host strings to the Chinese display names shown for them. The
 * static initializer fills it once, when the class is loaded.
 */
package com.cyvolio.downloadprovider.search.util;

import java.util.HashMap;

/**
 * Maps site hosts to their display names.
 */
public final class SiteNameMap {
    /**
     * Keys are matched exactly, so tieba.baidu.com, zhidao.baidu.com and pan.baidu.com need their
     * own entries and do not fall back to baidu.com. A host that is not listed makes get return
     * null.
     */
    public static final HashMap<String, String> siteNames;

    static {
        HashMap<String, String> map = new HashMap<>();
        siteNames = map;
        siteNames.put("baidu.com", "百度");
        siteNames.put("ciliba.me", "磁力吧");
        siteNames.put("xunleige.com", "迅雷哥");
        siteNames.put("zhongziso.com", "种子搜");
        siteNames.put("btjidi.com", "BT基地");
        siteNames.put("btanf.com", "BT蚂蚁");
        siteNames.put("cl5.org", "磁力屋");
        siteNames.put("80s.tw", "80s手机电影");
        siteNames.put("loldytt.com", "电影天堂");
        siteNames.put("kan84.net", "看巴士");
        siteNames.put("tieba.baidu.com", "百度贴吧");
        siteNames.put("zhidao.baidu.com", "百度知道");
        // Several hosts share one display name, for example loldytt.com, dy2018.com, dytt8.net and
        // btbtdy.com. Values may repeat, while each key appears only once.
        siteNames.put("dy2018.com", "电影天堂");
        siteNames.put("bturl.cc", "BT磁力链");
        siteNames.put("77kp.com", "琪琪看片");
        siteNames.put("dytt8.net", "电影天堂");
        siteNames.put("btbtdy.com", "电影天堂");
        siteNames.put("pan.baidu.com", "百度网盘");
        siteNames.put("btbttv.com", "BTBT");
        siteNames.put("btdidi.org", "BTBOOK");
        siteNames.put("xunleicang.com", "迅雷仓");
        siteNames.put("btmule.org", "BTmule");
        siteNames.put("meiju8.cc", "美剧吧");
        siteNames.put("ttmeiju.vip", "天天美剧");
        siteNames.put("dygang.net", "电影港");
        siteNames.put("dymp4.com", "电影MP4");
        siteNames.put("piaohua.com", "飘花电影");
        siteNames.put("xxcili.com", "磁力链");
        siteNames.put("lixianyunbo.org", "离线云播");
        siteNames.put("niubaobao.cc", "牛宝宝");
        siteNames.put("dyguo.com", "影视帝国");
        siteNames.put("ygdy8.com", "阳光电影");
        siteNames.put("dy123.cc", "电影123");
        siteNames.put("btzhizhu.org", "BT蜘蛛");
    }
}
