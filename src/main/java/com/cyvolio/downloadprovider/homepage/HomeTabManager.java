/*
 * Single shared registry of the home page tabs. It drops configured items whose key has no
 * fragment class and builds parallel lists and arrays of classes, tags, titles and flags that are
 * indexed like the kept items. tabInfos must be filled before initTabs runs, and lookups by index
 * or tag follow.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.config.switches.HomeTabConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.HomeChoicenessFragment;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismFragment;
import com.cyvolio.downloadprovider.homepage.zxvideo.ZxVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页tab管理
 */
public class HomeTabManager {
    /**
     * Maps the tab keys that can be shown to their fragment classes; initTabs drops items with any
     * other key.
     */
    private static Map<String, Class> tabClassMap = new HashMap<>();

    List<HomeTabConfig.HomeTabItem> tabInfos = new ArrayList<>();//列表获取到title等资源
    List<Class<?>> classList = new ArrayList<>();//index一一对应其它的如classList
    List<String> tagList = new ArrayList<>();//index一一对应其它的如classList
    List<String> titleList = new ArrayList<>();//index一一对应其它的如classList
    List<Boolean> flagList = new ArrayList<>();//index一一对应其它的如classList
    Class<?>[] tabClasses;
    String[] tabTags;


    static {
        tabClassMap.put("choiceness", HomeChoicenessFragment.class);
        tabClassMap.put("film_cinecism", CinecismFragment.class);
        tabClassMap.put("zxvideo", ZxVideoFragment.class);
    }

    private HomeTabManager() {
    }

    /**
     * Double-checked locking: because instance is volatile, a thread never sees a partly built
     * manager.
     */
    public static HomeTabManager getInstance() {
        if (instance == null) {
            synchronized (HomeTabManager.class) {
                if (instance == null) {
                    instance = new HomeTabManager();
                }
            }
        }
        return instance;
    }

    /**
     * Searches tabInfos, which after initTabs lines up with the parallel lists. For example, with
     * tabs [choiceness, zxvideo], "zxvideo" gives 1; an empty list or an unknown tag gives -1.
     */
    public final int indexOfTag(String str) {
        if (CollectionUtils.isEmpty(this.tabInfos)) {
            return -1;
        }
        for (int i = 0; i < this.tabInfos.size(); i++) {
            if (this.tabInfos.get(i).key.equals(str)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * No bounds check here: an index outside titleList throws, whereas getTag returns null.
     */
    public final String getTitle(int index) {
        return titleList.get(index);
    }

    public final String getTag(int i) {
        if (i < 0 || i >= this.tabInfos.size()) {
            return null;
        }
        return this.tabInfos.get(i).key;
    }

    final void initTabs() {
        if (!CollectionUtils.isEmpty(this.tabInfos)) {
            List<HomeTabConfig.HomeTabItem> arrayList = new ArrayList<>();
            for (HomeTabConfig.HomeTabItem homeTabItem : this.tabInfos) {
                Class cls = tabClassMap.get(homeTabItem.key);
                if (cls != null) {
                    String str = homeTabItem.title;
                    String str2 = homeTabItem.key;
                    this.classList.add(cls);
                    this.tagList.add(str2);
                    this.titleList.add(str);
                    this.flagList.add(Boolean.FALSE);
                    arrayList.add(homeTabItem);
                }
            }
            // tabInfos is replaced with the kept items so its indexes match the parallel lists;
            // for example, keys [choiceness, foo, zxvideo] keep two, and zxvideo moves to index 1.
            this.tabInfos = arrayList;
        }
        this.tabClasses = new Class[this.classList.size()];
        this.tabTags = new String[this.classList.size()];
        this.classList.toArray(this.tabClasses);
        this.tagList.toArray(this.tabTags);
    }

    private static volatile HomeTabManager instance;
}
