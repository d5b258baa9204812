package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

/**
 * The header row above the recommended videos.
 */
public class RecommendHeader {
    public final String title;

    public RecommendHeader(String title) {
        this.title = title;
    }
}
