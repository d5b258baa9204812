/*
 * Holds the home tab list as HomeTabItem entries. Each entry has a key, title and URL that default
 * to empty strings, and toString prints all three.
 */
package com.cyvolio.downloadprovider.config.switches;

import com.cyvolio.downloadprovider.config.BaseConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 首页tab切换列表配置
 */

public class HomeTabConfig extends BaseConfig {

    private static final String TAG = "g";
    /**
     * CopyOnWriteArrayList lets a reader iterate a snapshot while another thread changes the list.
     * Each write copies the whole array.
     */
    public List<HomeTabItem> items = new CopyOnWriteArrayList<>();

    public static final class HomeTabItem {

        public String key = "";
        public String title = "";
        public String url = "";

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("HomeTabItemConfig{");
            stringBuilder.append("mKey='").append(key).append('\'');
            stringBuilder.append(", mTitle='").append(title).append('\'');
            stringBuilder.append(", mUrl='").append(url).append('\'');
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
