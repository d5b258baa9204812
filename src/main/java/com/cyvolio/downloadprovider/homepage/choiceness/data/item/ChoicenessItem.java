package com.cyvolio.downloadprovider.homepage.choiceness.data.item;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * An album card: the album (also read as albumInfo) and its author.
 */
public class ChoicenessItem extends ChoicenessItem2 {
    public final AlbumInfo album;
    public final AlbumInfo albumInfo;
    public final VideoUserInfo userInfo;

    public ChoicenessItem(AlbumInfo albumInfo, VideoUserInfo userInfo) {
        this.album = albumInfo;
        this.albumInfo = albumInfo;
        this.userInfo = userInfo;
        if (albumInfo != null) {
            this.id = albumInfo.id;
            this.itemId = albumInfo.id;
            this.resourceId = albumInfo.id;
            this.title = albumInfo.title;
        }
        this.resType = "album";
    }
}
