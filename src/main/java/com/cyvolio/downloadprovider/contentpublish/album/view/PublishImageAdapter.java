/*
 * Shows the images picked for an album post in a RecyclerView, followed by an add cell while fewer
 * than nine images are chosen. The adapter reads a shared image list and holds the view model.
 * Each holder wires its poster to a preview listener, its remove button to a remove listener and,
 * for the add cell, its whole row to an add listener. Those listeners act on the view model's
 * LiveData, not on the adapter. The item count and view type together cap the grid at nine cells.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishViewModel;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.util.List;

public final class PublishImageAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count, type and bind call; the adapter keeps no copy of its own.
     */
    List<ImageFile> images;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The holder listeners reach this to publish remove, preview and pick events.
     */
    AlbumPublishViewModel viewModel;

    /**
     * Holds one cell, either an image or the add cell, and sets its height and click listeners
     * once, when it is created.
     */
    final class ImageViewHolder extends RecyclerView.ViewHolder {
        final PublishImageAdapter adapter;
        private boolean isAdder;
        private ImageView posterImage;
        private View removeButton;

        ImageViewHolder(View itemView, boolean isAdder) {
            super(itemView);
            this.adapter = PublishImageAdapter.this;
            this.isAdder = isAdder;
            this.posterImage = (ImageView) itemView.findViewById(R.id.iv_published_image_poster);
            StringBuilder stringBuilder = new StringBuilder("ScreenUtil.getScreenWidth() ");
            stringBuilder.append(ScreenUtil.getScreenWidth());
            stringBuilder = new StringBuilder("21 ");
            stringBuilder.append(DensityUtil.dp2px(21.0f) * 2);
            // Each cell is a third of the screen width minus a 16dp margin on both sides; for a
            // 1080px screen at 3px per dp, (1080 - 96) / 3 = 328px.
            itemView.getLayoutParams().height = (ScreenUtil.getScreenWidth() - (DensityUtil.dp2px(16.0f) * 2)) / 3;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            stringBuilder = new StringBuilder("layoutParams.height ");
            stringBuilder.append(layoutParams.height);
            itemView.setLayoutParams(layoutParams);
            this.removeButton = itemView.findViewById(R.id.btn_published_image_remove);
            // A view missing from the inflated layout gets no listener, so each one is set only
            // when its view exists.
            if (this.removeButton != null) {
                this.removeButton.setOnClickListener(new RemoveImageClickListener(this));
            }
            if (this.posterImage != null) {
                this.posterImage.setOnClickListener(new PreviewImageClickListener(this));
            }
            // Only the add cell makes its whole row clickable.
            if (this.isAdder) {
                itemView.setOnClickListener(new AddImageClickListener(this));
            }
        }
    }

    PublishImageAdapter(Context context, List<ImageFile> images, AlbumPublishViewModel albumPublishViewModel) {
        this.images = images;
        this.context = context;
        this.viewModel = albumPublishViewModel;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * viewType 1 builds the add cell and 2 an image cell, matching getItemViewType; the boolean
     * tells the holder which kind it has.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        boolean z = false;
        switch (viewType) {
            case 1:
                itemView = this.inflater.inflate(R.layout.layout_album_publish_image_adder, parent, false);
                z = true;
                break;
            case 2:
                itemView = this.inflater.inflate(R.layout.layout_album_publish_image_gallery_view_hoder, parent, false);
                break;
        }
        return new ImageViewHolder(itemView, z);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Only image cells are bound, so the add cell keeps its layout content as inflated.
        if (getItemViewType(position) == 2) {
            // The image at this position is loaded from its file path as a file Uri.
            Uri outerImage = Uri.fromFile(new File(this.images.get(position).path));
            // Loading is skipped when the photo picker's lifecycle check rejects the view's
            // context, and the cell is left as it was.
            if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(imageViewHolder.posterImage.getContext())) {
                ((ImageRequestBuilder) Glide.with(this.context)).load(outerImage).placeholder(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).thumbnail(0.1f).into(imageViewHolder.posterImage);
            }
        }
    }

    /**
     * The add cell is the row just past the last image, unless that row would be position 9. For
     * example, 3 images give types 2, 2, 2, 1, and 9 images give nine type 2 rows.
     */
    public final int getItemViewType(int position) {
        if (position == this.images.size() && position != 9) {
            return 1;
        }
        return 2;
    }

    /**
     * One extra row is added for the add cell and the total is capped at nine: 3 images give 4
     * rows, 8 give 9 with the adder last, and 9 or more give 9 image rows only.
     */
    public final int getItemCount() {
        int size = this.images.size() + 1;
        return size > 9 ? 9 : size;
    }
}
