package com.cyvolio.video.home.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;

/**
 * One entry of the classify row: its icon, shown name and the type key sent to the category page.
 */
public class ClassifyItemBean extends BaseBean {
    private int iconId;
    private String name;
    private String type;

    public ClassifyItemBean(int iconId, String name, String type) {
        this.iconId = iconId;
        this.name = name;
        this.type = type;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
