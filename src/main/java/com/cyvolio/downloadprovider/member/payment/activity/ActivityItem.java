package com.cyvolio.downloadprovider.member.payment.activity;

import com.cyvolio.downloadprovider.member.advertisement.AdItem;

/**
 * One pay campaign from the campaign config: its config id, texts, link, priority, time window and
 * how many times it may be shown to one user.
 */
public class ActivityItem implements ActivityInfo, AdItem {
    public String configId = "";
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";
    public String link = "";
    public String webUrl = "";
    public int type;
    public int priority;
    public boolean enabled = true;
    public long startTime;
    public long endTime;
    public int maxShowCount;
    public ActivityStyle style;

    @Override
    public ActivityStyle getStyle() {
        return style;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getType() {
        return type;
    }

    /** Switched on and, if a time window is set, inside it now. */
    @Override
    public boolean isEnabled() {
        long now = System.currentTimeMillis();
        return enabled && (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getActivityKey() {
        return configId;
    }
}
