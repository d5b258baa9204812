package com.cyvolio.downloadprovider.homepage.album.data;

import org.json.JSONObject;

/**
 * One picture of an album: its address, its size as the server gives it (or as measured once
 * loaded), and whether it has been shown yet.
 */
public class AlbumPosterInfo {
    public String url;
    public String imageUrl;
    public int width;
    public int height;
    public boolean sizeResolved;
    public boolean loaded;

    public static AlbumPosterInfo fromJson(JSONObject json) {
        AlbumPosterInfo info = new AlbumPosterInfo();
        info.url = json.optString("url");
        info.imageUrl = json.optString("image_url", info.url);
        if (info.url.isEmpty()) {
            info.url = info.imageUrl;
        }
        info.width = json.optInt("width");
        info.height = json.optInt("height");
        info.sizeResolved = info.width > 0 && info.height > 0;
        return info;
    }
}
