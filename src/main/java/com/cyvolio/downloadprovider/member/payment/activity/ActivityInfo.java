package com.cyvolio.downloadprovider.member.payment.activity;

/**
 * Read-only view of one campaign, from which getActivityInfo chooses by type, enabled flag and
 * priority.
 */
public interface ActivityInfo {
    ActivityStyle getStyle();

    String getTitle();

    int getType();

    boolean isEnabled();

    int getPriority();

    String getImageUrl();
}
