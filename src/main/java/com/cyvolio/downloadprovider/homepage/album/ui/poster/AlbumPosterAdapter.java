/*
 * Supplies poster cells to the album grid and loads each image with Glide; a click on a cell opens
 * the album preview. Aspect-ratio sizing happens in getView when the poster data carries a width
 * and height, and otherwise later in PosterSizeCallback once the image reports its size. Both
 * paths end in adjustSingleImageSize, which only acts on a lone poster. itemSize and
 * posterContainer must be set before getView runs, or that sizing is skipped.
 */
package com.cyvolio.downloadprovider.homepage.album.ui.poster;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActions;
import com.cyvolio.downloadprovider.homepage.album.ImageSizeUtil;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ImageLoadRequestListener;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class AlbumPosterAdapter extends BaseAdapter {
    public AlbumDetailActions reporter;
    /**
     * Base cell size in pixels. While it is 0, adjustSingleImageSize does nothing and a single
     * poster gets a 0x0 cell.
     */
    public int itemSize = 0;
    /**
     * Resized together with a lone poster, so it must be set for that resize to happen.
     */
    public View posterContainer;
    Context context;
    ChoicenessItem item;
    public View.OnLongClickListener onLongClickListener;
    String from;
    private List<AlbumPosterInfo> posters;

    public AlbumPosterAdapter(Context mContext, ChoicenessItem data, String from) {
        this.context = mContext;
        this.item = data;
        this.posters = this.item.album.posters;
        this.from = from;
    }

    // Resizes a single poster and its container to the image's width/height ratio
    final void adjustSingleImageSize(final AlbumPosterLayout view, float ratio) {
        if (this.itemSize != 0 && this.posters != null && this.posters.size() == 1 && this.posterContainer != null) {
            ViewGroup.LayoutParams vParams = this.posterContainer.getLayoutParams();
            int w = 0;
            int h = 0;
            // For news_detail_picture the width stays at itemSize. With itemSize 300, a tall image
            // of ratio 0.25 keeps its ratio as 300x1200. A wide image becomes 300x200, and
            // anything else becomes 300x450.
            if ("news_detail_picture".equals(this.from)) {
                if (ratio < 0.4f) {
                    w = this.itemSize;
                    h = (int) ((w / ratio) + 0.5d);
                } else if (ratio > 1.0f) {
                    w = this.itemSize;
                    h = (w * 2) / 3;
                } else {
                    w = this.itemSize;
                    h = (w * 3) / 2;
                }
            } else if (ratio < 0.4f) {
                h = (int) (((float) this.itemSize) * 0.65f);
                w = (h * 2) / 3;
                view.setLongImageIconVisibility(View.VISIBLE);
            } else if (ratio > 1.0f) {
                w = (int) (((float) this.itemSize) * 0.65f);
                h = (w * 2) / 3;
            } else {
                h = (int) (((float) this.itemSize) * 0.65f);
                w = (h * 2) / 3;
            }
            // The cell and the container get the same size, so the container fits the lone cell
            // exactly.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
            vParams.width = w;
            vParams.height = h;
            view.setLayoutParams(lp);
            this.posterContainer.setLayoutParams(vParams);
        }
    }

    @Override
    public final int getCount() {
        return this.posters.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.posters.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call and convertView is not reused, so no top-crop or label
        // state carries over between positions.
        AlbumPosterLayout view = new AlbumPosterLayout(this.context);
        view.setOnLongClickListener(this.onLongClickListener);
        if (!"news_detail_picture".equals(this.from)) {
            view.setCircularCoverViewVisibility(View.VISIBLE);
        }
        // A lone poster turns off square measuring so its set height applies. It starts at
        // itemSize (news detail) or 65% of it, until the ratio sizing replaces that.
        if (this.posters.size() == 1) {
            view.setSquare(false);
            AbsListView.LayoutParams layoutParams;
            if ("news_detail_picture".equals(this.from)) {
                layoutParams = new AbsListView.LayoutParams(this.itemSize, this.itemSize);
            } else {
                int size = (int) (((float) this.itemSize) * 0.65f);
                layoutParams = new AbsListView.LayoutParams(size, size);
            }
            view.setLayoutParams(layoutParams);
        }
        view.getAlbumImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        AlbumPosterInfo poster = this.posters.get(position);
        final int w = poster.width;
        final int h = poster.height;
        // When the poster data gives both dimensions, sizing happens now. A zero dimension defers
        // it to PosterSizeCallback after the image loads.
        if (!(w == 0 || h == 0)) {
            float realRatio = ((float) w) / ((float) h);
            if (realRatio < 0.4f) {
                view.getAlbumImageView().setTopCrop(true);
            }
            adjustSingleImageSize(view, realRatio);
        }
        String url = poster.url;
        // A lone news-detail poster gets a size limit appended. Any other poster whose host
        // contains poster-cdn gets the quality and 200k-limit query, unless its URL already has a
        // query.
        if ("news_detail_picture".equals(this.from) && this.posters.size() == 1) {
            url = ImageSizeUtil.appendSizeLimit(url);
        } else {
            Uri uri = Uri.parse(url);
            if (uri.getHost() != null && uri.getHost().contains("poster-cdn") && !url.contains("?")) {
                url = url + "?imageMogr2/quality/20/size-limit/200k";
            }
        }
        ChoicenessImageLoader instance = ChoicenessImageLoader.getInstance();
        ImageView mAlbumIv = view.getAlbumImageView();
        PosterSizeCallback callback = new PosterSizeCallback(this, poster, w, h, view);
        Context context = mAlbumIv.getContext();
        StringBuilder stringBuilder = new StringBuilder("displayAlbumImage--startLoading--view=");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(mAlbumIv)));
        stringBuilder.append("|url=");
        stringBuilder.append(url);
        ((ImageRequestBuilder) Glide.with(context)).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(new ImageLoadRequestListener(instance, mAlbumIv, callback, mAlbumIv, url));
        // The stored position lets the preview open at the tapped poster.
        view.setOnClickListener(new PosterClickListener(this, position));
        return view;
    }
}
