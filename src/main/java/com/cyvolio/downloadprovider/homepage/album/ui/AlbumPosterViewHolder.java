/*
 * Binds a detail-page item that holds a ChoicenessItem to an AlbumGridView of posters. Each bind
 * creates a new AlbumPosterAdapter tagged with the "news_detail_picture" source. The adapter's
 * item size is the screen width minus the grid's horizontal margins.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.homepage.album.ui.poster.AlbumGridView;
import com.cyvolio.downloadprovider.homepage.album.ui.poster.AlbumPosterAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.BaseDetailViewHolder;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

public final class AlbumPosterViewHolder extends BaseDetailViewHolder {
    private AlbumGridView gridView;

    public AlbumPosterViewHolder(View view) {
        super(view);
        this.gridView = (AlbumGridView) view.findViewById(R.id.album_posters);
    }

    @Override
    public final void bindData(DetailItem detailItem) {
        ChoicenessItem choicenessItem = (ChoicenessItem) detailItem.data;
        // A null item leaves the grid with whatever adapter it had before.
        if (choicenessItem != null) {
            AlbumPosterAdapter albumPosterAdapter = new AlbumPosterAdapter(this.itemView.getContext(), choicenessItem, "news_detail_picture");
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.gridView.getLayoutParams();
            // The grid's layout params must be ConstraintLayout params for this cast. With a
            // 1080px screen and 30px margins on each side, itemSize is 1080 - 30 - 30 = 1020.
            albumPosterAdapter.itemSize = ScreenUtil.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            albumPosterAdapter.posterContainer = this.gridView;
            // The image count is set on the grid before the adapter is attached.
            this.gridView.setImageCount(choicenessItem.album.posters.size());
            this.gridView.setAdapter(albumPosterAdapter);
        }
    }
}
