package com.cyvolio.downloadprovider.homepage.album.data;

/**
 * A page of the picture viewer: the poster it shows and the address to load.
 */
public class AlbumPosterItem {
    public final Object data;
    public final String url;

    public AlbumPosterItem(Object data, String url) {
        this.data = data;
        this.url = url;
    }
}
