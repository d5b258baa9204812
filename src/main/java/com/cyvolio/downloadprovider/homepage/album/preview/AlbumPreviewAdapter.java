package com.cyvolio.downloadprovider.homepage.album.preview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem;

import java.util.List;

/**
 * Pages of the picture viewer, one AlbumPreviewItem a picture; a tap and a long press on a picture go
 * to the listeners the screen sets. Subclasses load the picture of a page.
 */
public abstract class AlbumPreviewAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<AlbumPosterItem> items;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;

    public AlbumPreviewAdapter(@NonNull Context context, @NonNull List<AlbumPosterItem> items) {
        this.context = context;
        this.items = items;
    }

    public abstract void bindItem(AlbumPreviewItem item, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AlbumPreviewItem item = new AlbumPreviewItem(context);
        item.getPhotoView().setOnClickListener(clickListener);
        item.getPhotoView().setOnLongClickListener(longClickListener);
        container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindItem(item, position);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
