package com.cyvolio.downloadprovider.vod.subtitle;

/**
 * One subtitle track of a video: its file or url, shown name and index in the player's list.
 */
public class SubtitleInfo {
    public String url;
    public String name;
    public int index = -1;

    public SubtitleInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
