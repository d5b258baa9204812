package com.cyvolio.downloadprovider.download.tasklist.list.banner;

/** Told when the banner shown on a task is closed or replaced. */
public interface BannerListener {
}
