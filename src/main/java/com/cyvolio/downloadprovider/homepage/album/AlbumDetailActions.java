/*
 * Abstract contract for the album detail page: getters for the album id, source, cover, title and
 * share URL; a title setter; actions to reload, count, load and submit comments and to share; and
 * a public ChoicenessItem field for the album data. Subclasses supply all behaviour.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public abstract class AlbumDetailActions {

    public abstract String getAlbumId();

    public abstract PublisherActivity.From getFrom();

    public abstract String getCoverUrl();
    public abstract String getTitle();
    public abstract String getShareUrl();
    public abstract void setTitle(String title);

    public abstract void reload();
    public abstract void getCommentCount();
    public abstract void loadComments();
    public abstract void submitComment();
    public abstract void share(int offset, ShareOperationType type);
    public abstract void shareWithContent(ShareOperationType channelType, String shareContent,
            String imageUrl);

    public ChoicenessItem albumData;

}
