package com.cyvolio.downloadprovider.download.common;

import android.content.Context;

import com.cyvolio.downloadprovider.download.operation.ResourceMenuHelper;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;

/**
 * Long-press menus of a published album row: the description menu copies the title, the item menu
 * offers copy and delete; a delete is confirmed once more before the listener hears of it.
 */
public final class DetailPageCache extends ResourceMenuHelper<AlbumInfo> {

    public DetailPageCache(Context context, String from) {
        super(context, from);
    }

    public final void setData(AlbumInfo album, final DownloadTaskListener<AlbumInfo> listener) {
        bind(album, listener == null ? null : new com.cyvolio.downloadprovider.download.operation.DownloadTaskListener<AlbumInfo>() {
            @Override
            public void onDeleteSelected(AlbumInfo item) {
                listener.onResult(item);
            }
        });
    }

    @Override
    protected String titleOf(AlbumInfo album) {
        return album.title;
    }

    public final void onDescriptionLongClick() {
        showTitleMenu();
    }

    public final void onItemLongClick() {
        showItemMenu();
    }
}
